package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livecore.models.LPLiveProductModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of products the server sends: the products a coupon may be used on.
 */
public class LPResSellProductModel implements Serializable {
    @SerializedName("products")
    public List<LPLiveProductModel> productModels = new ArrayList<>();

    public List<LPLiveProductModel> getProductModels() {
        return productModels;
    }
}

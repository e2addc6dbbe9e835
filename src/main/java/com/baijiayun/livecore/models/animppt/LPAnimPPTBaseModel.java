package com.baijiayun.livecore.models.animppt;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.JsonObject;

/**
 * A message to a web page's JS bridge: its name and data.
 */
public class LPAnimPPTBaseModel extends LPDataModel {
    public String name;
    public JsonObject data;
}

package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product of the live-selling shelf as the room server sends it: prices, sale counts, the
 * virtual stock and its countdown (reduce by percent over duration seconds, or clean out over
 * cleaningSeconds, both from beginTime in seconds) and a flash sale. An empty id means "none".
 */
public class LPLiveProductModel implements Serializable {

    @SerializedName("id")
    public String id = "";
    @SerializedName("name")
    public String name;
    @SerializedName("serial_number")
    public int serialNumber;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("buy_url")
    public String buyUrl;
    @SerializedName("price")
    public double price;
    @SerializedName("discount_price")
    public double discountPrice;
    @SerializedName("is_discount_price_hide")
    public boolean isDiscountPriceHide;
    @SerializedName("good_type")
    public int goodType;
    @SerializedName("exchange_voucher_number")
    public int exchangeVoucherNumber;
    @SerializedName("exchange_voucher_score")
    public int exchangeVoucherScore;
    @SerializedName("is_on_shelf")
    public boolean isOnShelf;
    @SerializedName("show_sold")
    public boolean showSold;
    @SerializedName("sold_count_type")
    public LPConstants.LiveSoldCountType soldCountType;
    @SerializedName("room_sale_count")
    public int roomSaleCount;
    @SerializedName("total_sale_count")
    public int totalSaleCount;
    @SerializedName("virtual_sale_count")
    public int virtualSaleCount;
    @SerializedName("virtual_inventory_is_open")
    public boolean isVirtualInventoryIsOpen;
    @SerializedName("virtual_inventory")
    public long virtualInventory;
    @SerializedName("reduce_percent")
    public float reducePercent;
    @SerializedName("duration")
    public long duration;
    @SerializedName("begin_time")
    public long beginTime;
    @SerializedName("cleaning_seconds")
    public int cleaningSeconds;
    @SerializedName("is_stop_task")
    public boolean isStopTask;
    @SerializedName("flash_sale_info")
    public FlashSaleInfo flashSaleInfo;

    public String getId() {
        return id;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setOnShelf(boolean onShelf) {
        isOnShelf = onShelf;
    }

    /**
     * A product's flash sale: status 1 while it runs, until expireTime ("yyyy-MM-dd HH:mm:ss"),
     * at price while stockCount lasts.
     */
    public static class FlashSaleInfo implements Serializable {
        @SerializedName("goods_id")
        public String goodsId;
        @SerializedName("status")
        public int status;
        @SerializedName("price")
        public double price;
        @SerializedName("stock_count")
        public int stockCount;
        @SerializedName("expire_time")
        public String expireTime;
    }
}

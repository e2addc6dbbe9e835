/*
 * Gson holder for a product's live inventory task: begin time, duration, stop flag, goods id, and
 * the virtual-inventory settings (reduce percent, virtual count, cleaning period, open flag). The
 * fields are public, and the getters and setters read and write those same fields with no checks,
 * so both kinds of access see the same values.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * 开启直播商品详情
 */

public class LPLiveProductInventoryModel  extends LPDataModel {
    @SerializedName("duration")
    public long duration;
    @SerializedName("begin_time")
    public long beginTime;
    @SerializedName("is_stop_task")
    public boolean isStopTask;
    /**
     * The JSON key goods_id is stored in id, which getId and setId use.
     */
    @SerializedName("goods_id")
    public long id;
    /**
     * 递减百分比
     */
    @SerializedName("reduce_percent")
    public float reducePercent;
    /**
     * 虚拟库存
     */
    @SerializedName("virtual_inventory")
    public long virtualInventory;
    /**
     * 清洗周期
     */
    @SerializedName("cleaning_seconds")
    public int cleaningSeconds;

    /**
     * 虚拟库存是否开启
     */
    @SerializedName("virtual_inventory_is_open")
    public boolean virtualInventoryIsOpen;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getCleaningSeconds() {
        return cleaningSeconds;
    }

    public void setCleaningSeconds(int cleaningSeconds) {
        this.cleaningSeconds = cleaningSeconds;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getReducePercent() {
        return reducePercent;
    }

    public void setReducePercent(float reducePercent) {
        this.reducePercent = reducePercent;
    }

    public boolean isStopTask() {
        return isStopTask;
    }

    /**
     * The field is isStopTask, and its accessors are isStopTask() and setStopTask.
     */
    public void setStopTask(boolean stopTask) {
        isStopTask = stopTask;
    }

    public long getVirtualInventory() {
        return virtualInventory;
    }

    public void setVirtualInventory(long virtualInventory) {
        this.virtualInventory = virtualInventory;
    }

    public void setVirtualInventoryIsOpen(boolean virtualInventoryIsOpen) {
        this.virtualInventoryIsOpen = virtualInventoryIsOpen;
    }

    /**
     * The getter has no "is" or "get" prefix; it returns the same field that the setter above
     * writes.
     */
    public boolean virtualInventoryIsOpen() {
        return virtualInventoryIsOpen;
    }
}

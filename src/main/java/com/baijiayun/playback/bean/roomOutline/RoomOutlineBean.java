/*
 * Holds one outline row, read by Gson from snake_case keys such as "doc_id" and
 * "offset_timestamp_ms" or built by the constructor. After that, only the selected flag can
 * change, through setSelected.
 */
package com.baijiayun.playback.bean.roomOutline;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A row of a recorded class's slide outline: type 0 names a document, any other type is an entry
 * of that document shown from its offset in the class.
 */
public class RoomOutlineBean implements Serializable {
    @SerializedName("type")
    private int type;
    @SerializedName("doc_id")
    private String docId;
    @SerializedName("doc_name")
    private String docName;
    @SerializedName("text")
    private String text;
    /**
     * Milliseconds from the class start, held in an int, so the largest offset is 2,147,483,647
     * ms, about 24.8 days.
     */
    @SerializedName("offset_timestamp_ms")
    private int offsetTimeStampMs;
    @SerializedName("page_url")
    private String pageUrl;
    /**
     * Carries no SerializedName and is not a constructor argument: it starts false and only
     * setSelected changes it.
     */
    private boolean isSelected;

    public RoomOutlineBean(int type, String docId, String docName, String text, int offsetTimeStampMs, String pageUrl) {
        this.type = type;
        this.docId = docId;
        this.docName = docName;
        this.text = text;
        this.offsetTimeStampMs = offsetTimeStampMs;
        this.pageUrl = pageUrl;
    }

    public int getType() {
        return type;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public String getText() {
        return text;
    }

    public int getOffsetTimeStampMs() {
        return offsetTimeStampMs;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

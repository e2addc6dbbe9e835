package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * A page of a courseware document: the document id, this page's index and the document's page
 * count.
 */
public class LPDocModel extends LPDataModel {
    @SerializedName("doc_id")
    public String docId;
    public int page;
    @SerializedName("total_page")
    public int totalPage;
    /** The document's file name and its extension (".pdf", ".png"...). */
    public String name;
    public String ext;
}

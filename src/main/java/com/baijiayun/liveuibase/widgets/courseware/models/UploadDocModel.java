package com.baijiayun.liveuibase.widgets.courseware.models;

/** A file on its way to the server. */
public class UploadDocModel {
    public final String name;

    public UploadDocModel(String name) {
        this.name = name;
    }
}

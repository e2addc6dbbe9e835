/*
 * Holds public fields that describe a document: its id (the constructors store their url argument
 * here), an H5 flag, and for window changes an action such as move or scale with a width and
 * height.
 */
package com.baijiayun.liveuibase.toolbox.browser;

public class Tuple {

    public static final String PPT_WINDOW_MOVE = "move";
    public static final String PPT_WINDOW_SCALE = "scale";

    public Tuple(String url, boolean isH5PPT) {
        this.docId = url;
        this.isH5PPT = isH5PPT;
    }

    public Tuple(String action, String url, int width, int height) {
        this.action = action;
        this.docId = url;
        this.width = width;
        this.height = height;
    }

    /**
     * Sets isH5PPT to false, leaves action null and width and height at 0.
     */
    public Tuple(String docId) {
        this(docId, false);
    }

    public String action;
    public String docId;
    public boolean isH5PPT;
    public int width;
    public int height;
}

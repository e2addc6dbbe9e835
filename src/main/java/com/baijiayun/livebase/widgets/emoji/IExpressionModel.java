package com.baijiayun.livebase.widgets.emoji;

/**
 * One emoji of the emoji panel: its key, names and image url. getBoxName is the text put into the
 * message box when it is picked.
 */
public interface IExpressionModel {
    String getKey();

    String getNameEn();

    String getUrl();

    String getName();

    String getBoxName();
}

package com.baijiayun.livebase.widgets.emoji;

/**
 * An emoji of the room's expression set, as the emoji panel shows and the chat parser matches it.
 */
public interface IExpressionModel {

    String getKey();

    String getNameEn();

    String getUrl();

    String getName();

    /**
     * The text the input box shows for this emoji.
     */
    String getBoxName();
}

package com.baijiayun.livecore.ppt.whiteboard.shape;

/** A text drawn on the courseware. */
public class TextShape extends Shape {
    private final String text;

    public TextShape(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

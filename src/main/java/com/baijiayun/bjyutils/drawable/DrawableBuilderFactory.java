package com.baijiayun.bjyutils.drawable;

public final class DrawableBuilderFactory {

    private DrawableBuilderFactory() {
    }

    public static DrawableBuilder newBuilder() {
        return new DrawableBuilder();
    }
}

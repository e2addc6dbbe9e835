package com.baijiayun.download.constant;

/** A video's definition as the server names it by number. */
public enum VideoDefinition {
    SD(0),
    HD(1),
    SHD(2),
    _720P(3),
    _1080P(4),
    Audio(5);

    public final int type;

    VideoDefinition(int type) {
        this.type = type;
    }

    public static VideoDefinition of(int type) {
        for (VideoDefinition definition : values()) {
            if (definition.type == type) {
                return definition;
            }
        }
        return SD;
    }
}

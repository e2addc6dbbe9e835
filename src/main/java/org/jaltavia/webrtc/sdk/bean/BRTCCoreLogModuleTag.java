/*
 * Each constant pairs a single-bit mask with a bracketed display name. combine ORs the chosen
 * masks into one int, starting from LM_UNKNOWN's 0. toHumanReading concatenates the display names
 * inside parentheses and always closes with a platform marker.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * 本日志模块标签可用来标注和区分不同模块的日志，灵活应用可帮助开发者更迅速地排查问题。
 * 各标签的值为按位的掩码，可通过按位或（或 {@link #combine}）组合多个标签。
 */
public enum BRTCCoreLogModuleTag {

    /**
     * Zero is the empty mask. OR-ing it changes nothing, so it can never be detected inside a
     * combined value, and combine with no tags returns 0.
     */
    LM_UNKNOWN(0, "[UNKNOWN]"),

    LM_APICALL(1 << 0, "[APICALL]"),

    /**
     * 音频设备模块相关的日志
     */
    LM_ADM(1 << 1, "[ADM]"),

    /**
     * 视频设备模块相关的日志
     */
    LM_VDM(1 << 2, "[VDM]"),

    /**
     * 信令日志
     */
    LM_SIGNAL(1 << 3, "[SIGNAL]"),

    /**
     * 数据通道的日志
     */
    LM_DATACHANNEL(1 << 4, "[DATA]"),

    /**
     * 进出房相关的日志
     */
    LM_JOIN(1 << 5, "[JOIN]"),

    /**
     * 本地流相关的日志
     */
    LM_LOCAL(1 << 6, "[LOCAL]"),

    /**
     * 对端流相关的日志
     */
    LM_REMOTE(1 << 7, "[REMOTE]"),

    /**
     * 事件相关的日志
     */
    LM_EVENT(1 << 8, "[EVENT]"),

    /** 对象生命周期管理的日志 */
    LM_OBJECT(1 << 9, "[OBJECT]"),

    /**
     * 编码器、解码器相关的日志
     */
    LM_CODEC(1 << 10, "[CODEC]"),

    /**
     * 监控日志
     */
    LM_QOE(1 << 11, "[QOE]"),

    /**
     * API性能日志
     */
    LM_APM(1 << 12, "[APM]");

    private final int value;
    private final String name;

    BRTCCoreLogModuleTag(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Duplicates are harmless because OR is idempotent: combine(LM_ADM, LM_ADM, LM_JOIN) gives 2 |
     * 32 = 34.
     */
    public static int combine(BRTCCoreLogModuleTag... tags) {
        int tagCombine = LM_UNKNOWN.getValue();
        for (BRTCCoreLogModuleTag tag : tags) {
            tagCombine |= tag.getValue();
        }
        return tagCombine;
    }

    /**
     * 日志平台友好阅读用
     *
     * @param tags 日志模块标签
     * @return 日志平台中相应的模块前缀
     */
    public static String toHumanReading(BRTCCoreLogModuleTag... tags) {
        StringBuilder tagStrBuilder = new StringBuilder("(");
        for (BRTCCoreLogModuleTag tag : tags) {
            tagStrBuilder.append(tag.getName());
        }
        // The marker is appended whatever the tag count, so toHumanReading(LM_JOIN) gives
        // ([JOIN][PLATFORM]) and no tags gives ([PLATFORM]).
        tagStrBuilder.append("[PLATFORM])");
        return tagStrBuilder.toString();
    }

}

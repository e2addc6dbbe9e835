package org.jaltavia.io.agora.rtc;

import org.jaltavia.sdk.BRTCDef;

/** The engine API's constants: audio profiles and scenarios, and the video profiles. */
public class Constants {

    public enum AudioProfile {
        DEFAULT,
        SPEECH_STANDARD,
        MUSIC_STANDARD,
        MUSIC_STANDARD_STEREO,
        MUSIC_HIGH_QUALITY,
        MUSIC_HIGH_QUALITY_STEREO
    }

    public enum AudioScenario {
        DEFAULT,
        CHATROOM_ENTERTAINMENT,
        EDUCATION,
        GAME_STREAMING,
        SHOWROOM,
        CHATROOM_GAMING
    }

    /**
     * The encoder settings of a video profile: 10 120x120, 20 320x180, 30 320x240, 40 640x360,
     * 50 640x480, 60 1280x720 (at 15 fps); an unknown profile gives 640x360.
     */
    public static BRTCDef.BRTCVideoEncParam convertToBrtcVideoEncParam(int profile) {
        int[][] sizes = {{120, 120, 65}, {320, 180, 140}, {320, 240, 200}, {640, 360, 400}, {640, 480, 500}, {1280, 720, 1130}};
        int index = profile / 10 - 1;
        int[] size = index >= 0 && index < sizes.length ? sizes[index] : sizes[3];
        BRTCDef.BRTCVideoEncParam param = new BRTCDef.BRTCVideoEncParam();
        param.width = size[0];
        param.height = size[1];
        param.fps = 15;
        param.bandWidth = size[2];
        return param;
    }
}

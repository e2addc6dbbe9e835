package org.jaltavia.webrtc.sdk.blive;

/**
 * Stand-in for the native core's live-room configuration bean (BRTC native core, closed): the
 * room and the user the core entered with.
 */
public class BliveRoomConfig {
    public String roomId;
    public String userId;
}

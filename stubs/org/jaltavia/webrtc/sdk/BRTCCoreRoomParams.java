/*
 * The Builder fills a single instance, and build returns that same object, so later with calls
 * still change it.
 */
package org.jaltavia.webrtc.sdk;

/** Stand-in for the native core's room entry parameters (BRTC native core, closed). */
public class BRTCCoreRoomParams {
    public enum BRTCCoreRoleType {
        ANCHOR,
        AUDIENCE
    }

    public String roomId;
    public String appId;
    public String userId;
    public BRTCCoreRoleType roleType = BRTCCoreRoleType.ANCHOR;
    public String customInfo;
    public String fieldTrial;

    public static class Builder {
        private final BRTCCoreRoomParams p = new BRTCCoreRoomParams();

        public Builder withRoomId(String v) { p.roomId = v; return this; }

        public Builder withAppId(String v) { p.appId = v; return this; }

        public Builder withUserId(String v) { p.userId = v; return this; }

        public Builder withRoleType(BRTCCoreRoleType v) { p.roleType = v; return this; }

        public Builder withCustomInfo(String v) { p.customInfo = v; return this; }

        public Builder withFieldTrial(String v) { p.fieldTrial = v; return this; }

        public BRTCCoreRoomParams build() { return p; }
    }
}

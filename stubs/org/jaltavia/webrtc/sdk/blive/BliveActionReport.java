package org.jaltavia.webrtc.sdk.blive;

/**
 * Stand-in for the native core's action-report bean (BRTC native core, a closed SDK): one action
 * of the live pull player (api or sdk, its name, result, times, error and JSON options), handed to
 * BRTCCoreService.addBliveActionReport.
 */
public final class BliveActionReport {

    public enum BliveActionType {
        BLIVE_ACTION_TYPE_API,
        BLIVE_ACTION_TYPE_SDK
    }

    public enum BliveActionNameType {
        BLIVE_ACTION_NAME_START_PLAY,
        BLIVE_ACTION_NAME_STOP_PLAY,
        BLIVE_ACTION_NAME_RESUME_PLAY
    }

    public enum BliveActionResult {
        BLIVE_ACTION_RESULT_SUCCESS,
        BLIVE_ACTION_RESULT_FAIL
    }

    public final BliveActionType type;
    public final BliveActionNameType name;
    public final BliveActionResult result;
    public final long sendTimestamp;
    public final long recvTimestamp;
    public final String comment;
    public final int errCode;
    public final String jsonOption;

    private BliveActionReport(Builder b) {
        type = b.type;
        name = b.name;
        result = b.result;
        sendTimestamp = b.sendTimestamp;
        recvTimestamp = b.recvTimestamp;
        comment = b.comment;
        errCode = b.errCode;
        jsonOption = b.jsonOption;
    }

    @Override
    public String toString() {
        return type + " " + name + " " + result + (errCode != 0 ? " err=" + errCode : "")
                + (comment != null ? " (" + comment + ")" : "") + " " + jsonOption;
    }

    public static final class Builder {
        private BliveActionType type;
        private BliveActionNameType name;
        private BliveActionResult result = BliveActionResult.BLIVE_ACTION_RESULT_SUCCESS;
        private long sendTimestamp;
        private long recvTimestamp;
        private String comment;
        private int errCode;
        private String jsonOption;

        public Builder type(BliveActionType type) {
            this.type = type;
            return this;
        }

        public Builder name(BliveActionNameType name) {
            this.name = name;
            return this;
        }

        public Builder result(BliveActionResult result) {
            this.result = result;
            return this;
        }

        public Builder sendTimestamp(long t) {
            this.sendTimestamp = t;
            return this;
        }

        public Builder recvTimestamp(long t) {
            this.recvTimestamp = t;
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder errCode(int errCode) {
            this.errCode = errCode;
            return this;
        }

        public Builder jsonOption(String jsonOption) {
            this.jsonOption = jsonOption;
            return this;
        }

        public BliveActionReport build() {
            return new BliveActionReport(this);
        }
    }
}

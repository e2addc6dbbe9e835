/*
 * Holds one AI message passed to the native layer: a type, a text payload, optional image URLs and
 * acknowledgement settings. AIMessageType gives each kind the integer code used across that
 * boundary, and fromValue maps a code back to its constant. The constructor fills the public
 * fields, and the @CalledByNative getters read them out, turning the type into its code and a null
 * URL array into an empty one.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class BRTCAIMessage {
    public enum AIMessageType {
        ERROR(2),
        ASR(3),
        AGENT_STATUS(4),
        LLM_TEXT(5),
        ACK(6),
        TRANSLATED_ASR(7),
        INTERRUPT(401),
        TEXT_QUESTION(402),
        /// 对端发送提醒语息
        GREEING_MESSAGE(403);

        private final int value;

        AIMessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans every constant in turn. An unmatched code such as 1 returns null rather than
         * throwing, so callers must check the result.
         */
        public static AIMessageType fromValue(int value) {
            for (AIMessageType messageType : AIMessageType.values()) {
                if (messageType.getValue() == value) {
                    return messageType;
                }
            }
            return null;
        }
    }

    public AIMessageType messageType;
    public String messageData;
    public String[] imageUrls;
    public boolean needAck;
    public int ackTimeout;

    public BRTCAIMessage(AIMessageType messageType, String messageData, String[] imageUrls, boolean needAck, int ackTimeout) {
        this.messageType = messageType;
        this.messageData = messageData;
        this.imageUrls = imageUrls;
        this.needAck = needAck;
        this.ackTimeout = ackTimeout;
    }

    @CalledByNative
    public int getAckTimeout() {
        return ackTimeout;
    }

    @CalledByNative
    public String[] getImageUrls() {
        // A null imageUrls gives a new empty array, so the caller always has an array to iterate.
        return null == imageUrls ? new String[0] : imageUrls;
    }

    @CalledByNative
    public String getMessageData() {
        return messageData;
    }

    @CalledByNative
    public int getMessageType() {
        // Sends the numeric code, so LLM_TEXT becomes 5. messageType must be set before this is
        // called.
        return messageType.getValue();
    }

    @CalledByNative
    public boolean getNeedAck() {
        return needAck;
    }
}

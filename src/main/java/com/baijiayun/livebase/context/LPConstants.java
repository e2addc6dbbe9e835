package com.baijiayun.livebase.context;

/**
 * Constants of the live room: the enums that models, view models and screens share, and a few
 * process-wide settings. Each enum is sent over the wire as its ordinal (LPJsonUtils); LPUserType
 * also carries that number as its type, which deep links and web pages use.
 */
public class LPConstants {

    /**
     * Whether WifiUtils may read the connected Wi-Fi name.
     */
    public static boolean enableCollectSSID = true;

    /**
     * Credentials of the screen-mirror (cast) service; the host app sets them before casting.
     */
    public static String lelinkAppId = "";
    public static String lelinkAppSecret = "";

    public enum LPUserType {
        Student(0), Teacher(1), Assistant(2), Visitor(3);

        private final int type;

        LPUserType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * The user type with this number, or null for an unknown number.
         */
        public static LPUserType from(int type) {
            for (LPUserType userType : values()) {
                if (userType.type == type) {
                    return userType;
                }
            }
            return null;
        }
    }

    public enum LPEndType {
        PC_Client, PC_H5, PC_HTML, PC_MAC_Client, Android, iOS
    }

    /**
     * User state in the room; the first commit names no value.
     */
    public enum LPUserState {
    }

    /**
     * Audio or video state of a user; the first commit names no value.
     */
    public enum MediaState {
    }

    /**
     * Chat message kinds; the first four follow LPChatMessageParser's MESSAGE_TYPE_* numbers.
     */
    public enum MessageType {
        Text, Emoji, EmojiWithName, Image, Reward
    }

    public enum LPRoomType {
        Multi, Single, SmallGroup, NewSmallGroup, OneOnOne, DoubleTeachers
    }

    public enum TemplateType {
        LIVE_WALL, VIDEO
    }

    /**
     * The first three take the discount layout and the rest the redeem layout (CouponAdapter
     * compares ordinals), so keep this order.
     */
    public enum CouponType {
        FULFIL_REDUCE, IMMEDIATELY_REDUCE, DISCOUNT, VERIFICATION, REDEEM
    }

    public enum LPPKStatus {
        PK_START, PK_VOTE
    }

    public enum ZXYBConnectStatus {
        CONNECT_STATUS_UNKOWN, CONNECT_STATUS_CONNECTING, CONNECT_STATUS_SUCCESS, CONNECT_STATUS_SLEEP, CONNECT_STATUS_FAIL
    }

    public enum ZXYBConnectType {
        TYPE_BLE, TYPE_USB, TYPE_SERIALPORT
    }

    /**
     * Toolbox components; componentType is the name a component-destroy message carries.
     */
    public enum ComponentType {
        Answerer("answerer"), Responder("responder");

        public final String componentType;

        ComponentType(String componentType) {
            this.componentType = componentType;
        }
    }

    public enum LPForbidChatType {
        TYPE_ALL
    }

    public enum LPMediaType {
        Audio
    }

    public enum LPPPTShowWay {
        SHOW_FULL_SCREEN, SHOW_COVERED
    }

    /**
     * From the lowest to the highest, the order the settings list shows them in.
     */
    public enum LPResolutionType {
        LOW, _360, HIGH, _540, _720, _1080
    }

    public enum LPScreenShareState {
        START, STOP, ERROR
    }

    /**
     * Share channels, numbered as the share dialog's entries; the first commit names no channel.
     */
    public enum LPShareType {
        ;

        /**
         * The channel with this number, or null when there is none.
         */
        public static LPShareType from(int type) {
            LPShareType[] types = values();
            return type >= 0 && type < types.length ? types[type] : null;
        }
    }

    public enum LiveSoldCountType {
        ROOM_SALE_COUNT
    }

    public enum MediaSourceType {
        MainCamera, ExtCamera
    }

    public enum PPTEditMode {
        Normal, PPTTouchMode, ShapeMode
    }

    public enum PPTViewType {
        ANIM
    }

    public enum RoomLayoutMode {
        GALLERY
    }

    public enum ShapeType {
        Doodle, Line, Rectangle, Oval, Text, Eraser, Select, Laser
    }

    /**
     * Study-room mode; the first commit names no value.
     */
    public enum StudyRoomMode {
    }
}

/*
 * Represents a live-room failure as a Throwable that carries an integer code, a mutable message,
 * an optional underlying exception, optional LPParams and an optional audition end link. Callers
 * build instances through the getNewError overloads or the constructors. The Throwable overload
 * unwraps an LPException or network HttpException into its own code and message, and otherwise
 * falls back to CODE_ERROR_HTTP. No constructor passes the message or cause to Throwable, so
 * getMessage and getException read this class's own fields, and shouldRetry decides retryability
 * from the code alone.
 */
package com.baijiayun.livebase.context;

import model.LPParams;

/**
 * 直播错误，包含错误码、错误信息与原始异常
 */

public class LPError extends Throwable {

    /**
     * Every negative code in this list is at or below -1001, so shouldRetry returns false for all
     * of them; among the listed codes only 10080 and 10081 count as retryable.
     */
    public static final int IJK_LOOP_PLAY_RESTART_ERROR = -10001;// 循环播放时，媒体重置
    public static final int IJK_HTTP_LOAD_ERROR = -10002;// HTTP 网络错误
    public static final int IJK_LOCAL_UNKNOWN_ERROR = -10003;// 本地未知错误
    public static final int IJK_UNKNOWN_ERROR = -10000;// ijkPlayer 未知错误
    public static final int IJK_PREPARE_ERROR = 10080;// ijkPlayer prepare 错误
    public static final int IJK_OPEN_VIDEO_ERROR = 10081;// ijkPlayer 打开视频错误
    public static final int CODE_ERROR_HTTP = -1004;// 网络请求错误
    public static final int CODE_ERROR_NETWORK_FAILURE = -1001;// 无网络
    public static final int CODE_ERROR_NETWORK_MOBILE = -1002;// 移动网络
    public static final int CODE_ERROR_INVALID_PARAMS = -1006;
    public static final int CODE_ERROR_ROOMSERVER_FAILED = -1007;
    public static final int CODE_ERROR_OPEN_AUDIO_RECORD_FAILED = -1008;
    public static final int CODE_ERROR_OPEN_AUDIO_CAMERA_FAILED = -1009;
    public static final int CODE_ERROR_MAX_STUDENT = -1010;
    public static final int CODE_ERROR_ROOMSERVER_LOSE_CONNECTION = -1011;
    public static final int CODE_ERROR_LOGIN_CONFLICT = -1013;
    public static final int CODE_ERROR_STATUS_ERROR = -1015;
    public static final int CODE_ERROR_MEDIA_PLAY_FAILED = -1016;
    public static final int CODE_ERROR_MESSAGE_SEND_FORBID = -1017;
    public static final int CODE_ERROR_LOGIN_KICK_OUT = -1018;
    public static final int CODE_ERROR_FORBID_RAISE_HAND = -1019;
    public static final int CODE_ERROR_INVALID_SIGNAL_KEY = -1020;
    public static final int CODE_ERROR_INVALID_SIGNAL_VALUE = -1021;
    public static final int CODE_ERROR_SIGNAL_FREQUENCY_TOO_HIGH = -1022;
    public static final int CODE_ERROR_INVALID_USER_ROLE = -1023;
    public static final int CODE_ERROR_INVALID_ARGUMENT = -1024;
    public static final int CODE_WARNING_PLAYER_LAG = -1025;
    public static final int CODE_WARNING_PLAYER_MEDIA_SUBSCRIBE_TIME_OUT = -1026;
    public static final int CODE_ERROR_QUESTION_SEND_FORBID = -1028;
    public static final int CODE_ERROR_OUTOF_VIDEO_RESOLUTION_LOW = -1029;
    public static final int CODE_ERROR_OUTOF_VIDEO_RESOLUTION_HIGH = -1030;
    public static final int CODE_ERROR_LOGIN_UNIQUE_CONFLICT = -1031;
    public static final int CODE_ERROR_LOGIN_AUDITION = -1032;
    public static final int CODE_ERROR_HOST_UNKNOW = -1033;
    public static final int CODE_ERROR_MASTERSERVER_LOSE_CONNECTION = -1034;
    public static final int CODE_ERROR_NO_CAMERA_PERMISSION = -1035;
    public static final int CODE_ERROR_EXCEED_MAX_STREAM_NUMBER = -1036;
    public static final int CODE_ERROR_CLASS_EXPIRED = -1037;// 教室已过期
    public static final int CODE_ERROR_CLASS_NOT_STARTED = -1038;// 教室未开始，请等待
    public static final int CODE_ERROR_STUDENT_BACKSTAGE = -1039;// 学生被后台禁用
    public static final int CODE_ERROR_STUDENT_UNAVAILABLE = -1040;// 学生不可用
    public static final int CODE_ERROR_STUDENT_OCCUPIED = -1041;// 学生被占用
    public static final int CODE_ERROR_SCREEN_SHARE = -1042;// 屏幕分享异常
    public static final int CODE_ERROR_CAMERA_SHARE = -1043;// 摄像头异常
    public static final int CODE_ERROR_LOGOUT_CLASS_ROOM_CLOSE = -1044;// 课程被关闭
    public static final int CODE_ERROR_LOGOUT_PRESENTER_LEAVE = -1045;// 老师离开，主动退出课程
    public static final int CODE_ERROR_RED_PACKET_LOW_SENSITIVITY = -1046;// 抢红包不够灵敏
    public static final int CODE_ERROR_LOGIN_KICK_OUT_WITHOUT_BLOCK = -1047;// 被踢出教室，非后台封禁
    public static final int CODE_ERROR_FILE_LOAD_NO_MORE = -1048;//加载资料列表，没有更多了
    public static final int CODE_ERROR_CLASS_END_KICK_OUT_TIPS = -1049;// 课程结束，被踢出
    public static final int CODE_ERROR_KICK_OUT_WITH_API = -1050;// api踢出教室
    public static final int CODE_ERROR_RESOLUTION_CHANGE_WITH_SCREEN_SHARING = -1051;// 分享屏幕的时候调分辨率
    public static final int CODE_ERROR_ENTER_ROOM_FORBIDDEN = -2002;// 禁止进入教室
    public static final int CODE_ERROR_NEW_SMALL_COURSE = -2003;// 新版小班课
    public static final int CODE_ERROR_ADD_WHITE_BOARD = -2004;// 添加白板失败
    public static final int CODE_ERROR_DELETE_WHITE_BOARD = -2005;// 删除白板失败
    public static final int CODE_ERROR_NOT_SUPPORT_MULTI_WHITE_BOARD = -2006;// 不支持多白板
    public static final int CODE_ERROR_ANIMPPT_LOAD_TIMEOUT = -2007;// AnimPPT加载超时
    public static final int CODE_UPLOAD_IJK_LOG_FAIL = -2008;// 上传IJKLOG失败
    public static final int CODE_ERROR_DOWNLOAD_FILE = -2009;// 文件下载失败
    public static final int CODE_ERROR_DOWNLOAD_EXPIRED = -2010;// 文件过期下载失败
    public static final int CODE_ERROR_WEBRTC_TYPE_NOT_SUPPORT = -2001;// 当前版本不支持WebRTC视频
    public static final int CODE_ERROR_DEVICE_NOT_SUPPORTED = -2000;// 当前设备不支持

    public static final int CODE_ERROR_PERMISSION_DENY = -1014;// 权限拒绝
    /**
     * Set at construction and replaceable through setCode; it is the only input to shouldRetry.
     */
    private int code;
    /**
     * Public and mutable, so it can be written directly as well as through setMessage; it is null
     * when a constructor receives a null message or an exception whose getMessage is null.
     */
    public String message;
    /**
     * Held here rather than as the Throwable cause, so getCause on this object returns null unless
     * initCause is called.
     */
    private Throwable exception;
    private LPParams params;
    /**
     * Only filled by the three-argument constructor or setAuditionEndLink, and not included in
     * toString.
     */
    private String auditionEndLink;

    public static LPError getNewError(int errorCode, String message) {
        return new LPError(errorCode, message);
    }

    public static LPError getNewError(int errorCode, String message, String auditionEndLink) {
        return new LPError(errorCode, message, auditionEndLink);
    }

    public static LPError getNewError(int errorCode) {
        return new LPError(errorCode);
    }

    public static LPError getNewError(int errorCode, Throwable exception) {
        return new LPError(errorCode, exception);
    }

    /**
     * An LPException keeps its own error code and message, an HttpException keeps its code and
     * message, and anything else becomes CODE_ERROR_HTTP with the throwable's message; in every
     * case the original is stored as the exception. For example, an IOException with message
     * timeout yields code -1004 and message timeout. A null argument reaches the last branch and
     * fails with NullPointerException inside the constructor.
     */
    public static LPError getNewError(Throwable exception) {
        if (exception instanceof LPException) {
            LPException lpException = (LPException) exception;
            LPError lpError = LPError.getNewError(lpException.getErrorCode(), lpException.getMessage());
            lpError.setException(exception);
            return lpError;
        } else if (exception instanceof com.baijiayun.network.HttpException) {
            com.baijiayun.network.HttpException lpException = (com.baijiayun.network.HttpException) exception;
            LPError lpError = LPError.getNewError(lpException.getCode(), lpException.getMessage());
            lpError.setException(exception);
            return lpError;
        }
        return LPError.getNewError(CODE_ERROR_HTTP, exception);
    }

    /**
     * Leaves exception, params and auditionEndLink null.
     */
    public LPError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Uses an empty message rather than null, so a code-only error has a non-null message until
     * setMessage stores something else.
     */
    public LPError(int code) {
        this.code = code;
        this.message = "";
    }

    public String getAuditionEndLink() {
        return auditionEndLink;
    }

    public LPError(int code, String message, String auditionEndLink) {
        this.code = code;
        this.message = message;
        this.auditionEndLink = auditionEndLink;
    }

    /**
     * Copies the exception's message once, so later setMessage calls diverge from it; a null
     * exception throws NullPointerException here.
     */
    public LPError(int code, Throwable exception) {
        this.code = code;
        this.exception = exception;
        this.message = exception.getMessage();
    }

    /**
     * Codes above -256 are retryable: -1001 gives false, -256 gives false, 0 gives true and 10080
     * gives true.
     */
    public boolean shouldRetry() {
        return code > -256;
    }

    public int getCode() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    /**
     * Returns the field, not the Throwable detail message, which these constructors never set.
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Changing the code also changes what shouldRetry reports.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public LPParams getParams() {
        return params;
    }

    public void setParams(LPParams params) {
        this.params = params;
    }

    public void setAuditionEndLink(String auditionEndLink) {
        this.auditionEndLink = auditionEndLink;
    }

    /**
     * Omits auditionEndLink; the exception is rendered through its own toString, and unset fields
     * print as null.
     */
    @Override
    public String toString() {
        return "LPError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", exception=" + exception +
                ", params=" + params +
                '}';
    }
}

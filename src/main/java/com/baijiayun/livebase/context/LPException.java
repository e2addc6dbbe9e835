package com.baijiayun.livebase.context;

/**
 * An error of the live SDK carrying one of the LPError codes; LPError.getNewError(Throwable) keeps
 * that code.
 */
public class LPException extends Exception {

    private final int errorCode;

    public LPException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

/*
 * An unchecked exception that carries a numeric code and a message for network and server
 * failures. It can be built from a caught exception (code CODE_ERROR_UNKNOWN), from an OkHttp
 * Response (HTTP status and reason phrase), or from an explicit code such as a server errNo or
 * CODE_ERROR_DOWNLOAD_FILE. getMessage returns the stored message because the message is never
 * passed to the RuntimeException constructor.
 */
package com.baijiayun.network;

import okhttp3.Response;

public class HttpException extends RuntimeException {
    public static final int CODE_ERROR_DOWNLOAD_FILE = -5;
    public static final int CODE_ERROR_NETWORK_FAILURE = -1;
    public static final int CODE_ERROR_UNKNOWN = -4;
    protected int code;
    protected Response mResponse;
    protected String message;
    protected Exception originException;

    public HttpException(Exception originException) {
        this.code = -4;
        // The cause is kept only in originException and is not passed as the Throwable cause, so
        // getCause() returns null.
        this.message = originException.getMessage();
        this.originException = originException;
        this.mResponse = null;
    }

    public int getCode() {
        return this.code;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }

    public Exception getOriginException() {
        return this.originException;
    }

    public Response getResponse() {
        return this.mResponse;
    }

    /**
     * Keeps the response so callers can read headers; for example, a 404 gives code 404 and the
     * server's reason phrase as the message.
     */
    public HttpException(Response response) {
        this.code = response.code();
        this.message = response.message();
        this.mResponse = response;
        this.originException = null;
    }

    public HttpException(int code, String message) {
        this.code = code;
        this.message = message;
        this.originException = null;
        this.mResponse = null;
    }
}

/*
 * Holds an error message with a status code through the superclass. It also builds responses that
 * carry an Accept-Ranges: bytes header, telling clients that byte-range requests are accepted.
 */
package response;

import download.DownloadErrorHandler;

import httpserver.DownloadTaskCallback;

public final class RangeResponse extends DownloadErrorHandler {
    public static final int DEFAULT_FLAGS = 0;

    public RangeResponse(String message, int statusCode) {
        super(message, statusCode);
    }

    static public DownloadTaskCallback buildRangeResponse(int code, String data) {
        DownloadTaskCallback response = DownloadTaskCallback.newResponse(code, data, "");
        response.addHeader("Accept-Ranges", "bytes");
        return response;
    }
}

package com.baijiayun.network.interceptor;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.platform.Platform;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

/**
 * An OkHttp interceptor which logs request and response information.
 */
public final class BJYHttpLoggingInterceptor implements Interceptor {
    /**
     * Http request/response logger.
     */
    public interface Logger {

        /**
         * Log the {@code message}.
         *
         * @param message provide the log message.
         */
        void log(String message);

        /**
         * Every message from the default logger goes through logInfo and then to the platform at
         * info level, so all output from the no-argument constructor shares one path.
         */
        Logger DEFAULT = new Logger() {
            @Override
            public void log(String message) {
                logInfo(message);
            }
        };

        static void logInfo(String message) {
            logToPlatform(message);
        }

        private static void logToPlatform(String message) {
            // 4 is the platform's info log level
            Platform.Companion.get().log(message, Platform.INFO, null);
        }

    }

    /**
     * Get the current log level.
     *
     * @return {@link Level}
     */
    public Level getLevel() {
        return level;
    }

    /**
     * Set the log record level.
     *
     * @param level which indicates the depth of logging strategy.
     */
    public BJYHttpLoggingInterceptor setLevel(Level level) {
        // Null never reaches the field. This lets intercept compare the level without a null
        // check; a null level throws NullPointerException.
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        this.level = level;
        return this;
    }

    public enum Level {
        /**
         * No logs.
         */
        NONE,
        /**
         * Logs request and response lines.
         * <p>
         * <p>Example:
         * <pre>{@code
         * --> POST /greeting http/1.1 (3-byte body)
         *
         * <-- 200 OK (22ms, 6-byte body)
         * }</pre>
         */
        BASIC,
        /**
         * Logs request and response lines and their respective headers.
         * <p>
         * <p>Example:
         * <pre>{@code
         * --> POST /greeting http/1.1
         * Host: example.com
         * Content-Type: plain/text
         * Content-Length: 3
         * --> END POST
         *
         * <-- 200 OK (22ms)
         * Content-Type: plain/text
         * Content-Length: 6
         * <-- END HTTP
         * }</pre>
         */
        HEADERS,
        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         * <p>
         * <p>Example:
         * <pre>{@code
         * --> POST /greeting http/1.1
         * Host: example.com
         * Content-Type: plain/text
         * Content-Length: 3
         *
         * Hi?
         * --> END POST
         *
         * <-- 200 OK (22ms)
         * Content-Type: plain/text
         * Content-Length: 6
         *
         * Hello!
         * <-- END HTTP
         * }</pre>
         */
        BODY
    }

    private static final Charset UTF8 = StandardCharsets.UTF_8;

    private final Logger logger;

    @SuppressWarnings({"Convert2Lambda", "Anonymous2MethodRef"})
    public BJYHttpLoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    public BJYHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    /**
     * Copy-on-write: redactHeader builds a new set and swaps the volatile reference, so a
     * concurrent intercept sees either the old set or the new one, never one half-built.
     */
    private volatile Set<String> headersToRedact = Collections.emptySet();

    public void redactHeader(String name) {
        // The set ignores case, so adding "authorization" and then "Authorization" leaves a single
        // entry.
        Set<String> newHeadersToRedact = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        newHeadersToRedact.addAll(headersToRedact);
        newHeadersToRedact.add(name);
        headersToRedact = newHeadersToRedact;
    }

    /**
     * Volatile, so a setLevel call on another thread is seen by the next intercept.
     */
    private volatile Level level = Level.NONE;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The level is read once, so a concurrent setLevel cannot switch logging modes partway
        // through one request.
        Level level = this.level;

        Chain realChain = chain;
        Request request = realChain.request();
        if (level == Level.NONE) {
            return realChain.proceed(request);
        }

        boolean logBody = level == Level.BODY;
        // BODY includes everything HEADERS logs. BASIC logs only the start and end lines.
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = realChain.connection();
        Protocol route = connection != null ? connection.protocol() : null;
        String requestStartMessage = "--> "
                + request.method()
                + ' ' + request.url() + (route != null ? " " + route : "");
        // Only BASIC puts the size on the start line. An unknown length prints as "-1-byte body".
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        logger.log(requestStartMessage);

        if (logHeaders) {
            if (hasRequestBody) {
                // Request body headers are only present when installed as a network interceptor. When not
                // already present, force them to be included (if available) so their values are known.
                if (requestBody.contentType() != null) {
                    logger.log("Content-Type: " + requestBody.contentType());
                }
                // -1 means the length is unknown, so no Content-Length line is logged.
                if (requestBody.contentLength() != -1) {
                    logger.log("Content-Length: " + requestBody.contentLength());
                }
            }

            Headers headers = request.headers();
            for (int i = 0, size = headers.size(); i < size; i++) {
                String name = headers.name(i);
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    logHeader(headers, i);
                }
            }

            // Checks run in order: no body or no BODY level, then unrecognized encoding, then
            // duplex. Only the last case buffers and prints the body.
            if (!logBody || !hasRequestBody) {
                logger.log("--> END " + request.method());
            } else if (bodyHasUnknownEncoding(request.headers())) {
                logger.log("--> END " + request.method() + " (encoded body omitted)");
            } else if (requestBody.isDuplex()) {
                logger.log("--> END " + request.method() + " (duplex request body omitted)");
            } else {
                // The whole request body is written into memory here. Its size has no limit beyond
                // that of the body itself.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);

                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                logger.log("");
                if (isPlaintext(buffer)) {
                    logger.log(buffer.readString(charset));
                    logger.log("--> END " + request.method()
                            + " (" + requestBody.contentLength() + "-byte body)");
                } else {
                    logger.log("--> END " + request.method() + " (binary "
                            + requestBody.contentLength() + "-byte body omitted)");
                }
            }
        }

        // Timing starts after request logging, so tookMs does not count the time spent logging.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = realChain.proceed(request);
        } catch (Exception e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Integer division truncates: 22,900,000 ns elapsed logs as 22 ms.
        long tookMs = (System.nanoTime() - startNs) / 1000000L;

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // A length of -1 is shown as "unknown-length" rather than a negative byte count.
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        // An empty status message is left out so the line has no double space.
        logger.log("<-- "
                + response.code()
                + (response.message().isEmpty() ? "" : ' ' + response.message())
                + ' ' + response.request().url()
                + " (" + tookMs + "ms" + (!logHeaders ? ", " + bodySize + " body" : "") + ')');

        if (logHeaders) {
            Headers headers = response.headers();
            for (int i = 0, size = headers.size(); i < size; i++) {
                logHeader(headers, i);
            }

            if (!logBody || !HttpHeaders.promisesBody(response)) {
                logger.log("<-- END HTTP");
            } else if (bodyHasUnknownEncoding(response.headers())) {
                logger.log("<-- END HTTP (encoded body omitted)");
            } else {
                // Only a prefix of the body is buffered for logging.
                BufferedSource source = responseBody.source();
                source.request(2048L);
                Buffer buffer = source.getBuffer();

                Long gzippedLength = null;
                if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                    // This is the compressed size, recorded before decompression. A non-null value
                    // later selects the gzip form of the END line.
                    gzippedLength = buffer.size();
                    // Decompression reads from a clone, so the buffer taken from the source is not
                    // drained by it.
                    try (GzipSource gzippedResponseBody = new GzipSource(buffer.clone())) {
                        buffer = new Buffer();
                        buffer.writeAll(gzippedResponseBody);
                    } catch (EOFException e) {
                        // Only a prefix was buffered, so the decompressed text ends where it ends.
                    }
                }

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                // A binary body is reported only by its byte count, and the method returns early
                // with the response unchanged.
                if (!isPlaintext(buffer)) {
                    logger.log("");
                    logger.log("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
                    return response;
                }

                // A declared length of zero skips the blank line and the text. An unknown length
                // (-1) still prints.
                if (contentLength != 0) {
                    logger.log("");
                    // Printing from a clone leaves buffer's byte count intact for the END line
                    // that follows.
                    logger.log(buffer.clone().readString(charset));
                }

                if (gzippedLength != null) {
                    logger.log("<-- END HTTP (" + buffer.size() + "-byte, "
                            + gzippedLength + "-gzipped-byte body)");
                } else {
                    logger.log("<-- END HTTP (" + buffer.size() + "-byte body)");
                }
            }
        }

        return response;
    }

    private void logHeader(Headers headers, int i) {
        // After any redactHeader call, names match regardless of case. The value is replaced by a
        // fixed marker while the name is still logged.
        String value = headersToRedact.contains(headers.name(i)) ? "██" : headers.value(i);
        logger.log(headers.name(i) + ": " + value);
    }

    /**
     * A missing encoding, "identity" and "gzip" can be shown. Any other value, such as "br",
     * suppresses the body.
     */
    private static boolean bodyHasUnknownEncoding(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null
                && !contentEncoding.equalsIgnoreCase("identity")
                && !contentEncoding.equalsIgnoreCase("gzip");
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample of code points to
     * detect Unicode control characters commonly used in binary file signatures.
     */
    public static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most 64 bytes are copied: a 10-byte buffer copies 10, a 500-byte buffer copies
            // 64. At most 16 code points are then checked.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return are control characters but also whitespace, so
                // they pass. NUL or ESC marks the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Truncated UTF-8 sequence.
            return false;
        }
    }
}

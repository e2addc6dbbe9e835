/*
 * Checks BRTCErrorReport's HTTP sending against a local NanoHTTPD server that records every
 * request's parameters. The server then refuses, fails or accepts each request, steered by two
 * countdown counters. setUp shortens the retry interval by reflection before the report is built
 * and points it at the server, so a retried send arrives within the poll timeouts. Each test sets
 * the room parameters, arms a counter, queues reports and reads what the server received, in
 * order.
 */
package org.jaltavia.sdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fi.iki.elonen.NanoHTTPD;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.jaltavia.sdk.BRTCDef;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BRTCErrorReportTest {

    /**
     * Filled from the server's request threads and read with timed polls in the tests.
     */
    private final LinkedBlockingQueue<Map<String, String>> received = new LinkedBlockingQueue<>();
    private final AtomicInteger failuresLeft = new AtomicInteger();
    private final AtomicInteger refusalsLeft = new AtomicInteger();
    private NanoHTTPD server;
    private BRTCErrorReport report;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which getListeningPort reads back.
        server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                // Parameters are recorded before the response is chosen, so refused and failed
                // requests are seen as well.
                received.add(session.getParms());
                // With refusalsLeft at 1, the first request reads 1 and is refused; the counter
                // then goes negative, so no later request is refused. A refused request does not
                // count down failuresLeft.
                if (refusalsLeft.getAndDecrement() > 0) {
                    return newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "bad sig");
                }
                if (failuresLeft.getAndDecrement() > 0) {
                    return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "busy");
                }
                return newFixedLengthResponse("ok");
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        Field retry = BRTCErrorReport.class.getDeclaredField("RETRY_INTERVAL_MS");
        retry.setAccessible(true);
        // The static field is changed before the report is created, so a failed send comes back
        // after 100 ms.
        retry.setInt(null, 100);
        report = new BRTCErrorReport();
        report.init();
        report.resetReportUrl("http://127.0.0.1:" + server.getListeningPort() + "/sdkreport");
    }

    @After
    public void tearDown() {
        report.stop();
        server.stop();
    }

    @Test
    public void reportsOnlyWithTheRoomsParamsAndRetriesAFailedSend() throws InterruptedException {
        // Queued before any room parameters are set; no request is expected for it, since the
        // first one received must carry the later message.
        report.addReportTask(-1303, "dropped: no room yet");
        report.setReportBaseParams(new BRTCRoomConfig(
                new BRTCDef.BRTCParams("app1", "room1", "user1", "secret")));
        failuresLeft.set(1);
        report.addReportTask(-1303, "[ERROR]camera failed");

        Map<String, String> first = received.poll(10, TimeUnit.SECONDS);
        assertEquals("-1303", first.get("err_code"));
        assertEquals("app1", first.get("appid"));
        assertEquals("room1", first.get("rid"));
        assertEquals("user1", first.get("uid"));
        assertEquals("secret", first.get("sig"));
        // rtc_type and os come from the report itself, not from the room parameters passed in.
        assertEquals("0", first.get("rtc_type"));
        assertEquals("Android", first.get("os"));
        assertTrue(first.get("ext").contains("camera failed"));
        // the server failed it: the same report comes again
        Map<String, String> retried = received.poll(10, TimeUnit.SECONDS);
        assertEquals(first, retried);
        // A single 500 answer leads to exactly one resend, and nothing follows it.
        assertNull(received.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aRefusedReportIsNotSentAgainAndTheNextOneGoesOut() throws InterruptedException {
        report.setReportBaseParams(new BRTCRoomConfig(
                new BRTCDef.BRTCParams("app1", "room1", "user1", "stale")));
        // A 403 on the first report: it must not be resent, and the second report still goes out
        // after it.
        refusalsLeft.set(1);
        report.addReportTask(-1303, "[ERROR]camera failed");
        report.addReportTask(-1304, "[ERROR]microphone failed");

        assertEquals("-1303", received.poll(10, TimeUnit.SECONDS).get("err_code"));
        assertEquals("-1304", received.poll(10, TimeUnit.SECONDS).get("err_code"));
        // Only two requests in total, so the refused report was dropped.
        assertNull(received.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aSigWithPlusAndAmpersandArrivesAsItIs() throws InterruptedException {
        report.setReportBaseParams(new BRTCRoomConfig(
                new BRTCDef.BRTCParams("app1", "room1", "user1", "a+b&c")));
        report.addReportTask(-1303, "[ERROR]camera failed");

        // The sig holds + and &, which only come back unchanged if the report encodes them so the
        // server decodes the same text.
        assertEquals("a+b&c", received.poll(10, TimeUnit.SECONDS).get("sig"));
    }
}

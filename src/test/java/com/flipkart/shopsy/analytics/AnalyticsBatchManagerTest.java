/*
 * Checks the application's analytics batch manager by watching the log of the logger named server
 * rather than the app itself. A java.util.logging handler collects each record's message into a
 * list. It is attached before each test and removed after it, so handlers don't pile up across
 * tests. Two tests add one event and poll until the POST to the collector path shows up in the
 * log. The second of them first lets the send go out while no server listens, then starts one on
 * the same port. The third test calls extractVisitorId directly on hand-made events.
 */
package com.flipkart.shopsy.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.flipkart.shopsy.init.FlipkartApplication;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The analytics batches of the Application's batch manager, sent to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsBatchManagerTest {

    /** The requests the stand-in logs. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Records may be published from threads other than the test's. The copy-on-write list lets the
     * polling loops read it while it grows.
     */
    private final Handler tap = new Handler() {
        @Override public void publish(LogRecord record) { requests.add(record.getMessage()); }
        @Override public void flush() { }
        @Override public void close() { }
    };

    @Before
    public void tapServerLog() {
        // The logger level is lowered to FINE so that records at that level reach the handler.
        Logger.getLogger("server").setLevel(Level.FINE);
        Logger.getLogger("server").addHandler(tap);
    }

    @After
    public void untapServerLog() {
        Logger.getLogger("server").removeHandler(tap);
    }

    @Test
    public void aFlushedEventIsSentToTheCollector() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            // The base URL is changed on the shared service helper, so the flushed batch goes to
            // this server.
            FlipkartApplication.getMAPIServiceHelper().changeBaseUrl(server.baseUrl(), false);
            FlipkartApplication app = (FlipkartApplication) RuntimeEnvironment.getApplication();
            app.getBatchManagerHelper().addToBatchManager(AnalyticsBatchManager.flipkartRetailDgTag, new JSONObject().put("ev", "view"), true);
            // Polls every 50 ms for up to 10 seconds. The loop ends as soon as the request line is
            // logged, so the assertion after it fails only on timeout.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !requests.contains("POST 3/data/collector/business"); ) {
                Thread.sleep(50);
            }
            assertTrue(requests.contains("POST 3/data/collector/business"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBatchThatFailedWithNoResponseIsSentOnceTheCollectorAnswers() throws Exception {
        StandInServer server = StandInServer.start(0);
        String baseUrl = server.baseUrl();
        int port = server.port();
        // The server is stopped at once, while its URL and port are kept. The first send then has
        // nowhere to go, and the same address can be served again later.
        server.stop();
        try {
            FlipkartApplication.getMAPIServiceHelper().changeBaseUrl(baseUrl, false);
            FlipkartApplication app = (FlipkartApplication) RuntimeEnvironment.getApplication();
            app.getBatchManagerHelper().addToBatchManager(AnalyticsBatchManager.flipkartRetailDgTag, new JSONObject().put("ev", "view"), true);
            // the first send fails while nothing listens on the port
            Thread.sleep(2000);
            server = StandInServer.start(port);
            // the queue retries on the clock the test moves
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !requests.contains("POST 3/data/collector/business"); ) {
                // Each pass moves the main looper's clock on by one second, so a retry delayed on
                // that clock comes due within the 20 seconds of real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(50);
            }
            assertTrue(requests.contains("POST 3/data/collector/business"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBatchCarriesTheFirstVisitorIdSetOrTheLastSeen() {
        AnalyticsBatchManager manager = ((FlipkartApplication) RuntimeEnvironment.getApplication()).getBatchManagerHelper();
        // Null and empty ids are passed over, so the first set id, v1, wins over the later v2.
        assertEquals("v1", manager.extractVisitorId(Arrays.asList(event(null), event(""), event("v1"), event("v2"))));
        // With no id set, the result is the last one seen, here the empty string of the second
        // event.
        assertEquals("", manager.extractVisitorId(Arrays.asList(event(null), event(""))));
        // An empty list gives null.
        assertNull(manager.extractVisitorId(Collections.emptyList()));
    }

    private static CustomTagData event(String visitorId) {
        // Each event uses the perf tag and an empty payload, and only its visitor id varies.
        CustomTagData data = new CustomTagData(AnalyticsBatchManager.perfTag, new JSONObject());
        data.setVisitorId(visitorId);
        return data;
    }
}

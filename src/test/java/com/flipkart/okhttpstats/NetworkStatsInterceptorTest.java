/*
 * Sends one request through an OkHttpClient built from two interceptors. The first is a
 * NetworkStatsInterceptor whose interpreter feeds a PersistentStatsHandler. The second answers
 * locally with a 40000-byte body after a busy wait of at least 20 ms. Reading that body gives the
 * handler an average speed, which the test bounds and compares against the quality the handler
 * reports.
 */
package com.flipkart.okhttpstats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.flipkart.okhttpstats.handler.ConnectionQuality;
import com.flipkart.okhttpstats.handler.PersistentStatsHandler;
import com.flipkart.okhttpstats.interpreter.StatsInterpreter;

import net.obvara.HttpEventAdapter;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkStatsInterceptorTest {

    @Test
    public void readResponseUpdatesAverageSpeedAndQuality() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        PersistentStatsHandler handler = new PersistentStatsHandler(context);
        // Before any response has been read, the handler reports UNKNOWN quality.
        assertEquals(ConnectionQuality.UNKNOWN, handler.getConnectionQuality());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new NetworkStatsInterceptor.Builder()
                        .setNetworkInterpreter(new StatsInterpreter(new HttpEventAdapter(handler))).build())
                .addInterceptor(chain -> {
                    // Spins rather than sleeps so that at least 20 ms pass before the response
                    // exists. 40000 bytes divided by 20 ms gives 2000, the upper bound checked
                    // below.
                    long until = System.currentTimeMillis() + 20;
                    while (System.currentTimeMillis() < until) { }
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(new byte[40000], MediaType.get("text/plain"))).build();
                })
                .build();
        // The body is read to the end inside the block, so all 40000 bytes have passed before the
        // response is closed and the speed is read.
        try (Response response = client.newCall(new Request.Builder().url("http://localhost/x").build()).execute()) {
            assertEquals(40000, response.body().bytes().length);
        }
        double speed = handler.getAverageNetworkSpeed();
        assertTrue(speed > 0 && speed <= 2000);
        // The reported quality must be the one ConnectionQuality.of gives for the averaged speed.
        assertEquals(ConnectionQuality.of(speed), handler.getConnectionQuality());
    }
}

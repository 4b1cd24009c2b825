/*
 * Creates OkHttp calls from a client whose timeouts follow the measured network speed. Each
 * getClient call re-reads the monitor's average speed. When the chosen timeout differs from the
 * current one, it replaces the client with a rebuilt copy. newCall then creates the request's call
 * from that client.
 */
package app.network3;

import android.content.Context;

import app.api.NetworkSpeedMonitor;
import app.mapi.MapiLogger;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class TimeoutAdjustingCallFactory implements Call.Factory {

    private Context context;
    private NetworkSpeedMonitor speedMonitor;
    private OkHttpClient client;
    /**
     * -1 never equals a computed timeout, so the first getClient always rebuilds.
     */
    private long currentTimeoutMillis = -1;

    public TimeoutAdjustingCallFactory(Context c, NetworkSpeedMonitor monitor, OkHttpClient base) {
        client = base;
        speedMonitor = monitor;
        context = c;
    }

    private void updateTimeout() {
        long NORMAL_TIMEOUT = 15000;
        // 15000 * 8 / 3 = 40000 ms, chosen when the average speed is at or below 100 or... only
        // when a monitor exists.
        long LONGER_TIMEOUT = NORMAL_TIMEOUT * 8 / 3;
        long timeoutMillis = speedMonitor != null && speedMonitor.getAverageNetworkSpeed(context) <= 100.0 ? LONGER_TIMEOUT : NORMAL_TIMEOUT;
        if (timeoutMillis != this.currentTimeoutMillis) {
            this.currentTimeoutMillis = timeoutMillis;
            rebuildClient();
        }
    }

    private void rebuildClient() {
        client =
                client.newBuilder()
                        .connectTimeout(currentTimeoutMillis, TimeUnit.MILLISECONDS)
                        .readTimeout(currentTimeoutMillis * 4, TimeUnit.MILLISECONDS)
                        .writeTimeout(currentTimeoutMillis * 4, TimeUnit.MILLISECONDS)
                        .build();
    }

    public synchronized OkHttpClient getClient() {
        updateTimeout();
        return this.client;
    }


    @Override
    public Call newCall(Request request) {
        // getClient runs twice here, so the speed check happens twice per call.
        MapiLogger.debug("TimeOut: " + getClient().connectTimeoutMillis());
        OkHttpClient okHttpClient = getClient();
        return okHttpClient.newCall(request);
    }

    /**
     * The replacement keeps its own timeouts until a later speed change triggers a rebuild.
     */
    public synchronized void setClient(OkHttpClient client) {
        this.client = client;
    }
}

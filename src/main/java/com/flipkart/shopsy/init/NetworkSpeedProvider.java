/*
 * Supplies a shared OkHttpClient whose network interceptor feeds request stats into a persistent
 * stats handler, and answers quality and speed queries from that handler. The client, interceptor
 * and handler are built lazily on the first getOkHttpClient call. Until then, quality is UNKNOWN,
 * speed is 0 and getNetworkSpeed reports FAST_NETWORK. ImageTraceInterceptor times image fetches
 * when config enables it.
 */
package com.flipkart.shopsy.init;

import android.content.Context;

import app.monitor.NetworkErrorInterceptor;
import app.perf.PerfTrace;
import com.flipkart.android.configmodel.image.NetworkSpeed;
import com.flipkart.okhttpstats.handler.PersistentStatsHandler;
import com.flipkart.shopsy.analytics.networkstats.OnNetworkStatsReceivedListener;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.utils.NetworkUtils;
import net.obvara.HttpEventAdapter;
import com.flipkart.okhttpstats.interpreter.StatsInterpreter;
import com.flipkart.okhttpstats.NetworkStatsInterceptor;
import com.flipkart.okhttpstats.handler.ConnectionQuality;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkSpeedProvider implements app.monitor.NetworkSpeedProvider {
    /**
     * addNetworkInterceptor replaces this client with a new one rather than changing it.
     */
    private OkHttpClient okHttpClient;
    private PersistentStatsHandler statsHandler;
    private NetworkStatsInterceptor statsInterceptor;

    /**
     * Lazily builds the network stats interceptor together with its persistent stats handler.
     *
     * @param context context for the stats listener and handler
     * @return get network stats interceptor
     */
    private synchronized NetworkStatsInterceptor getNetworkStatsInterceptor(Context context) {
        // Built once per instance; later calls return the same interceptor whatever context they
        // pass.
        if (statsInterceptor == null) {

            OnNetworkStatsReceivedListener listener = new OnNetworkStatsReceivedListener(context);
            PersistentStatsHandler statsHandler = new PersistentStatsHandler(context);
            statsHandler.addListener(listener);
            AppConfigManager appConfig = FlipkartApplication.getConfigManager();
            // A size of 0, from missing config or a configured 0, leaves the handler's own
            // persistence limit in place.
            int size = 0;
            if (appConfig != null) {
                size = appConfig.getOkHttpStatsMaxSizeForPersistence();
            }
            if (size != 0) {
                statsHandler.setMaxSizeForPersistence(size);
            }
            this.statsHandler = statsHandler;
            // Recorded events pass from the interceptor through the interpreter and adapter into
            // the handler, which forwards them to the listener.
            StatsInterpreter interpreter = new StatsInterpreter(new HttpEventAdapter(statsHandler));
            statsInterceptor = new NetworkStatsInterceptor.Builder()
                    .setNetworkInterpreter(interpreter)
                    .setLoggingEnabled(false)
                    .build();
        }
        return statsInterceptor;
    }

    /**
     * @return PersistentStatsHandler used for connection quality and speed;
     * null until getNetworkStatsInterceptor has been called
     */
    private PersistentStatsHandler getStatsHandler() {
        return statsHandler;
    }

    private void buildOkHttpClient(Context context) {
        NetworkStatsInterceptor networkStatsInterceptor = getNetworkStatsInterceptor(context);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addNetworkInterceptor(networkStatsInterceptor);

        // Each application interceptor is added only when config exists and its flag is on.
        // Application interceptors see a call before the network stats interceptor does.
        if (FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().isImageLoadTrackingEnabled()) {
            okHttpClientBuilder.addInterceptor(new ImageTraceInterceptor());
        }

        if (FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().isNewRelicEnabled()) {
            okHttpClientBuilder.addInterceptor(new NetworkErrorInterceptor());
        }
        okHttpClient = okHttpClientBuilder.build();
    }

    public void addNetworkInterceptor(Context context, Interceptor interceptor) {
        // Builds the base client first if needed. Clients already returned keep their old
        // interceptor chain.
        okHttpClient = getOkHttpClient(context).newBuilder().addNetworkInterceptor(interceptor).build();
    }

    public ConnectionQuality getAverageNetworkQuality() {
        if (getStatsHandler() == null)
            return ConnectionQuality.UNKNOWN;
        return getStatsHandler().getConnectionQuality();
    }

    @Override
    public double getAverageNetworkSpeed() {
        return getStatsHandler() == null ? 0 : getStatsHandler().getAverageNetworkSpeed();
    }

    @Override
    public NetworkSpeed getNetworkSpeed(Context context) {
        // Once stats exist, the speed comes from cached network info rather than from the
        // handler's measured speed.
        return getStatsHandler() == null ? NetworkSpeed.FAST_NETWORK : NetworkUtils.getNetworkSpeed(NetworkUtils.getCachedNetworkInfo(context));
    }

    public OkHttpClient getOkHttpClient(Context context) {
        synchronized (this) {
            if (okHttpClient == null) {
                buildOkHttpClient(context);
            }
        }
        return okHttpClient;
    }

    static class ImageTraceInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            PerfTrace perfTrace = null;
            // Only hosts containing rukmini are traced; other requests pass straight through.
            if (request.url().host().contains("rukmini")) {
                perfTrace = new PerfTrace();
                perfTrace.startTrace("IMAGE_FETCH_TIME");
                perfTrace.putAttribute("imagePath", request.url().encodedPath());
                // Quality and speed are read from the application-wide request helper, not from
                // this instance.
                perfTrace.putAttribute("connectionQuality", FlipkartApplication.getRequestQueueHelper().getAverageNetworkQuality().name());
                perfTrace.putMetric("networkSpeed", (long) FlipkartApplication.getRequestQueueHelper().getAverageNetworkSpeed());
            }
            Response response = chain.proceed(request);
            if (perfTrace != null) {
                perfTrace.putAttribute("httpStatusCode", response.code());
                // A response served without a network response contributes no body metrics.
                if (response.networkResponse() != null) {
                    PerfTrace.putMetricsFromResponseBody(perfTrace, response.networkResponse().body());
                }
                perfTrace.stopTrace();
            }
            return response;
        }
    }
}

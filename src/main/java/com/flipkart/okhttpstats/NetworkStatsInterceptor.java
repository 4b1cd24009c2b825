/*
 * An OkHttp interceptor that gives each call an id, notes its start time and lets the
 * StatsInterpreter report the outcome. A failed call is reported through interpretError, and its
 * exception is rethrown. A successful call is returned in the form interpretResponseStream gives
 * back, and that form is what the caller receives.
 */
package com.flipkart.okhttpstats;

import android.util.Log;

import com.flipkart.okhttpstats.interpreter.StatsInterpreter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Numbers and times each exchange and hands it to the interpreter.
 */
public class NetworkStatsInterceptor implements Interceptor {
    private static final String TAG = "NetworkStatsInterceptor";
    private final AtomicInteger nextRequestId = new AtomicInteger();
    private final StatsInterpreter interpreter;
    private final boolean loggingEnabled;

    private NetworkStatsInterceptor(StatsInterpreter interpreter, boolean loggingEnabled) {
        this.interpreter = interpreter;
        this.loggingEnabled = loggingEnabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Ids start at 0 and rise by one per call on this instance; past Integer.MAX_VALUE they
        // wrap to negative values.
        int requestId = nextRequestId.getAndIncrement();
        Request request = chain.request();
        // Taken before proceed, so the measured time covers the rest of the chain as well as the
        // network.
        long startTime = System.currentTimeMillis();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            if (loggingEnabled) Log.d(TAG, "request " + requestId + " failed: " + e);
            interpreter.interpretError(requestId, request, e);
            // Rethrown so the call still fails for its caller; only IOException is reported, and
            // other exceptions pass unseen.
            throw e;
        }
        if (loggingEnabled) Log.d(TAG, "request " + requestId + " got " + response.code());
        return interpreter.interpretResponseStream(requestId, request, response, startTime);
    }

    public static class Builder {
        private StatsInterpreter interpreter;
        private boolean loggingEnabled;

        public Builder setNetworkInterpreter(StatsInterpreter interpreter) {
            this.interpreter = interpreter;
            return this;
        }

        public Builder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public NetworkStatsInterceptor build() {
            return new NetworkStatsInterceptor(interpreter, loggingEnabled);
        }
    }
}

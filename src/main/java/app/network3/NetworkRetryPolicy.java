/*
 * Decides whether a failed request is retried. Only InterruptedIOException failures qualify, and
 * the attempt limit rises from 3 to 6 when the monitor reports an average speed at or below 100.
 */
package app.network3;

import android.content.Context;

import app.api.NetworkSpeedMonitor;
import app.session.RetryPolicy;

import java.io.InterruptedIOException;

public class NetworkRetryPolicy implements RetryPolicy {

    private NetworkSpeedMonitor speedMonitor;
    private Context context;
    public NetworkRetryPolicy(NetworkSpeedMonitor monitor, Context c)
    {
        speedMonitor = monitor;
        context = c;
    }


    private int maxRetries() {
        // With no monitor the limit stays 3. At speed 80 the limit is 6, so failedAttemptCount 5
        // still retries and 6 does not.
        return speedMonitor != null && speedMonitor.getAverageNetworkSpeed(context) <= 100.0 ? 6 : 3;
    }

    @Override
    public boolean shouldRetry(Throwable t, int failedAttemptCount) {
        boolean shouldRetry =  (t instanceof InterruptedIOException);
        if (!shouldRetry) return false;
        shouldRetry = failedAttemptCount < maxRetries();
        return shouldRetry;
    }
}

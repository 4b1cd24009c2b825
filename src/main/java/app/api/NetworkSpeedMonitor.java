package app.api;

import android.content.Context;

/**
 * Average measured network speed, by which the client lengthens its timeouts and retries on slow
 * networks.
 */
public interface NetworkSpeedMonitor {
    double getAverageNetworkSpeed(Context context);
}

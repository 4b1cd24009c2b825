/*
 * Supplies an average network speed as a double and a NetworkSpeed value for a given context.
 */
package app.monitor;

import android.content.Context;

import com.flipkart.android.configmodel.image.NetworkSpeed;

public interface NetworkSpeedProvider {
    double getAverageNetworkSpeed();

    NetworkSpeed getNetworkSpeed(Context context);
}

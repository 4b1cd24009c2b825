/*
 * Holds whether view tracking is enabled and the TrackingParams to use; of the constructor's
 * arguments, only these two are stored.
 */
package com.flipkart.shopsy.viewtracking;

import com.flipkart.shopsy.utils.TrackingParams;

public class ViewTrackingConfig {
    public boolean enabled;
    public TrackingParams settings;

    public ViewTrackingConfig(boolean enabled, int minViewDuration, String string, TrackingParams settings) {
        this.enabled = enabled;
        this.settings = settings;
    }

}

/*
 * Three speed tiers, used as keys of the inner image size maps.
 */
package com.flipkart.android.configmodel.image;

public enum NetworkSpeed {
    SLOW_NETWORK,
    MEDIUM_NETWORK,
    FAST_NETWORK
}

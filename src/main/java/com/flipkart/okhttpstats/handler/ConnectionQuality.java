package com.flipkart.okhttpstats.handler;

/**
 * Connection quality by average download speed in bytes per millisecond (about KB/s).
 */
public enum ConnectionQuality {
    UNKNOWN, POOR, MODERATE, GOOD, EXCELLENT;

    public static ConnectionQuality of(double speed) {
        if (speed <= 0) return UNKNOWN;
        if (speed < 150) return POOR;
        if (speed < 550) return MODERATE;
        return speed < 2000 ? GOOD : EXCELLENT;
    }
}

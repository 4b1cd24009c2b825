package com.flipkart.android.configmodel;

/**
 * A rollout share in percent (RolloutConfigAdapter reads and writes it).
 */
public class VideoPlayConfig {
    public int percentage;
}

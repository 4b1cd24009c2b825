package com.flipkart.android.configmodel;

/**
 * A/B experiment settings of the app config.
 */
public class AbExperimentConfig {
    /**
     * Selects the stored A/B entries of one experiment and variant.
     */
    public static class AbExperimentFilter {
        public String experiment;
        public String variant;
    }
}

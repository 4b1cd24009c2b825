package com.flipkart.android.configmodel;

/**
 * The type of PageConfig.sortOrder; no parser fills it.
 */
public class VideoDriftConfig {
}

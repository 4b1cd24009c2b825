package com.flipkart.android.configmodel.tryonlooks;

/**
 * Config model of the try-on looks feature, named by the config registry; nothing in the app reads its fields.
 */
public class TryOnLooksConfig {
}

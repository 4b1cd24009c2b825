package com.flipkart.android.configmodel.virtualtryon;

/**
 * Config model of the virtual try-on feature, named by the config registry; nothing in the app reads its fields.
 */
public class VirtualTryOnConfig {
}

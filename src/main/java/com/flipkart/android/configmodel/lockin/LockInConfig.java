package com.flipkart.android.configmodel.lockin;

/**
 * Config model of the lock-in feature, named by the config registry; nothing in the app reads its fields.
 */
public class LockInConfig {
}

package com.flipkart.shopsy.reactnative.nativemodules.loaders;

/**
 * Tells a cursor loader whether the React page can take the loaded data yet.
 */
public interface LoaderCallback {
    boolean isReady();
}

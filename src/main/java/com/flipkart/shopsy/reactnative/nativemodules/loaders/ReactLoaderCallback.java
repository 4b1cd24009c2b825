package com.flipkart.shopsy.reactnative.nativemodules.loaders;

/**
 * Ready once the page has told that React is ready; read from the loader thread.
 */
public class ReactLoaderCallback implements LoaderCallback {
    private volatile boolean reactReady;

    public void markReactReady() {
        reactReady = true;
    }

    @Override
    public boolean isReady() {
        return reactReady;
    }
}

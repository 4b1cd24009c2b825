package com.flipkart.shopsy.reactnative.nativemodules.loaders;

/**
 * The loader callback of the voice widget page, ready once its React view is ready.
 */
public class VellatroLoaderCallback extends ReactLoaderCallback {
}

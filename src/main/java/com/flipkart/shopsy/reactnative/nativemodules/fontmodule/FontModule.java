/*
 * React Native module that exposes font downloading to JavaScript by delegating to a
 * FontDownloader. That downloader receives the current activity as its context and is registered
 * for lifecycle events, so its background thread stops when the host is destroyed.
 */
package com.flipkart.shopsy.reactnative.nativemodules.fontmodule;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;

public class FontModule extends BaseNativeModule {

  private FontDownloader fontModule;

  public FontModule(ReactApplicationContext reactContext, Context context) {
    super(reactContext, context, "FontModule");
    // The lambda runs on each download, so a request made while no activity is current is rejected
    // for lack of context.
    this.fontModule = new FontDownloader(() -> getCurrentActivity());
    if(reactContext != null) {
      // Without this registration, onHostDestroy would never be called and the download thread
      // would not be stopped.
      reactContext.addLifecycleEventListener(this.fontModule);
    }
  }

  public void downloadFont(ReadableMap params, Promise promise) {
    fontModule.downloadFont(params, promise);
  }
}

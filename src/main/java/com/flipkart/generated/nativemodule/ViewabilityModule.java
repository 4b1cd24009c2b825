/*
 * Wraps a viewability delegate for the React Native bridge with no methods of its own; its
 * constructor creates the delegate from the React application context and the Android context.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class ViewabilityModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.ViewabilityModule> {

  public ViewabilityModule(ReactApplicationContext reactApplication,Context context) {
    super(reactApplication);
    this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.ViewabilityModule(reactApplication,context);

  }
}

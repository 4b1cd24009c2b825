/*
 * Wraps a theater delegate for the React Native bridge and adds no methods; the constructor builds
 * the delegate from the React application context and the plain Android context.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class TheaterModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.TheaterModule> {

  public TheaterModule(ReactApplicationContext reactApplication,Context context) {
    super(reactApplication);
    this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.TheaterModule(reactApplication,context);

  }
}

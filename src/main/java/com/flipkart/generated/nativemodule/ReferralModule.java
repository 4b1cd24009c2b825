/*
 * Wraps a referral delegate for the React Native bridge and adds no methods of its own; the
 * constructor only creates the delegate from both contexts.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

public final class ReferralModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.ReferralModule> {

  public ReferralModule(ReactApplicationContext reactApplication,Context context) {
    super(reactApplication);
    this.nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.ReferralModule(reactApplication,context);

  }
}

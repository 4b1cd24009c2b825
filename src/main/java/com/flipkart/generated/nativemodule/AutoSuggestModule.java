/*
 * Declares no @ReactMethod or @JavascriptInterface methods of its own, so its only work is
 * building the implementation from the two contexts and holding it in nativeModule for the base
 * class.
 */
package com.flipkart.generated.nativemodule;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModuleWrapper;

//====================================================================
// DON'T EDIT THIS CLASS. IT IS GENERATED
//====================================================================
public final class AutoSuggestModule extends BaseNativeModuleWrapper<com.flipkart.shopsy.reactnative.nativemodules.AutoSuggestModule> {

    public AutoSuggestModule(ReactApplicationContext context, Context appContext) {
        super(context);
        nativeModule = new com.flipkart.shopsy.reactnative.nativemodules.AutoSuggestModule(context, appContext);
    }



    
}

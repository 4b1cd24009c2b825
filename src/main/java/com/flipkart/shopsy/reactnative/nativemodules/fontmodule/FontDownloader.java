/*
 * Downloads a font from a font provider and registers it with React Native under a given family
 * name. Requests run through FontsContractCompat, with callbacks delivered on a single background
 * thread that is started lazily and shared by all requests. The same lock guards its creation and
 * its shutdown when the host is destroyed. The promise resolves true on success, or is rejected
 * with code 0, 1 or 2 for bad input, missing params or a failed download.
 */
package com.flipkart.shopsy.reactnative.nativemodules.fontmodule;

import com.flipkart.shopsy.R;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.views.text.ReactFontManager;

public class FontDownloader implements LifecycleEventListener {
  /**
   * Null until the first request, and null again after onHostDestroy; only touched while holding
   * this object's lock.
   */
  private HandlerThread handlerThread = null;

  private ContextProvider contextProvider;

  public FontDownloader(ContextProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new Handler, but all of them share one looper, so callbacks from requests
   * run one at a time in order. After onHostDestroy, the next call starts a fresh thread.
   */
  private Handler obtainHandler() {
    synchronized (this) {
      if(handlerThread == null) {
        handlerThread = new HandlerThread("rn-fonts");
        handlerThread.start();
      } 
      return new Handler(handlerThread.getLooper());
    }
  }

  // ReadableMap params {
  //   fontFamily: string
  //   providerAuthority: string
  //   providerPackage: string
  //   fontQuery: string
  //   certType: string
  // }
  public void downloadFont(ReadableMap fontParams, Promise promise) {
    // A missing key becomes null, and the check below rejects null and empty values alike, so
    // every field must be present and non-empty.
    if(fontParams != null) {
      String fontFamily = fontParams.hasKey("fontFamily") ? fontParams.getString("fontFamily") : null;
      final String providerAuthority = fontParams.hasKey("providerAuthority") ? fontParams.getString("providerAuthority") : null;
      final String providerPackage = fontParams.hasKey("providerPackage") ? fontParams.getString("providerPackage") : null;
      final String query = fontParams.hasKey("fontQuery") ? fontParams.getString("fontQuery") : null;
      final String certType = fontParams.hasKey("certType") ? fontParams.getString("certType") : null;
      final Context context = (this.contextProvider != null) ? this.contextProvider.getContext() : null;
      if(
        fontFamily != null && !fontFamily.isEmpty() && 
        providerAuthority != null && !providerAuthority.isEmpty() && 
        providerPackage != null && !providerPackage.isEmpty() && 
        query != null && !query.isEmpty() &&
        certType != null && !certType.isEmpty() &&
        context != null) {
        // An exact, case-sensitive match on this one certType value selects the primary
        // certificate array; any other value falls back to the other array.
        int certId = certType.equals("Flipkart") ? R.array.font_certs_primary : R.array.font_certs_other;
        FontRequest requestInfo = new FontRequest(providerAuthority, providerPackage, query, certId);

        // The callbacks run on the rn-fonts thread, not the UI thread, so the promise is settled
        // from there.
        FontsContractCompat.requestFont(context, requestInfo, new FontsContractCompat.FontRequestCallback() {
          @Override
          public void onTypefaceRetrieved(Typeface typeface) {
            super.onTypefaceRetrieved(typeface);
            // Don't apply the downloaded font to all styles
            ReactFontManager.getInstance().setTypeface(fontFamily, Typeface.NORMAL, typeface);
            promise.resolve(true);
          }
      
          @Override
          public void onTypefaceRequestFailed(int reason) {
            super.onTypefaceRequestFailed(reason);
            // The failure reason from the provider is dropped; JavaScript only sees code 2.
            promise.reject("2", "Download failed");
          }
        }, obtainHandler());
      } else {
        // Code 0 covers both bad parameters and a missing context; the caller cannot tell which.
        promise.reject("0", "Invalid Params or, Context unavailable");
      }
    } else {
      promise.reject("1", "No parameters passed");
    }
  }

  public interface ContextProvider {
    Context getContext();
  }
  
  public void onHostResume(){}
  /**
   * Quitting the thread and clearing the field under the lock keeps a concurrent obtainHandler
   * from handing out a Handler on the dead looper.
   */
  public void onHostDestroy(){
    synchronized(this) {
      if(handlerThread != null) {
        handlerThread.quit();
        handlerThread = null;
      }
    }
  }
  public void onHostPause(){}
}

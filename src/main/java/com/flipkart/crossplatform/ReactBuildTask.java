/*
 * Builds the React Native instance for a ReactVM once its builder is configured, and ReactVM posts
 * it to the UI thread. It registers the caller's packages and three built-in ones and builds the
 * manager into the VM's field. On an IOException it logs an analytics event and hands the error to
 * the VM. A successful build then gets a ReactContextListener and starts context creation in the
 * background.
 */
package com.flipkart.crossplatform;

import androidx.collection.ArrayMap;

import com.facebook.react.ReactInstanceManagerBuilder;

import app.manager.DependencyLocator;
import crossplatform.reactnative.SimpleCrossPlatformPackage;
import crossplatform.reactnative.ViewPagerCrossPlatformPackage;
import crossplatform.reactnative.WebViewCrossPlatformPackage;
import reporting.AnalyticsLogger;

import java.io.IOException;
import java.util.Iterator;

class ReactBuildTask implements Runnable {
  final ReactVM reactVM;
  final CrossPlatformViewParams params;
  final ReactInstanceManagerBuilder builder;

  public void run() {
    Iterator<CrossPlatformReactPackage> packageIterator = params.getCrossPlatformPackages().iterator();

    while(packageIterator.hasNext()) {
      CrossPlatformReactPackage reactPackage = packageIterator.next();
      builder.addPackage(reactPackage);
    }

    builder.addPackage(new SimpleCrossPlatformPackage());
    builder.addPackage(new WebViewCrossPlatformPackage());
    builder.addPackage(new ViewPagerCrossPlatformPackage());

    // If build throws, reactInstanceManager keeps its earlier value, which is null for a fresh VM,
    // so the listener step below is skipped.
    try {
      this.reactVM.reactInstanceManager = builder.build();
    } catch (IOException e) {
      AnalyticsLogger logger = new DependencyLocator<>(params.getApplication(), AnalyticsLogger.class)
                                       .find();
      if (logger != null) {
        ArrayMap<String, String> data = new ArrayMap<>();
        data.put("stackTrace", e.getMessage());
        logger.logCustomEvent(data, "SoLoader initialization failure");
      }
      this.reactVM.handleException(e);
    }

    if (this.reactVM.reactInstanceManager != null) {
      // Registered before context creation starts, so the initialized event reaches the VM
      // provider callback.
      this.reactVM.reactInstanceManager.addReactInstanceEventListener(new ReactContextListener(this));
      if (!this.reactVM.reactInstanceManager.hasStartedCreatingInitialContext()) {
        this.reactVM.reactInstanceManager.createReactContextInBackground();
      }
    }
  }

  ReactBuildTask(ReactVM reactVM, final CrossPlatformViewParams params, final ReactInstanceManagerBuilder builder) {
    this.reactVM = reactVM;
    this.params = params;
    this.builder = builder;
  }
}

/*
 * Waits for the React context built by a ReactBuildTask, then reports that task's VM as ready
 * through its params' VMProviderCallback; the report is skipped when no callback is set.
 */
package com.flipkart.crossplatform;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;

class ReactContextListener implements ReactInstanceManager.ReactInstanceEventListener {
  final ReactBuildTask buildTask;

  public void onReactContextInitialized(ReactContext reactContext) {
    VMProviderCallback vmProviderCallback = buildTask.params.getVmProviderCallback();
    if (vmProviderCallback != null) {
      vmProviderCallback.instanceReady(this.buildTask.reactVM, this.buildTask.params);
    }
  }

  ReactContextListener(ReactBuildTask buildTask) {
    this.buildTask = buildTask;
  }
}

/*
 * Receives camera responses and cancelled requests, each as type, event and message strings.
 */
package com.flipkart.shopsy.camera;

public interface CameraCallback2 {
  void onCameraResponse(String type, String event, String message);

  void onRequestCancelled(String type, String eventName, String message);
}

package com.flipkart.shopsy.camera;

import java.io.File;

/**
 * When set on CameraView, these methods are always invoked on the main thread.
 */
public interface CameraListener {

    /***
     * This method will be called when an error occurs.
     */
    void onCameraError(Throwable error);

    /***
     * This method will be called when a picture is taken.
     */
    void onPictureTaken(File imageFile);

    /***
     * This method will be called when video recording has started.
     */
    void onRecordingStarted();

    /***
     * This method will be called when video shooting is finished.
     */
    void onVideoTaken(File videoFile);
}

/*
 * Extends the camera listener with a callback that delivers a taken picture as raw bytes instead
 * of as a file.
 */
package com.flipkart.shopsy.camera;

import java.io.File;

public interface CameraCallback extends CameraListener {
    @Override
    void onCameraError(Throwable error);

    @Override
    void onPictureTaken(File imageFile);

    void onPictureTaken(byte[] data);

    @Override
    void onRecordingStarted();

    @Override
    void onVideoTaken(File videoFile);
}

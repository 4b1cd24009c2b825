package com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon;

import android.graphics.Bitmap;

/**
 * The callbacks of the virtual try-on camera view.
 */
public final class TryOnCallbacks {
    private TryOnCallbacks() {
    }

    public interface CameraFailureListener {
        void onCameraFailedToStart(String reason, Throwable e);
    }

    public interface LoadResourceListener {
        void onLoadResourceCallback();
    }

    public interface DetectionListener {
        void onDetectCallback(DetectionResult detectionResult);
    }

    /** The captured frame as taken and the picture drawn from it with the look applied. */
    public interface CaptureListener {
        void onCaptureOutput(Bitmap bitmap, Bitmap picture);
    }

    /**
     * One processed camera frame: whether a face was tracked in it, and the frame drawn with the
     * look applied.
     */
    public static final class DetectionResult {
        private final boolean wasFaceTracked;
        private final Bitmap bitmap;
        private final int frameId;

        public DetectionResult(boolean wasFaceTracked, Bitmap bitmap, int frameId) {
            this.wasFaceTracked = wasFaceTracked;
            this.bitmap = bitmap;
            this.frameId = frameId;
        }

        public boolean getWasFaceTracked() {
            return wasFaceTracked;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getFrameId() {
            return frameId;
        }
    }
}

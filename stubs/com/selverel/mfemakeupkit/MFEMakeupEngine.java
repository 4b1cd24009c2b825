// Stand-in for the MFE makeup kit (com.selverel.mfemakeupkit), an outside face-tracking makeup
// renderer that no registry serves: a plain stand-in that tracks no face and renders no makeup.
// Resources load at once; a given bitmap gets one detection pass that reports no face points with
// that bitmap; the camera fails to start (there is no camera device here); a capture hands back
// the current bitmap.
package com.selverel.mfemakeupkit;

import android.content.Context;
import android.graphics.Bitmap;

import com.selverel.mfemakeupkit.data.MFEFaceTrackingParameters;
import com.selverel.mfemakeupkit.data.MFEMakeupRenderingParameters;
import com.selverel.mfemakeupkit.data.MFETrackingData;
import com.selverel.mfemakeupkit.effects.n;
import com.selverel.mfemakeupkit.utils.IdGenerator2;
import com.selverel.mfemakeupkit.utils.TrackingFrame;

import java.util.ArrayList;

public class MFEMakeupEngine {
    public enum Region { US }

    /** Error types and codes; the stand-in reports no engine errors. */
    public enum b_2 { }

    public enum c_2 { }

    /** Capture: the frame taken and the picture drawn from it. */
    public interface a_2 {
        void a(Bitmap bitmap, Bitmap picture);
    }

    public interface d {
        void onMakeupEngineError(b_2 errorType, c_2 errorCode, ArrayList<Throwable> errors);
    }

    public interface e {
        void onMFEMakeupFinishedLoadResources();
    }

    public interface h {
        void onMFEMakeupFinishedDetection(MFETrackingData data);
    }

    private com.selverel.mfemakeupkit.c.a_2 cameraListener;
    private Bitmap current;

    public MFEMakeupEngine(Context context, Region region) {
    }

    /** Prepares the engine for the context; the stand-in has no native part to load. */
    public void a(Context context) {
    }

    public void a(d errorListener) {
    }

    public void a(com.selverel.mfemakeupkit.c.a_2 cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void a(MFEMakeupRenderingParameters parameters) {
    }

    public void a(Context context, com.selverel.mfemakeupkit.c.b_2 cameraParameters) {
    }

    /** Loads the engine's resources: the stand-in has none, so loading finishes at once. */
    public void a(Context context, e listener) {
        listener.onMFEMakeupFinishedLoadResources();
    }

    public void a(n effects) {
    }

    /** One detection pass over the bitmap; no face points are found. */
    public void a(Bitmap bitmap, boolean flipped, h listener, MFEFaceTrackingParameters parameters) {
        current = bitmap;
        listener.onMFEMakeupFinishedDetection(new MFETrackingData(new TrackingFrame(bitmap), IdGenerator2.next(), flipped));
    }

    /** Captures the current frame. */
    public void a(a_2 listener) {
        listener.a(current, current);
    }

    /** Starts the camera: there is no camera device here. */
    public void b(Context context) {
        current = null;
        if (cameraListener != null) {
            cameraListener.onCameraFailedToStart("no camera device", new IllegalStateException("no camera device"));
        }
    }

    /** Stops the camera and tracking. */
    public void b() {
        current = null;
    }
}

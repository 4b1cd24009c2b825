package com.selverel.mfemakeupkit.data;

/**
 * Controls the job of resolving face landmark coordinates from an image
 */
public class MFEFaceTrackingParameters {
    /**
     * How many faces to detect?
     */
    public final int faceCount;

    /**
     * Should the face landmark coordinates have smoothing (temporal filtering) applied to them?
     */
    public final boolean enableSmoothing;

    /**
     * Values are stored as given, and faceCount is not range-checked here.
     */
    public MFEFaceTrackingParameters(int faces, boolean stabilize) {
        this.faceCount = faces;
        this.enableSmoothing = stabilize;
    }
}

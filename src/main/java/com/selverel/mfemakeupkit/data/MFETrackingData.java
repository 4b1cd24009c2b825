/*
 * Holds one face-tracking result: the source frame, its frame index, a flipped flag and a list of
 * face points. The list starts empty, and copyFacePointsFrom is the only method that fills it.
 */
package com.selverel.mfemakeupkit.data;

import android.graphics.Bitmap;

import com.selverel.mfemakeupkit.utils.TrackingFrame;

import java.util.ArrayList;

/**
 * Internal class responsible for containing a generated result from face tracking
 */
public class MFETrackingData {
    private final ArrayList<MFEFacePoints> facePoints = new ArrayList<>();
    private boolean hasData = false;
    private final int frameIndex;
    private final boolean flipped;
    private final TrackingFrame frame;

    public MFETrackingData(TrackingFrame frame, int frameIndex) {
        this(frame, frameIndex, false);
    }

    public MFETrackingData(TrackingFrame frame, int frameIndex, boolean flipped) {
        this.frame = frame;
        this.frameIndex = frameIndex;
        this.flipped = flipped;
    }

    public TrackingFrame getFrame() {
        return this.frame;
    }

    public void copyFacePointsFrom(MFETrackingData data) {
        // A null source leaves the current list as it is instead of clearing it.
        if (data != null) {
            this.facePoints.clear();
            // addAll copies references, so both results share the same MFEFacePoints objects and
            // their native handles.
            this.facePoints.addAll(data.facePoints);
        }
    }

    public Bitmap getBitmap() {
        // A result built without a frame reports no bitmap.
        if (this.frame == null) {
            return null;
        }
        return this.frame.bitmap;
    }

    public int getFrameIndex() {
        return this.frameIndex;
    }

    public boolean hasFacePoints() {
        return !this.facePoints.isEmpty();
    }
}

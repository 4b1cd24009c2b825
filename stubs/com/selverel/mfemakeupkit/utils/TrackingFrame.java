// Stand-in for the MFE makeup kit (com.selverel.mfemakeupkit): a frame given to face tracking.
package com.selverel.mfemakeupkit.utils;

import android.graphics.Bitmap;

public class TrackingFrame {
    public final Bitmap bitmap;

    public TrackingFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

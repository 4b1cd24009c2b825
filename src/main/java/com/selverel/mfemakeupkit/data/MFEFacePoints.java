/*
 * Wraps one native face-points object behind a long handle: the constructor creates it with
 * jniInit, and release destroys it with jniDestroy and zeroes the handle, which finalize also
 * calls. loadNatives is a static entry point that calls registerNatives.
 */
package com.selverel.mfemakeupkit.data;

public class MFEFacePoints {
    private long nativeHandle = 0;

    /*
    Native methods
     */
    private static native void registerNatives();
    private native long jniInit();
    private native void jniDestroy();
    private native void jniSetIsMouthOpen(boolean mouthOpen);
    private native boolean jniIsMouthOpen();
    private native void jniSetFaceRotation(float[] quaternion);
    private native void jniGetFaceRotation(float[] quaternion);
    private native void jniSetFacePointsForGroup(int group, float[] facePoints);
    private native void jniGetFacePointsForGroup(int group, float[] facePoints);
    private native void jniGetFaceBox(float[] faceBox);

    

    public MFEFacePoints() {
        this.nativeHandle = jniInit();
    }

    public static void loadNatives() {
        registerNatives();
    }

    /*
    Public Java methods
     */

    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }

    public void release() {
        // The zero check lets release run more than once, so an explicit release followed by
        // finalize destroys the native object only once.
        if (this.nativeHandle != 0) {
            jniDestroy();
            this.nativeHandle = 0;
        }
    }
}

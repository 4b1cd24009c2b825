// Stand-in for the maker's speech client library: the Java side of its native token and voice
// filter methods. Without the native library (as on the JVM host) there is no token and no filter output.
package com.flipkart.android.voice.s2tlibrary.common;

public class NativeMethods {
    private static final boolean LOADED = load();

    private static boolean load() {
        try {
            System.loadLibrary("vaani");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    private static native String nativeGetToken(String timestamp);

    private static native float[] nativeRunFilter(byte[] audio);

    public static String getToken(String timestamp) {
        return LOADED ? nativeGetToken(timestamp) : null;
    }

    public static float[] runNativeFilter(byte[] audio) {
        return LOADED ? nativeRunFilter(audio) : new float[0];
    }
}

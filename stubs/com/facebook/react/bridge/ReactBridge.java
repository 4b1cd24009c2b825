// Stand-in for React Native 0.60's ReactBridge: there is no native library to load here.
package com.facebook.react.bridge;

public class ReactBridge {
    public static void staticInit() {
    }
}

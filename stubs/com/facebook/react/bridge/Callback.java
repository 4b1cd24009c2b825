// Stand-in for React Native 0.60's Callback (no JS engine).
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}

// Stand-in for React Native 0.60's FpsListener.
package com.facebook.react.views.scroll;

public interface FpsListener {
    void enable(String tag);

    void disable(String tag);

    boolean isEnabled();
}

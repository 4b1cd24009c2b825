// Stand-in for React Native 0.60's OnInterceptTouchEventListener: lets a view group's owner see touches before its children.
package com.facebook.react.touch;

import android.view.MotionEvent;
import android.view.ViewGroup;

public interface OnInterceptTouchEventListener {
    boolean onInterceptTouchEvent(ViewGroup view, MotionEvent event);
}

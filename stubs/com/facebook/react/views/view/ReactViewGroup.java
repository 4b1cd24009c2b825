// Stand-in for React Native 0.60's ReactViewGroup: a plain ViewGroup that keeps its children where they were laid out
// and hands touches to its intercept listener first.
package com.facebook.react.views.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.facebook.react.touch.OnInterceptTouchEventListener;

public class ReactViewGroup extends ViewGroup {
    private OnInterceptTouchEventListener onInterceptTouchEventListener;

    public ReactViewGroup(Context context) {
        super(context);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        onInterceptTouchEventListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (onInterceptTouchEventListener != null && onInterceptTouchEventListener.onInterceptTouchEvent(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}

// Stand-in for the maker's tutorial library view (com.flipkart.tutoriallibrary.view): the frame a press tutorial is drawn in, when an anchor sits inside one.
package com.flipkart.tutoriallibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.tutorial.listeners.SilentTouchListener;

import java.util.ArrayList;
import java.util.List;

public class TutorialViewGroup extends FrameLayout {
    public TutorialViewGroup(Context context) {
        super(context);
    }

    public TutorialViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final List<SilentTouchListener> silentTouchListeners = new ArrayList<>();

    /** The listener sees every touch that reaches this frame, without taking it from the children. */
    public void addSilentTouchListener(SilentTouchListener listener) {
        silentTouchListeners.add(listener);
    }

    public void removeTouchListener(SilentTouchListener listener) {
        silentTouchListeners.remove(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        for (SilentTouchListener listener : new ArrayList<>(silentTouchListeners)) {
            listener.onSilentTouch(event);
        }
        return super.onInterceptTouchEvent(event);
    }
}

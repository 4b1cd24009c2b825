/*
 * Contract for turning MotionEvents into frame moves on a ViewInteractionListener. It reports the
 * latest move direction and tells registered listeners when a touch begins and ends.
 */
package com.flipkart.m360imageviewer.switcher;

import android.view.MotionEvent;

import com.flipkart.m360imageviewer.ViewInteractionListener;

public interface FrameSwitcher {
    void addUserInteractionListener(UserInteractionListener listener);

    int getLastScrollDirection();

    void removeUserInteractionListener(UserInteractionListener listener);

    void setM360ViewDataLoader(ViewInteractionListener viewDataLoader);

    boolean touchEvent(MotionEvent event);

    interface UserInteractionListener {
        void onActionDown();

        void onActionUp();
    }
}

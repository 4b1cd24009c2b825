/*
 * Single-method callback that receives a MotionEvent through onSilentTouch.
 */
package app.tutorial.listeners;

import android.view.MotionEvent;

public interface SilentTouchListener {

    void onSilentTouch(MotionEvent motionEvent);
}

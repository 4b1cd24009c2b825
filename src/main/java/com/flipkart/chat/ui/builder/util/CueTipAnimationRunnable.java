/*
 * A Runnable that, when run, scales the stored view in over 300 ms and hides it visibleDuration ms
 * after run starts.
 */
package com.flipkart.chat.ui.builder.util;

import android.view.View;

public class CueTipAnimationRunnable implements Runnable {

    private View viewToAnimate;

    private int visibleDuration;

    public CueTipAnimationRunnable(View viewToAnimate, int visibleDuration) {
        this.viewToAnimate = viewToAnimate;
        this.visibleDuration = visibleDuration;
    }

    @Override
    public void run() {
        AnimationUtils.animateCueTipInAndOut(viewToAnimate, 300, visibleDuration);
    }
}

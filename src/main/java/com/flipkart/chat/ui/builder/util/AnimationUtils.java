/*
 * Static helpers that show, hide and rotate views with animations. animateAlpha fades a view in
 * and then out before removing it from layout. animateCueTipIn scales a view up with a bounce.
 * animateCueTipInAndOut runs that scale-in and then schedules a delayed hide on the view's own
 * message queue. The rotation helpers either return an instant 0-to-45-degree animator for the
 * caller to start, or start a rotate resource animation directly. getRotateAnimator is the one
 * instance method; the others are static.
 */
package com.flipkart.chat.ui.builder.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import com.flipkart.chat.ui.builder.R;

import java.util.ArrayList;

public class AnimationUtils {

    /**
     * Forces the view visible at alpha 0, then plays a fade-in and a fade-out in sequence and sets
     * the view GONE when the set ends. For a duration of 200: wait 400 ms, fade in over 500 ms,
     * hold 4000 ms, fade out over 500 ms, so the view is gone about 5400 ms after the call.
     */
    public static void animateAlpha(final View view,int animationDuration){
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);
        ArrayList<Animator> animatorsList = new ArrayList<>();
        ObjectAnimator animatorFadeIn = ObjectAnimator.ofFloat(view,View.ALPHA,0f,1f);
        // The delay is twice the given duration (duration plus one more duration).
        animatorFadeIn.setStartDelay((long) animationDuration + (1L * animationDuration));
        animatorFadeIn.setDuration((long)(animationDuration * 2.5f));
        animatorsList.add(animatorFadeIn);
        ObjectAnimator animatorFadeOut = ObjectAnimator.ofFloat(view,View.ALPHA,1f,0);
        animatorFadeOut.setStartDelay((long)4000);
        animatorFadeOut.setDuration((long)(animationDuration * 2.5f));
        animatorsList.add(animatorFadeOut);
        AnimatorSet animatorSet = new AnimatorSet();
        // Because the animators play sequentially, the fade-out's 4000 ms start delay counts from
        // the end of the fade-in, not from the start of the set.
        animatorSet.playSequentially(animatorsList);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed from layout only after both fades finish, so its alpha of 0
                // does not leave an invisible view taking up space.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Used to animate cue tip view
     * @param view the cue tip view
     * @param animationDuration the animation duration
     */
    public static Animation animateCueTipIn(View view, int animationDuration){
        view.setVisibility(View.VISIBLE);
        // Scales from 60% to full size on both axes. The pivot is at 70% of the view's width and
        // at its top edge, so the view grows out from a point near its top, right of centre.
        Animation animation = new ScaleAnimation(0.6f,1f,0.6f,1f ,Animation.RELATIVE_TO_SELF,0.7f,Animation.RELATIVE_TO_SELF,0f);
        animation.setDuration(animationDuration);
        // fillAfter keeps the view at full scale after the animation ends, until clearAnimation is
        // called on it.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        // A tension of 3.5 makes the view overshoot past full size before it settles.
        animation.setInterpolator(new OvershootInterpolator(3.5f));
        view.startAnimation(animation);
        return animation;
    }

    /**
     * Used to animate the cue tip view in and out
     * @param view the cue tip view
     * @param animIn time till view animates in
     * @param toMakeInvisible time till when the view is visible after it has animates in
     */
    public static void animateCueTipInAndOut(final View view, final int animIn, int toMakeInvisible){
        // The hide below is posted at call time, so toMakeInvisible includes the scale-in time.
        // With animIn 300 and toMakeInvisible 3000, the view is fully in at 300 ms and hidden at
        // 3000 ms.
        animateCueTipIn(view, animIn);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    // Clearing drops the filled-after scale transform before hiding, so a later
                    // animateCueTipIn starts again from 60%.
                    view.clearAnimation();
                    view.setVisibility(View.GONE);
                }
            }
        }, toMakeInvisible);
    }

    /**
     * Returns an animator with zero duration, so when started it jumps straight to 45 degrees for
     * a positive offset, or back to 0 for a zero or negative offset. The caller must start it.
     */
    public ObjectAnimator getRotateAnimator(float offset, View view) {
        ObjectAnimator animator = null;
        if (offset > 0) {
            animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0, 45);
        } else {
            animator = ObjectAnimator.ofFloat(view, View.ROTATION, 45, 0);
        }
        animator.setDuration(0);
        return animator;
    }

    /**
     * Starts the rotate resource animation for a positive offset and the reverse_rotate one
     * otherwise; the angles come from those resources.
     */
    public static void rotate(float offset, View view) {
        Animation anim;
        if (offset > 0) {
            anim = android.view.animation.AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate);
        } else {
            anim = android.view.animation.AnimationUtils.loadAnimation(view.getContext(), R.anim.reverse_rotate);
        }
        view.startAnimation(anim);
    }

}

/*
 * Builds a looping press-and-hold cycle on three views at once. The primary view grows to 1.1 and
 * fades to 0.8 alpha, holds there, then returns. Over the same steps the secondary view and the
 * image shrink to 0.85. Each animator spans interval1 + interval2 + interval3 with a
 * ThreeStepInterpolator built from those durations, and all seven play together in one
 * AnimatorSet. createAnimation must come before playAnimation or stopAnimation, since both use the
 * set it stores.
 */
package app.ui.press;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import ui.animation.ThreeStepInterpolator;

public class LongPressAnimation implements PressAnimation {

    private AnimatorSet animatorSet;

    @Override
    public void createAnimation(View primaryView, View secondaryView, ImageView imageView,
                                int interval1, int interval2, int interval3) {
        // Four keyframes with a repeated middle value give rise, hold and fall: three transitions,
        // the same count as the three intervals.
        ObjectAnimator firstAnimatorScaleY = ObjectAnimator.ofFloat(primaryView, "scaleY", 1.0f,
                1.1f, 1.1f, 1.0f);
        // setDuration returns the same animator, so the reassignment changes nothing; intervals
        // 150, 500 and 150 give an 800 ms cycle.
        firstAnimatorScaleY = firstAnimatorScaleY.setDuration(interval1 + interval2 + interval3);
        // RESTART returns to 1.0, which equals the last keyframe, so each new cycle starts without
        // a visible jump.
        firstAnimatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
        firstAnimatorScaleY.setInterpolator(new ThreeStepInterpolator(interval1, interval2, interval3));
        firstAnimatorScaleY.setRepeatMode(ValueAnimator.RESTART);

        // scaleX mirrors scaleY so the growth is uniform in both directions.
        ObjectAnimator firstAnimatorScaleX = ObjectAnimator.ofFloat(primaryView, "scaleX", 1.0f,
                1.1f, 1.1f, 1.0f).
                setDuration(interval1 + interval2 + interval3);
        firstAnimatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
        firstAnimatorScaleX.setInterpolator(new ThreeStepInterpolator(interval1, interval2, interval3));
        firstAnimatorScaleX.setRepeatMode(ValueAnimator.RESTART);

        // Alpha dips to 0.8 and is held through the middle interval along with the scale.
        ObjectAnimator firstAnimatorAlpha = ObjectAnimator.ofFloat(primaryView, "alpha", 1.0f,
                0.8f, 0.8f, 1.0f).
                setDuration(interval1 + interval2 + interval3);
        firstAnimatorAlpha.setRepeatCount(ValueAnimator.INFINITE);
        firstAnimatorAlpha.setInterpolator(new ThreeStepInterpolator(interval1, interval2, interval3));
        firstAnimatorAlpha.setRepeatMode(ValueAnimator.RESTART);


        // The secondary view shrinks to 0.85 while the primary grows, and holds the shrink for the
        // same middle interval.
        ObjectAnimator secondAnimatorScaleY = ObjectAnimator.ofFloat(secondaryView, "scaleY", 1.0f,
                0.85f, 0.85f, 1.0f).
                setDuration(interval1 + interval2 + interval3);
        secondAnimatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimatorScaleY.setInterpolator(new ThreeStepInterpolator(interval1, interval2, interval3));
        secondAnimatorScaleY.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator secondAnimatorScaleX = ObjectAnimator.ofFloat(secondaryView, "scaleX", 1.0f,
                0.85f, 0.85f, 1.0f).
                setDuration(interval1 + interval2 + interval3);
        secondAnimatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimatorScaleX.setInterpolator(new ThreeStepInterpolator(interval1, interval2, interval3));
        secondAnimatorScaleX.setRepeatMode(ValueAnimator.RESTART);

        // The image uses the same shrink keyframes and timing as the secondary view.
        ObjectAnimator thirdAnimatorScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f,
                0.85f, 0.85f, 1.0f).
                setDuration(interval1 + interval2 + interval3);
        thirdAnimatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
        thirdAnimatorScaleY.setInterpolator(new ThreeStepInterpolator(interval1, interval2, interval3));
        thirdAnimatorScaleY.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator thirdAnimatorScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f,
                0.85f, 0.85f, 1.0f).
                setDuration(interval1 + interval2 + interval3);
        thirdAnimatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
        thirdAnimatorScaleX.setInterpolator(new ThreeStepInterpolator(interval1, interval2, interval3));
        thirdAnimatorScaleX.setRepeatMode(ValueAnimator.RESTART);

        // Replacing the reference does not cancel an earlier set that may still be running.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(firstAnimatorScaleX, firstAnimatorScaleY, firstAnimatorAlpha, secondAnimatorScaleX, secondAnimatorScaleY, thirdAnimatorScaleX, thirdAnimatorScaleY);
    }

    @Override
    public void playAnimation() {
        // Throws NullPointerException if createAnimation has not been called yet.
        animatorSet.start();
    }

    @Override
    public void stopAnimation() {
        // cancel leaves each animated property at its current value instead of restoring 1.0.
        animatorSet.cancel();
    }
}

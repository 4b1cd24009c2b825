/*
 * Builds a looping pulse that beats twice per cycle on three views at once. The primary view grows
 * to 1.1 and dims to 0.9 alpha, while the secondary view and the image shrink to 0.9. Every
 * animator shares one cycle length and a FourStepInterpolator made from the same four durations,
 * and all seven run together in one AnimatorSet. createAnimation must run before playAnimation or
 * stopAnimation, since both use the set it stores.
 */
package app.ui.press;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import ui.animation.FourStepInterpolator;

public class DoubleTapAnimation implements PressAnimation {

    private AnimatorSet animatorSet;

    @Override
    public void createAnimation(View primaryView, View secondaryView, ImageView imageView,
                                int interval1, int interval2, int interval3) {
        // The second interval is split into two beats: 3/5 and 2/5 of it.
        int interval4 = (interval2 * 3) / 5;
        // Integer division truncates each part, so the two beats can sum to less than interval2: 7
        // gives 4 and 2, which makes the cycle 1 ms shorter.
        int interval5 = (interval2 * 2) / 5;

        // Five keyframe values give four transitions between them, the same count as the durations
        // passed to the interpolator.
        ObjectAnimator firstAnimatorScaleY = ObjectAnimator.ofFloat(primaryView, "scaleY",
                1.0f, 1.1f, 1.0f, 1.1f, 1.0f);
        // The cycle length is the sum of the four steps; for example, intervals 100, 100 and 200
        // give 100 + 60 + 40 + 200 = 400 ms.
        ObjectAnimator firstAnimatorScaleYFinal = firstAnimatorScaleY.setDuration(interval1 + interval4 + interval5 + interval3);
        // RESTART jumps back to the first keyframe on each repeat, but the first and last values
        // are both 1.0, so no jump is visible.
        firstAnimatorScaleYFinal.setRepeatCount(ValueAnimator.INFINITE);
        firstAnimatorScaleYFinal.setInterpolator(new FourStepInterpolator(interval1, interval4, interval5, interval3));
        firstAnimatorScaleYFinal.setRepeatMode(ValueAnimator.RESTART);


        // scaleX repeats the scaleY keyframes so the view grows evenly in both directions.
        ObjectAnimator firstAnimatorScaleX = ObjectAnimator.ofFloat(primaryView, "scaleX",
                1.0f, 1.1f, 1.0f, 1.1f, 1.0f).
                setDuration(interval1 + interval4 + interval5 + interval3);
        firstAnimatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
        firstAnimatorScaleX.setInterpolator(new FourStepInterpolator(interval1, interval4, interval5, interval3));
        firstAnimatorScaleX.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator firstAnimatorAlpha = ObjectAnimator.ofFloat(primaryView, "alpha",
                1.0f, 0.9f, 1.0f, 0.9f, 1.0f).
                setDuration(interval1 + interval4 + interval5 + interval3);
        firstAnimatorAlpha.setRepeatCount(ValueAnimator.INFINITE);
        firstAnimatorAlpha.setInterpolator(new FourStepInterpolator(interval1, interval4, interval5, interval3));
        firstAnimatorAlpha.setRepeatMode(ValueAnimator.RESTART);

        // The secondary view moves opposite to the primary, shrinking to 0.9 at the same moments
        // the primary grows to 1.1.
        ObjectAnimator secondAnimatorScaleY = ObjectAnimator.ofFloat(secondaryView, "scaleY",
                1.0f, 0.9f, 1.0f, 0.9f, 1.0f).
                setDuration(interval1 + interval4 + interval5 + interval3);
        secondAnimatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimatorScaleY.setInterpolator(new FourStepInterpolator(interval1, interval4, interval5, interval3));
        secondAnimatorScaleY.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator secondAnimatorScaleX = ObjectAnimator.ofFloat(secondaryView, "scaleX",
                1.0f, 0.9f, 1.0f, 0.9f, 1.0f).
                setDuration(interval1 + interval4 + interval5 + interval3);
        secondAnimatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimatorScaleX.setInterpolator(new FourStepInterpolator(interval1, interval4, interval5, interval3));
        secondAnimatorScaleX.setRepeatMode(ValueAnimator.RESTART);

        // The image follows exactly the same shrink keyframes and timing as the secondary view.
        ObjectAnimator thirdAnimatorScaleY = ObjectAnimator.ofFloat(imageView, "scaleY",
                1.0f, 0.9f, 1.0f, 0.9f, 1.0f).
                setDuration(interval1 + interval4 + interval5 + interval3);
        thirdAnimatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
        thirdAnimatorScaleY.setInterpolator(new FourStepInterpolator(interval1, interval4, interval5, interval3));
        thirdAnimatorScaleY.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator thirdAnimatorScaleX = ObjectAnimator.ofFloat(imageView, "scaleX",
                1.0f, 0.9f, 1.0f, 0.9f, 1.0f).
                setDuration(interval1 + interval4 + interval5 + interval3);
        thirdAnimatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
        thirdAnimatorScaleX.setInterpolator(new FourStepInterpolator(interval1, interval4, interval5, interval3));
        thirdAnimatorScaleX.setRepeatMode(ValueAnimator.RESTART);

        // Replacing the reference does not cancel an earlier set that may still be running.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(firstAnimatorScaleX, firstAnimatorScaleYFinal, firstAnimatorAlpha, secondAnimatorScaleX, secondAnimatorScaleY, thirdAnimatorScaleX, thirdAnimatorScaleY);
    }

    @Override
    public void playAnimation() {
        // Throws NullPointerException if createAnimation has not been called yet.
        animatorSet.start();
    }

    @Override
    public void stopAnimation() {
        // cancel stops every child animator where it currently is rather than jumping to the end
        // values.
        animatorSet.cancel();
    }
}

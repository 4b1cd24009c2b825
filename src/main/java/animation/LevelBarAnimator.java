/*
 * Drives one bar's height in two phases for each accepted RMS event. onRmsChanged picks a target
 * scale from the level. A fast accelerating expand then grows the bar from its current height to
 * that target over 130 ms. A decelerating shrink follows, bringing it back to twice its radius
 * over 500 ms, and there the animator stops itself. onRmsChanged and animate share the start time,
 * scales and expanding flag, and animate does work only while the animator is running.
 */
package animation;

import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Random;

import com.flipkart.shopsy.customviews.speechrecognitionview.SpeechBarView;

/**
 * An animator that grows and shrinks a single {@link SpeechBarView} according to RMS level changes.
 *
 */

public class LevelBarAnimator implements AnimationController {

    private final SpeechBarView mView;
    private long mStartTime;
    private float mStartScale;
    private float mTargetScale;
    private boolean mExpandingAnimation;
    private boolean mRunning;


    public LevelBarAnimator(SpeechBarView myView) {
        mView = myView;
    }

    private void updateResize(long runTime) {
        int minSize = mView.getRadius() * 2;
        int targetSize = (int) (mView.getMaxHeight() * mTargetScale);

        float input = runTime / (float) 500;
        Interpolator interpolator = new DecelerateInterpolator();
        // The eased value runs from 0 to 1 over 500 ms, so val falls from targetSize to minSize.
        // For example, with target 100 and min 20 at 250 ms, DecelerateInterpolator gives 0.75, so
        // val = 20 + 0.25 * 80 = 40.
        int val = minSize + (int) ((1.0f - interpolator.getInterpolation(input)) * (targetSize - minSize));

        // Frames that would make the bar taller are skipped, so the shrink never raises a bar.
        if (val > mView.getHeight())
            return;

        // Once the height reaches the minimum it is clamped there and running stops until the next
        // accepted RMS event restarts it.
        if (val <= minSize) {
            mView.setHeight(mView.getRadius() * 2);
            mView.update();
            mRunning = false;
        } else {
            mView.setHeight(val);
            mView.update();
        }
    }

    private void updateExpand(long runTime) {
        int height = mView.getHeight();
        int startHeight = (int) (mStartScale * mView.getMaxHeight());
        int targetHeight = (int) (mView.getMaxHeight() * mTargetScale);

        float input = runTime / (float) 130;

        // AccelerateInterpolator squares the input: at 65 ms the input is 0.5, so the bar has
        // covered a quarter of the distance. Beyond 130 ms val overshoots and is clamped below.
        int val = startHeight + (int) (new AccelerateInterpolator().getInterpolation(input) * (targetHeight - startHeight));

        // The expand phase never lowers the bar.
        if (val < height)
            return;
        boolean finished = val >= targetHeight;

        if (!finished) {
            mView.setHeight(val);
        } else {
            mView.setHeight(targetHeight);
        }
        mView.update();

        // Restarting the clock here makes the shrink's 500 ms count from the moment the target was
        // reached.
        if (finished) {
            mExpandingAnimation = false;
            mStartTime = SystemClock.elapsedRealtime();
        }
    }

    // true when the bar is already taller than the requested scale
    private boolean shouldAnimate(float scaleFactor) {
        return ((float) mView.getHeight() / mView.getMaxHeight()) > scaleFactor;
    }

    @Override
    public void animate() {
        if (mRunning) {
            long runTime = SystemClock.elapsedRealtime() - mStartTime;
            if (mExpandingAnimation)
                updateExpand(runTime);
            else
                updateResize(runTime);
        }
    }

    public void onRmsChanged(float rmsdB) {
        float scale;
        // Below 2 the scale is 0.2. From 2 to 5.5 it is random in [0.3, 1.3) capped at 0.6. Above
        // 5.5 it is random in [0.7, 1.7) capped at 1.
        if (rmsdB < 2.f) {
            scale = 0.2f;
        } else if (rmsdB >= 2.f && rmsdB <= 5.5f) {
            scale = new Random().nextFloat() + 0.3f;
            if (scale > 0.6f)
                scale = 0.6f;
        } else {
            scale = new Random().nextFloat() + 0.7f;
            if (scale > 1.f)
                scale = 1.f;
        }

        // A quieter event never interrupts a bar that is already taller than its new target.
        if (shouldAnimate(scale))
            return;

        // Expansion starts from the current height, so it picks up smoothly from any point of a
        // running animation.
        mStartScale = (float) mView.getHeight() / mView.getMaxHeight();
        mTargetScale = scale;
        mStartTime = SystemClock.elapsedRealtime();
        mExpandingAnimation = true;
        mRunning = true;
    }

    @Override
    public void start() {
        mRunning = true;
    }

    @Override
    public void stop() {
        mRunning = false;

    }
}

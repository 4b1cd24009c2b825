/*
 * Shows a hardware test's screen with a progress bar animated from 0 to 100, and passes the test's
 * result to the host listener only once the animation has ended or been cancelled and an outcome
 * has also arrived. onCreateView inflates the layout, wires the skip button, lets a subclass fill
 * the icon, title and body through setupViews, and builds the animator. onTestSelected then keeps
 * the test, starts the animation when shouldAutoPlayAnimation allows, and asks the TestManager to
 * start the test. The animator callbacks and onTestFinished share the finished flag and the stored
 * result, so whichever of the two arrives second sends the report.
 */
package com.flipkart.dallanex.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.hardware.LayoutIds;
import app.hardware.ViewIds;
import app.hardware2.TestOutcome;
import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.customviews.FitStyleGradientProgressView;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

/**
 * Base class for the test UI fragments that show an animation and passes it's state automatically
 */

public abstract class AnimatedTestFragment extends HardwareTestFragment implements Animator.AnimatorListener {

    /**
     * Created in onCreateView and null before it, so endAnimation, pauseAnimation, resumeAnimation
     * and showProgressAnimation need the view to exist first.
     */
    protected ObjectAnimator animator;
    /**
     * Set by both the end and the cancel callbacks, and never cleared in this class.
     */
    private boolean finished;
    private HardwareTest test;
    private TestOutcome result;

    /**
     * Called from the animation callbacks and from onTestFinished, so the order in which they
     * arrive does not matter. For example, if the outcome comes at 800 ms and a 2000 ms animation
     * ends at 2000 ms, the report goes out at 2000 ms.
     */
    private void notifyResult() {
        if (listener != null && result != null && finished) {
            listener.onTestFinished(test, result);
        }
    }

    protected void endAnimation() {
        // Ending the animator jumps the progress to 100 and fires onAnimationEnd on its listeners,
        // which can send the stored result at once.
        animator.end();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation counts as finished, so a pending result is still reported.
        this.finished = true;
        notifyResult();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.finished = true;
        notifyResult();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.content_fk_auto, container, false);

        FitStyleGradientProgressView progressView = (FitStyleGradientProgressView) v.findViewById(ViewIds.progressView);
        ImageView hwImg = (ImageView) v.findViewById(ViewIds.imgHardware);
        final TextView menuTitle = (TextView) v.findViewById(ViewIds.txtTestHwMsg);
        TextView menuDesc = (TextView) v.findViewById(ViewIds.txtFeatureAutoTestMsg);

        final TextView skipButton = (TextView) v.findViewById(ViewIds.txtSkipTest);
        // Does nothing until a test has been selected. It disables itself before failing the test
        // with the reason "SKIPPED", which onTestFinished picks out to report without waiting for
        // the animation.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnimatedTestFragment.this.test != null) {
                    skipButton.setClickable(false);
                    AnimatedTestFragment.this.test.testFailed("SKIPPED");
                }
            }
        });

        // Runs before the animator is built, so subclasses can fill the views but cannot reach the
        // animator from setupViews.
        setupViews(hwImg, menuTitle, menuDesc);

        // Animates the view's "progress" property by name from 0 to 100. The duration and listener
        // are set later, in showProgressAnimation.
        this.animator = ObjectAnimator.ofFloat(progressView, "progress", 0, 100);

        return v;
    }

    protected abstract void setupViews(ImageView icon, TextView title, TextView body);

    @Override
    public abstract void onSubStateFinished(State2 state);

    @Override
    public abstract void onSubStatePreExecute(State2 state);

    @Override
    public void onTestFinished(TestManager testManager, HardwareTest test, TestOutcome testOutcome) {
        // A skipped outcome is passed on at once instead of waiting for the animation to finish,
        // and is not kept, so the animation's end does not report it again.
        if (!testOutcome.isStatus() && "SKIPPED".equals(testOutcome.getFailureReason())) {
            if (listener != null) {
                listener.onTestFinished(test, testOutcome);
            }
        } else {
            // If the animation has already finished this reports at once; otherwise the outcome
            // waits here for onAnimationEnd or onAnimationCancel.
            this.result = testOutcome;
            notifyResult();
        }
    }

    @Override
    public void onTestSelected(TestManager testManager, HardwareTest test) {
        // Kept so the skip button can fail this test.
        this.test = test;
        // Subclasses that return false start the animation themselves from their sub-state
        // callbacks.
        if (shouldAutoPlayAnimation()) {
            showProgressAnimation(this);
        }
        testManager.startTest();
    }

    protected boolean shouldAutoPlayAnimation() {
        return true;
    }

    public void pauseAnimation() {
        // Animator.pause and resume exist only from API 19 (KITKAT); on older devices both calls
        // are skipped and the animation keeps running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.pause();
        }
    }

    public void resumeAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.resume();
        }
    }

    public void showProgressAnimation(Animator.AnimatorListener listener) {
        // Uses a default duration of 2000 ms.
        showProgressAnimation(listener, 2000);
    }

    public void showProgressAnimation(Animator.AnimatorListener listener, int animDuration) {
        // Adds the listener to the one shared animator, then starts the animation again from 0
        // with the given duration.
        animator.addListener(listener);
        animator.setDuration(animDuration);
        animator.start();
    }
}

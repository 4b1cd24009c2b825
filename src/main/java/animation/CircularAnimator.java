/*
 * Moves each bar up and down on a sine wave around its start Y, one full wave every 1500 ms, with
 * each bar shifted 60 degrees in phase from the one before. start must run before animate does any
 * work, and animate computes a single frame from the clock, so it has to be called again for every
 * frame.
 */
package animation;

import android.os.SystemClock;

import java.util.List;

import com.flipkart.shopsy.customviews.speechrecognitionview.SpeechBarView;

/**
 * An animator that moves the bars up and down along a sine wave.
 *
 */

public class CircularAnimator implements AnimationController {


    private final int mRadius;
    private final List<SpeechBarView> mBars;
    private long mStartTime;
    private boolean mRunning;

    public CircularAnimator(List<SpeechBarView> views, int radius) {
        mRadius = radius;
        mBars = views;
    }

    private void updateView(SpeechBarView myView, long runTime, int rotation) {
        // The phase is the elapsed fraction of 1500 ms times 360 degrees, plus 60 degrees per bar
        // index. For example, at 375 ms bar 1 gets sin(150°) = 0.5, so a radius of 20 moves it 10
        // px.
        myView.setY((int) (Math.sin(Math.toRadians(runTime / 1500.f * 360.f + rotation * 60.f)) * mRadius) + myView.getStartY());
        myView.update();
    }

    @Override
    public void animate() {
        if (mRunning)
            update(mBars);
    }

    @Override
    public void start() {
        mRunning = true;
        mStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void stop() {
        mRunning = false;

    }

    public void update(List<SpeechBarView> mBars) {
        long currentTime = SystemClock.elapsedRealtime();
        // The start time moves forward by one period rather than being reset, which keeps runTime
        // within about one wave and keeps the phase continuous.
        if ((currentTime - mStartTime) > 1500)
            mStartTime += 1500;
        long runTime = currentTime - mStartTime;

        int i = 0;
        for (SpeechBarView bar : mBars) {
            updateView(bar, runTime, i);
            i++;
        }
    }
}

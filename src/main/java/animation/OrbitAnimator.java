/*
 * Rotates the bars about a fixed center, each starting from the position it had when the animator
 * was built. In each 2000 ms cycle the first bar turns steadily through two full turns. Every
 * later bar adds an eased offset that grows during the first second and falls back to zero in the
 * second, so the bars fan out and regroup. start records the clock and must come before animate
 * does any work.
 */
package animation;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import com.flipkart.shopsy.customviews.speechrecognitionview.SpeechBarView;

/**
 * An animator that rotates the bars around a center point.
 *
 */

public class OrbitAnimator implements AnimationController {

    private final List<SpeechBarView> mBars;
    private final int mCenterX;
    private final int mCenterY;
    /**
     * Each frame rotates from these saved origins rather than from current positions. The list
     * index pairs each origin with its bar.
     */
    private final List<Point> mOrigins;
    private long mStartTime;
    private boolean mRunning;

    public OrbitAnimator(List<SpeechBarView> mBars, int centerX, int centerY) {
        mCenterX = centerX;
        mCenterY = centerY;
        this.mBars = mBars;
        mOrigins = new ArrayList<>();
        for (SpeechBarView bar : mBars) {
            mOrigins.add(new Point(bar.getX(), bar.getY()));
        }
    }

    private float followerBarRotation(long runTime, int num) {
        int waitTime = 1000;
        int movementRate = 40;

        float accelerate;

        //rotation when spreading out
        if (runTime <= waitTime) {
            accelerate = new AccelerateDecelerateInterpolator().getInterpolation(runTime / (float) (
                    waitTime)
            );
            // num is the list size minus the index. With 5 bars, the bar at index 1 gets num 4 and
            // reaches a 160 degree offset at 1000 ms.
            return num * movementRate * accelerate;
        }
        //rotation when bars are returning to position
        long fixedTime = runTime - waitTime;
        accelerate = -new AccelerateDecelerateInterpolator().getInterpolation(fixedTime / (float) (
                waitTime));
        // The second second subtracts the eased amount, bringing the offset back to 0 at 2000 ms.
        return num * movementRate + num * movementRate * accelerate;
    }

    private void updateView(SpeechBarView myView, double rotation, Point center) {
        double theta = Math.toRadians(rotation);
        double cosRotation = Math.cos(theta);
        double sinRotation = Math.sin(theta);

        int startX = mCenterX, startY = mCenterY;

        // Standard 2D rotation of the origin point about the center by theta.
        int rotatedX = startX + (int) ((center.x - startX) * cosRotation - (center.y - startY) * sinRotation);
        int rotatedY = startY + (int) ((center.x - startX) * sinRotation + (center.y - startY) * cosRotation);

        myView.setX(rotatedX);
        myView.setY(rotatedY);
        myView.update();
    }

    @Override
    public void animate() {
        if (!mRunning)
            return;

        float rate = 2.f;
        int dur = 2000;


        long currentTime = SystemClock.elapsedRealtime();
        if ((currentTime - mStartTime) > dur)
            mStartTime += dur;

        long runTime = currentTime - mStartTime;

        // A rate of 2 gives two turns per cycle: at 500 ms the rotation is 0.25 * 360 * 2 = 180
        // degrees.
        float rotation = runTime / (float) (dur) * 360 * rate;
        int num = 0;
        for (SpeechBarView bar : mBars) {
            float r;
            //steady turning rotation of lead bar
            if (num <= 0) {
                //lead bar stays steady
                r = rotation;
            } else {
                //follower bars trail by an offset that depends on their place in the list
                r = followerBarRotation(runTime, mBars.size() - num);
                r = r + rotation;
            }
            // The bar list must not have grown since construction, or this lookup has no origin
            // for the new bar.
            updateView(bar, r, mOrigins.get(num));
            ++num;
        }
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
}

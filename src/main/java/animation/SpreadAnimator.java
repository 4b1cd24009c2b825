/*
 * Moves each bar in a straight line from its start position to one of ten points spaced 36 degrees
 * apart on a circle around the center, starting at the top, over 300 ms. start builds the targets
 * and records the clock. animate places every bar each frame and calls stop on the last one, and
 * stop notifies the optional listener. Bar i goes to target i, so the list can hold at most ten
 * bars.
 */
package animation;

import android.graphics.Point;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import com.flipkart.shopsy.customviews.speechrecognitionview.SpeechBarView;

/**
 * An animator that moves the bars from their start positions out to points on a circle.
 *
 */

public class SpreadAnimator implements AnimationController {

    private final List<SpeechBarView> mBars;
    private final int mCenterX;
    private final int mCenterY;
    private final int mRadius;
    private final List<Point> targets = new ArrayList<>();
    private long mStartTime;
    private boolean mRunning;
    private OnInterpolationFinishedListener mListener;

    public SpreadAnimator(List<SpeechBarView> mBars, int centerX, int centerY, int radius) {
        mCenterX = centerX;
        mCenterY = centerY;
        this.mBars = mBars;
        mRadius = radius;
    }

    private void initialize() {
        Point first = new Point();
        first.x = mCenterX;
        first.y = mCenterY - mRadius;

        // Ten steps of 36 degrees cover the whole circle, beginning at the point directly above
        // the center.
        for (int i = 0; i < 10; i++) {
            Point p = new Point(first);
            rotatePoint(i * 36, p);
            targets.add(p);
        }
    }

    private void rotatePoint(double rotation, Point center) {
        double theta = Math.toRadians(rotation);
        double cosRotation = Math.cos(theta);
        double sinRotation = Math.sin(theta);

        int startX = mCenterX, startY = mCenterY;

        int rotatedX = startX + (int) ((center.x - startX) * cosRotation - (center.y - startY) * sinRotation);
        int rotatedY = startY + (int) ((center.x - startX) * sinRotation + (center.y - startY) * cosRotation);

        center.x = rotatedX;
        center.y = rotatedY;
    }

    @Override
    public void animate() {
        if (!mRunning)
            return;

        float interpolationDuration = 300.f;

        long runTime = SystemClock.elapsedRealtime() - mStartTime;
        // Clamping to 300 leaves the bars exactly on their targets and lets the equality check
        // below detect the final frame.
        if (runTime > interpolationDuration)
            runTime = (long) interpolationDuration;

        int i = 0;
        for (SpeechBarView bar : mBars) {
            int startX = bar.getStartX();
            int startY = bar.getStartY();
            int diffX = targets.get(i).x - bar.getStartX();
            int diffY = targets.get(i).y - bar.getStartY();
            // Linear interpolation: with start X 50 and target X 150, the bar sits at 50 + 100 *
            // 0.5 = 100 at 150 ms.
            bar.setX(startX + (int) (diffX * (runTime / interpolationDuration)));
            bar.setY(startY + (int) (diffY * (runTime / interpolationDuration)));

            bar.update();
            i++;
        }
        // Exact equality holds because runTime was clamped to exactly 300 above.
        if (runTime == interpolationDuration) {
            stop();
        }
    }

    public void setOnInterpolationFinishedListener(OnInterpolationFinishedListener listener) {
        this.mListener = listener;
    }

    @Override
    public void start() {
        mRunning = true;
        mStartTime = SystemClock.elapsedRealtime();
        initialize();
    }

    @Override
    public void stop() {
        // The listener fires whether stop comes from the end of the interpolation or from a direct
        // call.
        mRunning = false;
        if (mListener != null)
            mListener.onFinished();
    }

    public interface OnInterpolationFinishedListener {
        void onFinished();
    }
}

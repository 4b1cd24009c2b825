/*
 * Turns touch gestures into discrete frame moves on a ViewInteractionListener. While a finger
 * moves, each time it travels past the x or y threshold from the last anchor point, one move is
 * sent in the matching direction and the anchor resets. On release, a fling animation seeded with
 * the last recorded velocity keeps sending moves in the last direction each time its value passes
 * the threshold again. Registered interaction listeners hear when a touch starts and ends, and
 * getLastScrollDirection exposes the latest move's direction.
 */
package com.flipkart.m360imageviewer.switcher;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.flipkart.m360imageviewer.GridDirections;
import com.flipkart.m360imageviewer.ViewInteractionListener;

import java.util.ArrayList;
import java.util.List;

public class DefaultFrameSwitcher implements FrameSwitcher {
    public static int defaultXThresholdDp = 10;
    public static int defaultYThresholdDp = 20;

    /**
     * The setters keep each negative threshold equal to the negation of its positive one.
     */
    protected float xThresholdPx;
    protected float yThresholdPx;
    protected float negXThresholdPx;
    protected float negYThresholdPx;

    /**
     * Velocity in pixels per second, taken from the axis that matches the direction at the last
     * threshold-crossing move. It seeds the fling on release and is zeroed on touch down.
     */
    float velocity = 0;
    protected VelocityTracker velocityTracker = null;
    protected FloatValueHolder flingVelocity;
    protected FlingAnimation flingAnimation;
    protected FlingCallback flingCallback;
    protected float touchStartX, touchStartY;
    /**
     * Direction code of the latest move, from 0 to 3 as in touchEvent. It starts at 1 and also
     * steers the fling.
     */
    protected int lastScrollDirection = 1;
    ViewInteractionListener dataLoader;
    List<UserInteractionListener> listeners;

    public DefaultFrameSwitcher(Context context) {
        setXDirectionThresholdInPx(GridDirections.convertDpToPixel(defaultXThresholdDp, context));
        setYDirectionThresholdInPx(GridDirections.convertDpToPixel(defaultYThresholdDp, context));
    }

    @Override
    public void addUserInteractionListener(UserInteractionListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Null and repeated listeners are ignored, so each listener is notified once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Stops a running fling on touch down so it no longer moves frames under the finger, and
     * zeroes the reference value the callback measures steps from.
     */
    protected void cancelAnimation() {
        if (flingAnimation != null) {
            flingAnimation.cancel();
            getFlingCallback().clearValue();
        }
    }

    protected FlingCallback getFlingCallback() {
        if (flingCallback == null) {
            flingCallback = new FlingCallback();
        }
        return flingCallback;
    }

    @Override
    public int getLastScrollDirection() {
        return lastScrollDirection;
    }

    protected void notifyActionDown() {
        if (listeners != null) {
            for (UserInteractionListener listener : listeners) {
                listener.onActionDown();
            }
        }
    }

    protected void notifyActionUp() {
        if (listeners != null) {
            for (UserInteractionListener listener : listeners) {
                listener.onActionUp();
            }
        }
    }

    @Override
    public void removeUserInteractionListener(UserInteractionListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void setM360ViewDataLoader(ViewInteractionListener dataLoader) {
        this.dataLoader = dataLoader;
    }

    public void setXDirectionThresholdInPx(float thresholdPx) {
        this.xThresholdPx = thresholdPx;
        this.negXThresholdPx = thresholdPx * -1;
    }

    public void setYDirectionThresholdInPx(float thresholdPx) {
        this.yThresholdPx = thresholdPx;
        this.negYThresholdPx = thresholdPx * -1;
    }

    /**
     * The animation and its value holder are created once and reused. Each fling resets the value
     * to 0 and starts from the given velocity, so the callback sees a running offset from the
     * release point.
     */
    protected void startFling(float velocity) {
        if (flingAnimation == null) {
            flingVelocity = new FloatValueHolder();
            flingAnimation = new FlingAnimation(flingVelocity);
            flingAnimation.addUpdateListener(getFlingCallback());
        }
        flingVelocity.setValue(0);
        flingAnimation.setStartVelocity(velocity);
        flingAnimation.start();
    }

    @Override
    public boolean touchEvent(MotionEvent event) {
        // With no target for moves, no events are consumed.
        if (dataLoader == null) {
            return false;
        }
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch that never crosses a threshold leaves this at 0, so its release starts a
                // fling with no velocity.
                velocity = 0;
                cancelAnimation();
                notifyActionDown();

                touchStartX = event.getX();
                touchStartY = event.getY();

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }

                velocityTracker.addMovement(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                // A unit of 1000 gives velocities in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                boolean loadData = false;

                float touchMovedX = event.getX();
                float touchMovedY = event.getY();
                int direction = lastScrollDirection;

                // Directions: 0 and 1 for x moving back and forward, 2 and 3 for y moving back and forward
                if (touchMovedX - touchStartX > xThresholdPx) {
                    velocity = velocityTracker.getXVelocity();
                    loadData = true;
                    direction = 1;
                } else if (touchMovedX - touchStartX < negXThresholdPx) {
                    velocity = velocityTracker.getXVelocity();
                    loadData = true;
                    direction = 0;
                } else if (touchMovedY - touchStartY > yThresholdPx) {
                    velocity = velocityTracker.getYVelocity();
                    loadData = true;
                    direction = 3;
                } else if (touchMovedY - touchStartY < negYThresholdPx) {
                    velocity = velocityTracker.getYVelocity();
                    loadData = true;
                    direction = 2;
                }

                // Example: with xThresholdPx 20 and a start x of 100, a move to 125 gives 25 > 20,
                // so direction 1 is sent and the anchor becomes 125; the next frame needs x above
                // 145. X is checked first, so a diagonal past both thresholds counts as
                // horizontal.
                if (dataLoader != null && loadData) {
                    lastScrollDirection = direction;
                    dataLoader.move(direction);
                    touchStartX = touchMovedX;
                    touchStartY = touchMovedY;
                }

                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel both pass the last recorded velocity to the fling and free
                // the tracker. Listeners hear of it after the fling has started.
                startFling(velocity);
                velocityTracker.recycle();
                velocityTracker = null;
                notifyActionUp();
                return true;
            case MotionEvent.ACTION_OUTSIDE:
                return true;
        }
        return false;
    }

    /**
     * Turns the fling's changing value into frame moves. Each time the value has moved past the
     * threshold for lastScrollDirection since the last step, it sends one move and makes the
     * current value the new reference.
     */
    private class FlingCallback
            implements DynamicAnimation.OnAnimationUpdateListener {
        float lastValue;

        public void clearValue() {
            lastValue = 0;
        }

        @Override
        public void onAnimationUpdate(DynamicAnimation animation, float v, float vel) {
            // Example: for direction 0 with negXThresholdPx -20 and lastValue 0, v of -15 sends
            // nothing, while v of -25 gives diff -25 and sends move(0); the next step then needs v
            // below -45.
            float diff = v - lastValue;
            boolean loadData = false;
            switch (lastScrollDirection) {
                case 0:
                    loadData = (diff < negXThresholdPx);
                    break;
                case 2:
                    loadData = (diff < negYThresholdPx);
                    // falls through: also loads on a change beyond the positive y threshold
                case 3:
                    loadData = loadData || (diff > yThresholdPx);
                    break;
                case 1:
                    loadData = (diff > xThresholdPx);
                    break;
            }

            if (loadData && dataLoader != null) {
                dataLoader.move(lastScrollDirection);
                lastValue = v;
            }
        }
    }
}

/*
 * Lets a single child be dragged or flung up and down by translating it between an open position,
 * an initial peek position and the layout's own height, where the child sits off the bottom. Every
 * touch first passes through dispatchTouchEvent. While this layout owns the gesture, it moves the
 * child itself; once the child reaches the open position, it hands the gesture to the child.
 * Releases and flings call endScroll, which animates a Scroller toward the nearest stop.
 * computeScroll then applies each Scroller step through setPosition, which also reports progress
 * to the listener. Positions are child translations in pixels, so a smaller value sits higher.
 */
package com.flipkart.chat.ui.builder.ui.customview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

public class ScrollToRevealLayout extends FrameLayout {
    /**
     * Set after the children have received one synthetic cancel in the current gesture, so they
     * never get a second one.
     */
    private boolean mCancelEventSent;
    /**
     * Current translation of the child in pixels; the stops and the completion are all measured
     * from it.
     */
    int mCurrY;
    int mFinalPosition;
    private GestureDetector mGestureDetector;
    int mInitialPosition;
    private OnPositionChangeListener mListener;
    Scroller mScroller;
    private int mStartY;
    private int mTouchDistance;
    private int mTouchSlop;
    /**
     * Says whether the current drag moves the child through this layout (PARENT) or is passed on
     * to the child's own scrolling (CHILD).
     */
    TouchTarget mTouchTarget;
    
    private enum TouchTarget {
        PARENT,
        CHILD
    }

    public interface OnPositionChangeListener {
        void onPositionChanged(int i, float f);
    }

    public ScrollToRevealLayout(Context context) {
        super(context);
        this.mTouchTarget = TouchTarget.PARENT;
        init(context);
    }

    public ScrollToRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mTouchTarget = TouchTarget.PARENT;
        init(context);
    }

    public ScrollToRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mTouchTarget = TouchTarget.PARENT;
        init(context);
    }

    /**
     * Picks whichever of the open, initial and closed (measured height) positions lies nearest
     * currY. With initial 600, final 100, height 1000 and currY 400, the distances are 200, 300
     * and 600, so it returns 600.
     */
    private int getClosestEndY(int currY) {
        int distanceToClose = Math.abs(this.mInitialPosition - currY);
        int distanceToOpen = Math.abs(this.mFinalPosition - currY);
        int maxDistance = Math.abs(getMeasuredHeight() - currY);
        int minimumDistance = Math.min(Math.min(distanceToOpen, distanceToClose), maxDistance);
        // When distances are equal, open wins first, then initial, then closed.
        if (minimumDistance == distanceToOpen) {
            return this.mFinalPosition;
        }
        if (minimumDistance == distanceToClose) {
            return this.mInitialPosition;
        }
        if (minimumDistance == maxDistance) {
            return getMeasuredHeight();
        }
        return this.mInitialPosition;
    }

    /**
     * Throws instead of returning false, so any child count other than one fails during layout.
     */
    private boolean hasCorrectChildrenCount() {
        if (getChildCount() == 1) {
            return true;
        }
        throw new IllegalStateException("This view needs exactly 1 child to function correctly.");
    }

    private void init(Context context) {
        this.mScroller = new Scroller(context);
        this.mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings only steer the layout while it owns the gesture; otherwise the default
                // listener result is returned.
                if (ScrollToRevealLayout.this.mTouchTarget != TouchTarget.PARENT) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                int startY = ScrollToRevealLayout.this.mCurrY;
                int minY = ScrollToRevealLayout.this.mFinalPosition;
                // Below the initial position the fling may run down to the closed position; at or
                // above it, the fling stops at the initial position.
                int maxY = ScrollToRevealLayout.this.mCurrY > ScrollToRevealLayout.this.mInitialPosition ? ScrollToRevealLayout.this.getMeasuredHeight() : ScrollToRevealLayout.this.mInitialPosition;
                ScrollToRevealLayout.this.mScroller.forceFinished(true);
                ScrollToRevealLayout.this.mScroller.fling(0, startY, 0, (int) velocityY, 0, Integer.MAX_VALUE, minY, maxY);
                // The fling only predicts where and after how long the motion would stop.
                // endScroll then replaces it with a scroll from mCurrY to the stop nearest that
                // predicted Y, over the fling's duration.
                ScrollToRevealLayout.this.endScroll(ScrollToRevealLayout.this.mScroller.getFinalY(), ScrollToRevealLayout.this.mScroller.getDuration());
                return true;
            }
        });
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void setPosition(int amount) {
        getChildAt(0).setTranslationY((float) amount);
        this.mCurrY = amount;
        float completion = getCompletion();
        // Dropping below the initial position, where completion is negative, hands touches back to
        // this layout.
        if (completion < 0.0f) {
            this.mTouchTarget = TouchTarget.PARENT;
        }
        if (this.mListener != null) {
            this.mListener.onPositionChanged(amount, completion);
        }
    }

    /**
     * Reports whether the view can still scroll toward its top; this decides when a downward drag
     * returns to this layout.
     */
    protected boolean canScrollUp(View view) {
        boolean retVal;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                // On old platforms a list counts as at its top when it is empty, or when its first
                // item is shown and not cut off by the top padding.
                if (absListView.getChildCount() <= 0 || (absListView.getFirstVisiblePosition() <= 0 && absListView.getChildAt(0).getTop() >= absListView.getPaddingTop())) {
                    retVal = false;
                } else {
                    retVal = true;
                }
                return retVal;
            } else if (view.getScrollY() > 0) {
                return true;
            } else {
                return false;
            }
        } else if (ViewCompat.canScrollVertically(view, -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posted, so the measured height is read when the runnable runs rather than at call time.
     */
    public void close(final boolean animation) {
        post(new Runnable() {
            public void run() {
                ScrollToRevealLayout.this.update(ScrollToRevealLayout.this.getMeasuredHeight(), animation);
            }
        });
    }

    /**
     * As long as the Scroller is still running, its current Y is applied and another animation
     * frame is requested.
     */
    public void computeScroll() {
        super.computeScroll();
        if (this.mScroller.computeScrollOffset()) {
            setPosition(this.mScroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event, including ones consumed below, so flings are caught even
        // while the layout drags the child.
        this.mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        int eventY = (int) event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            this.mCancelEventSent = false;
            // mStartY is reset on every down, whether or not it lands on the child.
            this.mStartY = eventY;
            this.mTouchDistance = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            int yDifference = eventY - this.mStartY;
            this.mTouchDistance += Math.abs(yDifference);
            // While this layout owns the gesture and the move keeps the child below the open
            // position, it moves the child by the finger's delta and consumes the event.
            if (this.mCurrY + yDifference > this.mFinalPosition && this.mTouchTarget == TouchTarget.PARENT) {
                this.mTouchTarget = TouchTarget.PARENT;
                this.mScroller.forceFinished(true);
                setPosition(this.mCurrY + yDifference);
                this.mStartY = eventY;
                // Once the drag passes the touch slop, the children get one cancel so they drop
                // any press they had started.
                if (!this.mCancelEventSent && this.mTouchDistance > this.mTouchSlop) {
                    MotionEvent e = MotionEvent.obtain(event);
                    e.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(e);
                    this.mCancelEventSent = true;
                }
                return true;
            } else if (this.mTouchTarget == TouchTarget.PARENT) {
                // This move would pass the open position. The child snaps there with a 50 ms
                // scroll, which computeScroll applies at once, and the gesture passes to the
                // child.
                yDifference = this.mFinalPosition - this.mCurrY;
                this.mScroller.forceFinished(true);
                this.mScroller.startScroll(0, this.mCurrY, 0, yDifference, 50);
                computeScroll();
                this.mStartY = this.mFinalPosition;
                this.mTouchTarget = TouchTarget.CHILD;
                // The child gets a synthetic down event so it starts a fresh gesture from this
                // point.
                MotionEvent e = MotionEvent.obtain(event);
                e.setAction(MotionEvent.ACTION_DOWN);
                super.dispatchTouchEvent(e);
            }
            // A downward move while the child is already at its top returns the gesture to this
            // layout; otherwise the start point follows the finger.
            if (yDifference <= 0 || canScrollUp(getChildAt(0))) {
                this.mStartY = eventY;
            } else {
                this.mTouchTarget = TouchTarget.PARENT;
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && this.mTouchTarget == TouchTarget.PARENT && this.mScroller.isFinished()) {
            endScroll(this.mCurrY, 500);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Animates from mCurrY to the stop nearest currY. onClose runs as soon as that stop is the
     * closed position, before the animation ends.
     */
    void endScroll(int currY, int duration) {
        int newPosition = getClosestEndY(currY);
        this.mScroller.startScroll(0, this.mCurrY, 0, newPosition - this.mCurrY, duration);
        ViewCompat.postInvalidateOnAnimation(this);
        if (newPosition == getMeasuredHeight()) {
            onClose();
        }
    }

    /**
     * Returns 0 at the initial position, 1 at the open one, and negative values below the initial
     * one. With initial 600 and final 100, mCurrY 350 gives 250 / 500 = 0.5.
     */
    public float getCompletion() {
        return ((float) (this.mInitialPosition - this.mCurrY)) / ((float) (this.mInitialPosition - this.mFinalPosition));
    }

    public boolean isOpen() {
        return getCompletion() > 0.0f;
    }

    protected void onClose() {
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        hasCorrectChildrenCount();
    }

    protected void onOpen() {
    }

    public void revealToInitialPosition(final boolean animation) {
        // Starting from the closed position makes the posted scroll rise from off the bottom;
        // onOpen runs right after that scroll starts.
        this.mCurrY = getMeasuredHeight();
        post(new Runnable() {
            public void run() {
                ScrollToRevealLayout.this.update(ScrollToRevealLayout.this.mInitialPosition, animation);
                ScrollToRevealLayout.this.onOpen();
            }
        });
    }

    public void setFinalPosition(int position) {
        this.mFinalPosition = position;
    }

    public void setInitialPosition(int position) {
        this.mInitialPosition = position;
    }

    public void setPositionChangeListener(OnPositionChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * The duration is 500 ms, or 0, in which case the jump shows at the next computeScroll.
     * Nothing happens when newY already equals mCurrY.
     */
    protected void update(int newY, boolean animation) {
        int duration;
        if (animation) {
            duration = 500;
        } else {
            duration = 0;
        }
        if (newY != this.mCurrY) {
            this.mScroller.abortAnimation();
            this.mScroller.startScroll(0, this.mCurrY, 0, -(this.mCurrY - newY), duration);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}

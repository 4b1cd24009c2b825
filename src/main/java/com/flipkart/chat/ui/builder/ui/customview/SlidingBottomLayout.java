/*
 * Stacks two children and slides them together. Opening moves the first child up by the second
 * child's height and brings the second child up into the space below it; closing does the reverse.
 * setState only records the wanted state and requests layout. onMeasure then captures the children
 * and calls refreshState, which runs a 0-to-1 ValueAnimator forward to open or reversed to close.
 * Each frame calls updatePosition and the listener, and the animator's end or cancel commits the
 * state and clears the pending fields; exactly two children are required.
 */
package com.flipkart.chat.ui.builder.ui.customview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingBottomLayout extends FrameLayout {
    SlidePositionChangeListener listener;
    ValueAnimator currentAnimator;
    /**
     * State the running animator is heading to, or null when none runs.
     */
    State currentAnimatorTargetState;
    State currentState;
    private View firstChild;
    /**
     * Animation flag from the last setState. It is reset once an animation starts, so later
     * measure passes don't animate.
     */
    private boolean animated;
    private long duration;
    private int parentHeight;
    View secondChild;
    /**
     * State requested by setState and not yet reached; an animation's end sets it back to null.
     */
    State targetState;

    class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        PositionUpdateListener() {
        }

        public void onAnimationUpdate(ValueAnimator animation) {
            float f = animation.getAnimatedFraction();
            SlidingBottomLayout.this.updatePosition(f);
            if (SlidingBottomLayout.this.listener != null) {
                SlidingBottomLayout.this.listener.onSlidePositionChange(f);
            }
        }
    }

    class VisibilityAnimatorListener implements Animator.AnimatorListener {
        final State animTargetState;

        VisibilityAnimatorListener(State state) {
            this.animTargetState = state;
        }

        public void onAnimationStart(Animator animation) {
            // The second child is made visible before opening and hidden only after closing
            // finishes, so it shows for the whole slide.
            if (SlidingBottomLayout.this.currentAnimatorTargetState == State.OPEN) {
                SlidingBottomLayout.this.secondChild.setVisibility(View.VISIBLE);
            }
        }

        public void onAnimationEnd(Animator animation) {
            if (SlidingBottomLayout.this.currentAnimatorTargetState == State.CLOSE) {
                SlidingBottomLayout.this.secondChild.setVisibility(View.INVISIBLE);
            }
            SlidingBottomLayout.this.currentAnimator = null;
            SlidingBottomLayout.this.currentState = this.animTargetState;
            SlidingBottomLayout.this.currentAnimatorTargetState = null;
            SlidingBottomLayout.this.targetState = null;
        }

        /**
         * A cancel, or an end() call from refreshState, commits the state just like a normal
         * finish.
         */
        public void onAnimationCancel(Animator animation) {
            onAnimationEnd(animation);
        }

        public void onAnimationRepeat(Animator animation) {
        }
    }

    public interface SlidePositionChangeListener {
        void onSlidePositionChange(float f);
    }

    public enum State {
        OPEN,
        CLOSE
    }

    public SlidingBottomLayout(Context context) {
        super(context);
        this.currentState = State.OPEN;
        // Starting OPEN with target CLOSE makes the first measure close the layout; since animated
        // is false, the animator gets duration 0.
        this.targetState = State.CLOSE;
        this.animated = false;
        this.currentAnimator = null;
        this.currentAnimatorTargetState = null;
        this.duration = 400;
    }

    public SlidingBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentState = State.OPEN;
        this.targetState = State.CLOSE;
        this.animated = false;
        this.currentAnimator = null;
        this.currentAnimatorTargetState = null;
        this.duration = 400;
    }

    public SlidingBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.currentState = State.OPEN;
        this.targetState = State.CLOSE;
        this.animated = false;
        this.currentAnimator = null;
        this.currentAnimatorTargetState = null;
        this.duration = 400;
    }

    public SlidingBottomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.currentState = State.OPEN;
        this.targetState = State.CLOSE;
        this.animated = false;
        this.currentAnimator = null;
        this.currentAnimatorTargetState = null;
        this.duration = 400;
    }

    private void close(boolean animated) {
        // Reversing runs the fraction from 1 down to 0, so the same position mapping serves both
        // directions.
        getAnimator(animated, State.CLOSE).reverse();
        this.animated = false;
    }

    private ValueAnimator getAnimator(boolean animated, final State animTargetState) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        long j = this.duration;
        if (!animated) {
            j = 0;
        }
        valueAnimator.setDuration(j);
        // The animator and its target are recorded before the animator starts, so refreshState can
        // tell that a slide toward the target is already under way.
        this.currentAnimator = valueAnimator;
        this.currentAnimatorTargetState = animTargetState;
        valueAnimator.addUpdateListener(new PositionUpdateListener());
        valueAnimator.addListener(new VisibilityAnimatorListener(animTargetState));
        return valueAnimator;
    }

    private void open(boolean animated) {
        getAnimator(animated, State.OPEN).start();
        this.animated = false;
    }

    public long getDuration() {
        return this.duration;
    }

    public State getState() {
        return this.currentState;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount == 2) {
            this.parentHeight = MeasureSpec.getSize(heightMeasureSpec);
            this.firstChild = getChildAt(0);
            this.secondChild = getChildAt(1);
            refreshState(this.animated);
            return;
        }
        // Any child count other than two fails on measure.
        throw new IllegalArgumentException("Child count should be 2, specified " + childCount);
    }

    public void refreshState(boolean animated) {
        // Nothing new starts when no state is pending or the running animator already heads there.
        // With no pending state, the children are placed at the current state's fraction, which
        // re-applies their positions after each measure.
        if (this.targetState == null || this.currentAnimatorTargetState == this.targetState) {
            boolean isOpen;
            if (this.currentState == State.OPEN) {
                isOpen = true;
            } else {
                isOpen = false;
            }
            if (this.targetState == null) {
                float fraction;
                if (isOpen) {
                    fraction = 1.0f;
                } else {
                    fraction = 0.0f;
                }
                updatePosition(fraction);
                return;
            }
            return;
        }
        if (this.currentAnimator != null) {
            State pendingState = this.targetState;
            // end() runs onAnimationEnd, which clears targetState and updates currentState, so the
            // pending target is saved and restored. A close cut short this way leaves currentState
            // CLOSE, and an open follows.
            this.currentAnimator.end();
            this.currentAnimator = null;
            this.targetState = pendingState;
        }
        // A target equal to the current state starts nothing.
        if (this.targetState == State.OPEN && this.currentState == State.CLOSE) {
            open(animated);
        } else if (this.targetState == State.CLOSE && this.currentState == State.OPEN) {
            close(animated);
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setListener(SlidePositionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only records the request; the change happens on the next measure pass.
     */
    public void setState(State targetState, boolean animated) {
        this.targetState = targetState;
        this.animated = animated;
        requestLayout();
    }

    /**
     * With a 400 px first child and a 200 px second child, completion 1 gives target -200. The
     * first child moves to -200 and the second to 200, right below it; completion 0 puts the
     * second at 400, just under the first.
     */
    float updatePosition(float completion) {
        float target = (-completion) * ((float) this.secondChild.getMeasuredHeight());
        this.secondChild.setTranslationY(((float) this.firstChild.getMeasuredHeight()) + target);
        this.firstChild.setTranslationY(target);
        return target;
    }
}

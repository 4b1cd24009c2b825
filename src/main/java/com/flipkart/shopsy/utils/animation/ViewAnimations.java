/*
 * Static helpers that start view animations: fade, zoom and swipe animations loaded from
 * resources, 300 ms slide-up and slide-down translations built in code, and a nested Animation
 * that resizes a view by rewriting its layout params on each frame. The two slide helpers pair up:
 * slideToAbove shows and focuses the view and, once it ends, shows the optional second view, while
 * slideToBelow hides both once it ends. ResizeAnimation is run through its own startAnimation,
 * which captures the current size as the starting point. updateValue cancels and resets it, sets
 * new targets and bumps a counter that callers can read.
 */
package com.flipkart.shopsy.utils.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.flipkart.shopsy.R;

public class ViewAnimations {

    public static void fadeInView(View view, Animation.AnimationListener listener) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);
        fadeInAnimation.setAnimationListener(listener);
        // Fill-after keeps the last frame (for example, full opacity) applied once the animation
        // ends instead of snapping back.
        fadeInAnimation.setFillAfter(true);
        view.startAnimation(fadeInAnimation);
    }

    public static void fadeOutView(View view, Animation.AnimationListener listener) {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);
        fadeOutAnimation.setAnimationListener(listener);
        // Only the drawn state is faded and visibility is not changed here, so any hiding has to
        // happen in the listener.
        fadeOutAnimation.setFillAfter(true);
        view.startAnimation(fadeOutAnimation);
    }

    public static void performRightToLeftSwipeAnim(View view, Context context) {
        // The caller's context is used rather than the view's, and no listener or fill setting is
        // applied, so the resource alone decides the end state.
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.swipe_right));
    }

    /**
     * @param keyboard view which is made visible when the animation ends; may be null.
     */
    public static void slideToAbove(final View view, final View keyboard) {
        // The Y offset starts at 1.0 of the view's own height, one full height below its laid-out
        // position, and ends at 0, its resting place; X stays fixed.
        final Animation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideUp.setDuration(300);
        slideUp.setFillAfter(true);
        slideUp.setFillEnabled(true);
        slideUp.setStartOffset(0);
        view.startAnimation(slideUp);
        // The view is made visible right away so the slide is drawn, and it is focused so it can
        // take input.
        view.setVisibility(View.VISIBLE);
        view.requestFocus();
        // Animations begin on the next draw pass, so a listener attached after startAnimation
        // still gets the end callback.
        slideUp.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // The filled-after end offset is 0, so clearing the animation causes no visible
                // jump.
                view.clearAnimation();
                if (null != keyboard) {
                    keyboard.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * @param keyboard view which is hidden when the animation ends; may be null.
     */
    public static void slideToBelow(final View view,
                                    final View keyboard) {
        // The translation runs from the resting position (0) to one view height below (1.0).
        final Animation slideDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slideDown.setDuration(300);
        slideDown.setFillAfter(true);
        slideDown.setFillEnabled(true);
        slideDown.setStartOffset(0);
        view.startAnimation(slideDown);
        slideDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation alone would snap the view back to its resting place, so
                // it is also set to GONE in the same callback.
                view.clearAnimation();
                view.clearFocus();
                view.setVisibility(View.GONE);
                if (null != keyboard) {
                    keyboard.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    public static void zoomInAnimation(View view, Animation.AnimationListener listener) {
        Animation slideInAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.zoom_in);
        slideInAnimation.setAnimationListener(listener);
        // Without fill-after, the view returns to its unanimated state at the end unless the
        // resource says otherwise.
        view.startAnimation(slideInAnimation);
    }

    public static void zoomOutAnimation(View view, Animation.AnimationListener listener) {
        Animation slideOutAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.zoom_out);
        slideOutAnimation.setAnimationListener(listener);
        view.startAnimation(slideOutAnimation);
    }

    /**
     * Animation that grows or shrinks the target view's layout width and height from the size
     * captured in startAnimation towards toWidth and toHeight.
     */
    public static class ResizeAnimation extends Animation {
        private int startHeight;
        private int startWidth;
        private View targetView;
        private float toHeight;
        private float toWidth;
        /**
         * Nothing inside the class reads counter to drive the animation; it changes only through
         * the increment and decrement methods and updateValue.
         */
        private int counter;

        public ResizeAnimation(View v, float toWidth, float toHeight) {
            targetView = v;
            this.toWidth = toWidth;
            this.toHeight = toHeight;
            counter = 0;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The remaining delta is scaled by interpolatedTime, which runs from 0 to 1: a start
            // height of 100 with toHeight 300 at time 0.25 gives 100 + 50 = 150.
            float height =
                    (toHeight - startHeight) * interpolatedTime;
            float width = (toWidth - startWidth) * interpolatedTime;
            boolean shouldRequestLayout = false;
            // Skipped when there is no height change or the view already has the target height;
            // the int height is compared with a float, so a fractional target never matches.
            if (startHeight != toHeight && targetView.getHeight() != toHeight) {
                ViewGroup.LayoutParams p = targetView.getLayoutParams();
                p.height = (int) (startHeight + height);
                shouldRequestLayout = true;
            }
            if (startWidth != toWidth && targetView.getWidth() != toWidth) {
                ViewGroup.LayoutParams p = targetView.getLayoutParams();
                // The cast truncates toward zero, so a computed width of 149.9 becomes 149.
                p.width = (int) (startWidth + width);
                shouldRequestLayout = true;
            }
            // A layout pass is requested only when a dimension was actually written.
            if (shouldRequestLayout) {
                targetView.requestLayout();
            }
        }

        public void decrementCounter() {
            counter--;
        }

        public int getCounter() {
            return counter;
        }

        public void incrementCounter() {
            counter++;
        }

        @Override
        public boolean willChangeBounds() {
            // Returning true tells the framework that this animation changes the view's bounds.
            return true;
        }

        public void startAnimation() {
            // The resize starts from the view's current size.
            startWidth = targetView.getWidth();
            startHeight = targetView.getHeight();
            // The start size is captured only here, so after updateValue the animation has to be
            // started again to measure from the current size.
            targetView.startAnimation(this);
        }

        public void updateValue(float toWidth, float toHeight) {
            incrementCounter();

            // The animation is cancelled and reset so it can run again from the beginning with the
            // new targets.
            this.cancel();
            reset();

            this.toWidth = toWidth;
            this.toHeight = toHeight;
        }
    }
}

/*
 * Image view that plays a collapse or expand animation from resources on itself and notifies an
 * ExpandCollapseListener when that animation ends. Collapse eases out with a decelerating curve,
 * while expand uses an oscillating interpolator for its motion.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.flipkart.shopsy.R;

import app.anim.OscillatingInterpolator;

public class ExpandingCollapsingButton extends AppCompatImageView {
    public ExpandingCollapsingButton(Context context) {
        this(context, null);
    }

    public ExpandingCollapsingButton(Context context, AttributeSet attrs) {
        // Falls back to the expandingCollapsingButtonStyle theme attribute for default styling.
        this(context, attrs, R.attr.expandingCollapsingButtonStyle);
    }

    public ExpandingCollapsingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Loads the collapse animation on each call and reports collapsed only once it finishes, so
     * callers should change state from the callback rather than after this returns.
     */
    public void collapse(ExpandCollapseListener callBack) {
        Animation collapseAnim = AnimationUtils.loadAnimation(getContext(), R.anim.collapse);
        collapseAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callBack.collapsed();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Set after loading, so it replaces any interpolator declared in the animation resource.
        collapseAnim.setInterpolator(new DecelerateInterpolator(1.0f));
        startAnimation(collapseAnim);
    }

    /**
     * Mirrors collapse but reports expanded when the animation ends.
     */
    public void expand(ExpandCollapseListener callback) {
        Animation expandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.expanded();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        expandAnimation.setInterpolator(new OscillatingInterpolator(0.16, 14.0));
        startAnimation(expandAnimation);
    }

    /**
     * Each method is called once per matching animation, when it ends.
     */
    public interface ExpandCollapseListener {
        void expanded();

        void collapsed();
    }
}

/*
 * Coordinator root that shows and hides a bottom navigation bar. It slides the bar with
 * translationY and sets the content's bottom padding so that padding plus translation always
 * equals the bar height. The first child is treated as the content and the second as the bar, and
 * both are captured as children are added. When config enables it, nested scrolls move the padding
 * by the scrolled pixels. When a scroll stops, the bar snaps fully in or out with a 100 ms
 * animation. showBottomNav and hideBottomNav animate the same way on demand, and scrollAllowed
 * pauses scroll tracking around these animations.
 */
package com.flipkart.shopsy.customviews;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.animation.AnimationUtils;

import com.flipkart.android.configmodel.BottomNavConfig;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;

/*
 * Use this as root layout
 * It contains only 2 children : mainView & bottomNav
 * mainView = content of the screen
 * bottomNav = bottom nav view with translationY enabled
 */
public class VariablePaddingCoordinatorLayout extends CoordinatorLayout {

    /**
     * Shared by every instance for the snap animations.
     */
    private static final TimeInterpolator interpolator  = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;

    private ValueAnimator       animator;

    private View                topView;

    private View                bottomView;

    private int                 currentPadding;

    /**
     * Records the last scroll direction: 2 while moving toward hidden, 1 while moving toward
     * shown, and 0 once a snap has been started.
     */
    private int                 scrollDirection         = 2;

    private boolean             scrollAllowed           = true;

    /**
     * The bar height in pixels, which is also the full padding and translation range. 0 means not
     * measured yet, and ensureViews fills it in.
     */
    private int                 bottomNavHeight         = 0;

    private boolean             scrollHideEnabled;

    public VariablePaddingCoordinatorLayout(Context context){
        this(context, null);
    }

    public VariablePaddingCoordinatorLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public VariablePaddingCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    /**
     * Animates from currentPadding to targetPadding. A visibility of GONE hides the bar after the
     * animation ends or is cancelled. Null or any other value leaves it visible.
     */
    private void animatePadding(int targetPadding, final Integer visibility){
        cancelAnimation();
        // The bar is made visible before animating so its slide can be seen.
        if (bottomView.getVisibility() == View.GONE) {
            bottomView.setVisibility(View.VISIBLE);
        }
        // ofFloat produces Float values, which applyAnimatedPadding casts back to int on each
        // frame.
        animator = ValueAnimator.ofFloat(currentPadding, targetPadding);
        animator.setDuration(100);
        animator.setInterpolator(interpolator);
        VariablePaddingCoordinatorLayout layout = this;
        animator.addUpdateListener(animation -> layout.applyAnimatedPadding(animation));
        animator.addListener(new Animator.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation){
            }

            @Override
            public void onAnimationRepeat(Animator animation){
            }

            @Override
            public void onAnimationEnd(Animator animation){
                if (visibility != null && visibility == View.GONE) {
                    bottomView.setVisibility(View.GONE);
                }
                // Applies the exact target in case the last frame fell short, then re-enables
                // scroll tracking.
                setBottomPadding(targetPadding);
                scrollAllowed = true;
            }

            @Override
            public void onAnimationCancel(Animator animation){
                if (visibility != null && visibility == View.GONE) {
                    bottomView.setVisibility(View.GONE);
                }
                setBottomPadding(targetPadding);
                scrollAllowed = true;
            }
        });
        animator.start();
        // currentPadding jumps to the target at once, so later scroll deltas start from where the
        // animation will end.
        currentPadding = targetPadding;
    }

    /**
     * If the previous animator is running, cancel fires its callbacks, which apply its own target
     * padding and visibility before a new animation starts.
     */
    private void cancelAnimation(){
        if (animator != null) {
            animator.cancel();
            if (topView != null) {
                topView.clearAnimation();
            }
            if (bottomView != null) {
                bottomView.clearAnimation();
            }
            clearAnimation();
        }
        animator = null;
    }

    /**
     * When config is absent, scrollHideEnabled keeps its previous value, which starts out false.
     */
    private void loadBottomNavConfig(){
        BottomNavConfig bottomNavConfig = FlipkartApplication.getConfigManager().getBottomNavBarConfig();
        if (bottomNavConfig != null) {
            scrollHideEnabled = bottomNavConfig.enableBottomBarScroll;
        }
    }

    /**
     * Fills any missing child references and measures the bar once. If the bar has no height yet,
     * the height falls back to a dimension picked by version: version 2 uses
     * tab_layout_height_v2_fix, and any other version uses el_tab_bar_height_v2.
     */
    private void ensureViews(int version){
        if (topView == null) {
            topView = getChildAt(0);
        }
        if (bottomView == null) {
            bottomView = getChildAt(1);
        }
        loadBottomNavConfig();
        if (bottomNavHeight == 0) {
            // bottomView is read here without a null check, so the layout must already have its
            // second child.
            bottomNavHeight = bottomView.getHeight();
            if (bottomNavHeight == 0) {
                if (version != 2) {
                    bottomNavHeight = (int) getResources().getDimension(R.dimen.el_tab_bar_height_v2);
                }
                else {
                    bottomNavHeight = (int) getResources().getDimension(R.dimen.tab_layout_height_v2_fix);
                }
            }
        }
    }

    private void applyAnimatedPadding(ValueAnimator valueAnimator){
        float animatedValue = (Float) valueAnimator.getAnimatedValue();
        setBottomPadding((int) animatedValue);
    }

    private void setBottomPadding(int padding){
        if (topView != null) {
            topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop(), topView.getPaddingRight(), padding);
        }
        if (bottomView != null) {
            // Translation is height minus padding. With height 150, padding 150 puts the bar at 0,
            // and padding 0 pushes it 150px down, out of view.
            bottomView.setTranslationY(bottomNavHeight - padding);
        }
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params){
        boolean flag = super.addViewInLayout(child, index, params);
        if (topView == null) {
            topView = getChildAt(0);
        }
        if (bottomView == null) {
            bottomView = getChildAt(1);
        }
        return flag;
    }

    public void hideBottomNav(int version){
        // Turned off before animating so nested scrolls do not move the padding mid-animation. The
        // animation's end or cancel turns it back on.
        scrollAllowed = false;
        ensureViews(version);
        if (bottomView != null) {
            cancelAnimation();
            // Only a visible bar is animated. A bar that is already GONE is left as it is.
            if (bottomView.getVisibility() == View.VISIBLE) {
                scrollDirection = 2;
                animatePadding(0, View.GONE);
                scrollDirection = 0;
            }
        }
    }

    /**
     * The bar starts hidden, so the next showBottomNav sees GONE and animates it in.
     */
    public void onBottomViewCreated(int version){
        ensureViews(version);
        if (bottomView != null) {
            bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNestedScroll(View view, int i, int j, int k, int l, int m){
        // When tracking is paused, the bar is missing or scroll-hide is off, the event goes
        // straight to the base class.
        if (scrollHideEnabled && scrollAllowed && bottomView != null) {
            if (bottomView.getVisibility() != View.VISIBLE) {
                super.onNestedScroll(view, i, j, k, l, m);
                return;
            }
            // j sits in the dyConsumed position. For example, with height 150 and padding 150, j =
            // 40 gives padding 110, so the bar is 40px down. j = 200 clamps the padding to 0.
            if (j > 0) {
                // scrolling down on feed
                scrollDirection = 2;
                currentPadding -= Math.min(currentPadding, j);
                currentPadding = Math.max(currentPadding, 0);
                setBottomPadding(currentPadding);
            }
            else if (j < 0) {
                // scrolling up on feed
                scrollDirection = 1;
                // An upward scroll has a negative j, so subtracting it raises the padding, capped
                // at the bar height. From 0, j = -60 gives 60.
                currentPadding -= j;
                currentPadding = Math.min(currentPadding, bottomNavHeight);
                setBottomPadding(currentPadding);
            }
        }
        super.onNestedScroll(view, i, j, k, l, m);
    }

    @Override
    public void onStopNestedScroll(View view, int type){
        int direction;
        scrollAllowed = false;
        if (bottomNavHeight > 0 && bottomView != null && bottomView.getVisibility() == View.VISIBLE) {
            direction = scrollDirection;
            if (direction == 2) {
                animatePadding(0, null);
                scrollDirection = 0;
            }
            else if (direction == 1) {
                animatePadding(bottomNavHeight, null);
                scrollDirection = 0;
            }
            else {
                scrollAllowed = true;
            }
        }
        stopNestedScroll();
        super.onStopNestedScroll(view, type);
    }

    public void showBottomNav(int version){
        ensureViews(version);
        if (bottomView != null) {
            cancelAnimation();
            // Animates when the bar is GONE or translated down by any amount. VISIBLE as the
            // visibility argument means it is not hidden at the end.
            if (bottomView.getVisibility() == View.GONE || bottomView.getTranslationY() > 0) {
                scrollDirection = 1;
                animatePadding(bottomNavHeight, View.VISIBLE);
                scrollDirection = 0;
            }
        }
    }
}

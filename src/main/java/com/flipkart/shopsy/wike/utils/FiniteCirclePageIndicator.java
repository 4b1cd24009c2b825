/*
 * Draws one dot per ViewPager page or, when the adapter has more pages than defaultIndicatorSize,
 * a fixed window of that many dots with an arrow view on each side. setViewPager counts the pages,
 * builds the dots, registers this view as page-change listener and marks the current page. Each
 * onPageSelected then either highlights the dot at the page index or, in windowed mode, moves a
 * slot cursor and blinks an arrow at the window's edge. Auto transition posts a Handler runnable
 * that advances one page and is reposted after each selection.
 */
package com.flipkart.shopsy.wike.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

public class FiniteCirclePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Pages above this count switch to windowed mode; it is read while the dots are built, so set
     * it before setViewPager.
     */
    public int defaultIndicatorSize = 5;

    public enum IndicatorDirection {
        LEFT,
        RIGHT
    }

    ViewPager mPager;
    private Handler mHandler;
    private int mIndicatorHeight;
    private int mIndicatorWidth;
    private int mIndicatorMargin;

    private String mInactiveColor;
    private String mActiveColor;

    /**
     * Advances one page; the resulting onPageSelected reposts this runnable while auto transition
     * is on, looping until startTransition sees the last page.
     */
    Runnable mTransitionRunnable = new Runnable() {
        @Override
        public void run() {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    };

    private View leftIndicator;
    private View rightIndicator;
    /**
     * Highlighted slot in windowed mode, from 0 to defaultIndicatorSize - 1; once the window has
     * shifted it no longer equals the page index.
     */
    private int currentIndicatorPosition = 0;
    /**
     * Slot highlighted before the last cursor move; it is -1 until the first move, and
     * getChildAt(-1) returns null.
     */
    private int previousIndicatorPosition = -1;
    private int currentPosition = 0;
    private int size;
    /**
     * Holds only the dots, so a dot's index equals its child index; the arrows sit in the outer
     * layout on either side of it.
     */
    private LinearLayout indicatorLayout;


    private boolean autoTransition = false;
    private int TRANSITION_DELAY = 5000;

    public FiniteCirclePageIndicator(Context context) {
        super(context);
        init(context);
    }

    public FiniteCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FiniteCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void addIndicator() {
        View view = new View(getContext());
        view.setBackgroundResource(R.drawable.inactive_indicator);
        if (mInactiveColor != null) {
            changeStrokecolor(view, mInactiveColor);
        }

        indicatorLayout.addView(view, mIndicatorWidth, mIndicatorHeight);
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = layoutParams.rightMargin = mIndicatorMargin;
        view.setLayoutParams(layoutParams);

    }

    /**
     * Shows an arrow and shifts it half its width toward the dots over 200 ms, and fillAfter holds
     * that offset until resetIndicatorVisibilities clears it. With a 20 px arrow, the left one
     * moves 10 px right and the right one 10 px left.
     */
    private void blinkIndicator(IndicatorDirection indicatorDirection) {
        if (indicatorDirection == IndicatorDirection.LEFT) {
            TranslateAnimation animation = new TranslateAnimation(0,
                    leftIndicator.getWidth() / 2, 0, 0);
            animation.setDuration(200);
            animation.setFillAfter(true);
            leftIndicator.startAnimation(animation);
            leftIndicator.setVisibility(VISIBLE);
        } else if (indicatorDirection == IndicatorDirection.RIGHT) {
            TranslateAnimation animation = new TranslateAnimation(0,
                    -rightIndicator.getWidth() / 2, 0, 0);
            animation.setDuration(200);
            animation.setFillAfter(true);
            rightIndicator.startAnimation(animation);
            rightIndicator.setVisibility(VISIBLE);
        }
    }

    /**
     * Rebuilds all dots and adds arrows whenever count reaches defaultIndicatorSize, so a pager
     * with exactly that many pages gets arrows but is handled in direct mode.
     */
    private void createIndicators(int count) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            addIndicator();
        }
        if (count >= defaultIndicatorSize) {
            setupSideIndicators();
        }

    }

    /**
     * Wraps d in a one-layer LayerDrawable that rotates the canvas about the centre of d's bounds;
     * save and restore stop the rotation from affecting later drawing.
     */
    private Drawable getRotateDrawable(final Drawable d, final float angle) {
        final Drawable[] arD = {d};
        return new LayerDrawable(arD){
            @Override
            public void draw(final Canvas canvas) {
                canvas.save();
                canvas.rotate(angle, d.getBounds().width() / 2, d.getBounds().height() / 2);
                super.draw(canvas);
                canvas.restore();
            }
        };
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mHandler = new Handler();


        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout.setOrientation(HORIZONTAL);
        addView(indicatorLayout);
    }

    /**
     * Clears any held arrow shift and hides both arrows. INVISIBLE keeps their space, so the dots
     * do not move sideways. Both arrows must already exist.
     */
    private void resetIndicatorVisibilities() {
        rightIndicator.clearAnimation();
        leftIndicator.clearAnimation();
        if (rightIndicator.getVisibility() == VISIBLE) {
            rightIndicator.setVisibility(INVISIBLE);
        }
        if (leftIndicator.getVisibility() == VISIBLE) {
            leftIndicator.setVisibility(INVISIBLE);
        }
    }

    /**
     * Returns true when there is no child at that index, and onPageSelected then stops early;
     * otherwise it styles the dot active, filled with mActiveColor if one is set.
     */
    private boolean setActive(int position) {
        View indicator = indicatorLayout.getChildAt(position);
        if (indicator == null) return true;
        indicator.setBackgroundResource(R.drawable.active_indicator_circle);
        if (mActiveColor != null) {
            changeBackgroundcolor(indicator, mActiveColor);
        }
        return false;
    }

    private boolean setInactive(int position) {
        View indicator = indicatorLayout.getChildAt(position);
        if (indicator == null) return true;
        indicator.setBackgroundResource(R.drawable.inactive_indicator);
        return false;
    }

    /**
     * Both arrows take the dot size and margin and start hidden. The right one goes after the
     * dots; the left one reuses the right one's drawable rotated 180 degrees and is inserted at
     * index 0.
     */
    private void setupSideIndicators() {
        rightIndicator = new View(getContext());
        rightIndicator.setBackgroundResource(R.drawable.ic_alt_arrow_left);
        if (mInactiveColor != null) {
            changeBackgroundcolor(rightIndicator, mInactiveColor);
        }
        addView(rightIndicator);

        LayoutParams layoutParams = (LayoutParams) rightIndicator.getLayoutParams();
        layoutParams.rightMargin = layoutParams.leftMargin = mIndicatorMargin;
        layoutParams.width = mIndicatorWidth;
        layoutParams.height = mIndicatorHeight;
        rightIndicator.setLayoutParams(layoutParams);
        rightIndicator.setVisibility(INVISIBLE);

        leftIndicator = new View(getContext());
        DrawableHelper.setBackground(leftIndicator, getRotateDrawable(rightIndicator.getBackground(), 180f));
        if (mInactiveColor != null) {
            changeBackgroundcolor(leftIndicator, mInactiveColor);
        }
        addView(leftIndicator, 0);

        layoutParams = (LayoutParams) leftIndicator.getLayoutParams();
        layoutParams.rightMargin = layoutParams.leftMargin = mIndicatorMargin;
        layoutParams.width = mIndicatorWidth;
        layoutParams.height = mIndicatorHeight;
        leftIndicator.setLayoutParams(layoutParams);
        leftIndicator.setVisibility(INVISIBLE);
    }

    /**
     * Moves the cursor one slot toward the new page unless it already sits at that edge, in which
     * case that side's arrow blinks. After that, an arrow blinks while the cursor is at an edge
     * slot and pages remain beyond it, and both arrows hide on the first and last page. With 8
     * pages and 5 slots, moving from page 4 to page 5 keeps slot 4 and blinks the right arrow.
     */
    private void showPagerProgressArrows(int currentPosition, int prevPosition) {
        if (currentPosition > prevPosition) {
            if (currentIndicatorPosition != defaultIndicatorSize - 1) {
                previousIndicatorPosition = currentIndicatorPosition++;
                resetIndicatorVisibilities();
            } else {
                blinkIndicator(IndicatorDirection.RIGHT);
            }
        } else if (currentPosition < prevPosition) {
            if (currentIndicatorPosition != 0) {
                previousIndicatorPosition = currentIndicatorPosition--;
                resetIndicatorVisibilities();
            } else {
                blinkIndicator(IndicatorDirection.LEFT);
            }
        }

        if (currentIndicatorPosition == 0 && currentPosition != 0) {
            blinkIndicator(IndicatorDirection.LEFT);
        } else if (currentIndicatorPosition == defaultIndicatorSize - 1 && currentPosition != size - 1) {
            blinkIndicator(IndicatorDirection.RIGHT);
        }

        if (currentPosition == 0 || currentPosition == size - 1) {
            resetIndicatorVisibilities();
        }
    }


    /**
     * Posts the runnable only while auto transition is on and the current page is not the
     * adapter's last, reading the count live; returns whether it posted.
     */
    private boolean startTransition() {
        if (autoTransition && currentPosition < mPager.getAdapter().getCount() - 1) {
            mHandler.postDelayed(mTransitionRunnable, TRANSITION_DELAY);
            return true;
        }
        return false;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void changeBackgroundcolor(View view, String color) {
        Drawable mBackground = view.getBackground();
        final int colorValue = ColorUtils.parseColor(color);
        if (colorValue != -1) {
            if (mBackground instanceof ShapeDrawable) {
                ((ShapeDrawable) mBackground).getPaint().setColor(colorValue);

            } else if (mBackground instanceof GradientDrawable) {
                ((GradientDrawable) mBackground).setColor(colorValue);
            }
        }
    }


    public void changeStrokecolor(View view, String color) {
        Drawable mBackground = view.getBackground();
        final int colorValue = ColorUtils.parseColor(color);
        if (colorValue != -1 && mBackground instanceof GradientDrawable) {

            ((GradientDrawable) mBackground).setStroke(getResources().getDimensionPixelSize(R.dimen.view_divider), colorValue);

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A missing dot makes either branch return before currentPosition is updated and before the
     * transition is rescheduled. Otherwise any queued advance is removed before a new one is
     * posted, so at most one is pending.
     */
    @Override
    public void onPageSelected(int position) {
        // Windowed mode compares the new page position with currentPosition, which still holds the
        // previous page until it is updated below. showPagerProgressArrows must run first so the
        // slot is current before the dots are restyled.
        if (size > defaultIndicatorSize) {
            showPagerProgressArrows(position, currentPosition);
            if (setActive(currentIndicatorPosition)) {
                return;
            }
            if (setInactive(previousIndicatorPosition)) {
                return;
            }
        } else {
            if (setInactive(currentPosition)) {
                return;
            }
            if (setActive(position)) {
                return;
            }
        }

        currentPosition = position;
        mHandler.removeCallbacks(mTransitionRunnable);
        if (autoTransition) {
            startTransition();
        }
    }

    public void setActiveColor(String color) {
        mActiveColor = color;

    }

    /**
     * Needs mPager, because startTransition reads its adapter. Enabling posts the first advance at
     * once; disabling stops reposting but leaves an already posted runnable in place.
     */
    public void setAutoTransition(boolean autoTransition) {
        if (mPager == null) {
            throw new IllegalStateException("View Pager is not set");
        }
        this.autoTransition = autoTransition;
        startTransition();
    }

    public void setDefaultIndicatorSize(int size) {
        defaultIndicatorSize = size;
    }

    public void setInactiveColor(String color) {
        mInactiveColor = color;
    }

    public void setIndicatorHeight(int height) {
        mIndicatorHeight = height;
    }

    public void setIndicatorMargin(int margin) {
        mIndicatorMargin = margin;
    }

    public void setIndicatorWidth(int width) {
        mIndicatorWidth = width;
    }


    public void setTransitionDelay(int transitionDelay) {
        TRANSITION_DELAY = transitionDelay;
    }


    /**
     * Throws when the pager has no adapter. A single page builds nothing and registers no
     * listener; zero pages builds no dots.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager has no adapter");
        }

        size = viewPager.getAdapter().getCount();
        if (size > defaultIndicatorSize) {
            createIndicators(defaultIndicatorSize);
        } else {
            if (size == 1) {
                return;
            }
            createIndicators(size);
        }
        viewPager.addOnPageChangeListener(this);
        onPageSelected(viewPager.getCurrentItem());
        this.mPager = viewPager;
    }
}

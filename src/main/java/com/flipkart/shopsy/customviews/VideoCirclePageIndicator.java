/*
 * Page indicator for a ViewPager. It draws one dot per page, shows a video icon in place of the
 * dot for listed video pages, and slides a wider pill-shaped thumb across the dots as the pager
 * scrolls. setViewPager builds everything: it rebuilds the dot row and thumb for the given page
 * count and registers this view as the page-change listener. Page positions are reduced modulo
 * that count, so an adapter reporting more items than real pages maps back onto the same dots.
 * With auto transition on, each selection schedules a delayed one-page advance through a Handler.
 * The size, margin, color and video setters take effect at the next setViewPager.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.flipkart.shopsy.R;

import java.util.ArrayList;
import java.util.List;

public class VideoCirclePageIndicator extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Created in init, so it posts to the looper of the thread that constructed the view.
     */
    private Handler        handler;

    private ViewPager      viewPager;

    private LinearLayout   container;

    private View           thumbView;

    private int            indicatorMargin;

    private int            indicatorWidth;

    private int            indicatorHeight;

    private int            activeColor;

    private int            inactiveColor;

    private boolean        autoTransition;

    /**
     * Delay in milliseconds before an automatic advance is posted.
     */
    private int            transitionDelay;

    /**
     * The selected page reduced modulo pageCount, used by hasNextPage.
     */
    private int            currentPosition         = 0;

    private int            pageCount               = 0;

    private boolean        cyclic;

    /**
     * The x position at which the thumb sits centred over the first dot.
     */
    private int            thumbOffset;

    /**
     * Advances the pager by one item. scheduleAutoTransition posts it only when hasNextPage
     * reports a later page.
     */
    private Runnable       advanceRunnable         = new Runnable(){
                                                            @Override
                                                            public void run(){
                                                                viewPager.setCurrentItem(
                                                                        viewPager.getCurrentItem() + 1);
                                                            }
                                                        };

    private List<Integer>  videoIndices;

    public VideoCirclePageIndicator(Context context){
        super(context);
        autoTransition = false;
        transitionDelay = 5000;
        init();
    }

    public VideoCirclePageIndicator(Context context, AttributeSet attrs){
        super(context, attrs);
        autoTransition = false;
        transitionDelay = 5000;
        init();
    }

    public VideoCirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        autoTransition = false;
        transitionDelay = 5000;
        init();
    }

    /**
     * Each dot is indicatorWidth by indicatorHeight, with indicatorMargin on both sides, so one
     * slot is two margins plus a dot.
     */
    private void addIndicator(int i){
        View view;
        if (isVideoIndex(i)) {
            view = createVideoDot();
        }
        else {
            view = createInactiveDot();
        }
        container.addView(view, indicatorWidth, indicatorHeight);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = indicatorMargin;
        params.rightMargin = indicatorMargin;
        view.setLayoutParams(params);
    }

    /**
     * Adds the container to this frame. setViewPager calls clearIndicators first, which detaches
     * the container, because adding a view that still has a parent throws.
     */
    private void buildIndicators(int pageCount){
        if (getChildCount() > 0) {
            container.removeAllViews();
        }
        for (int i = 0; i < pageCount; i++) {
            addIndicator(i);
        }
        addView(container);
        // addView converted the container's LinearLayout params into this frame's LayoutParams,
        // which is why this cast holds.
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.leftMargin = indicatorMargin;
        params.rightMargin = indicatorMargin;
        container.setLayoutParams(params);
    }

    /**
     * Only ShapeDrawable and GradientDrawable backgrounds are recolored. Any other background
     * keeps its own color.
     */
    private void setDrawableColor(View view, int color){
        Drawable drawable = view.getBackground();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
        }
        else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        }
    }

    /**
     * Must follow buildIndicators. The thumb is added after the container, so it draws above the
     * dots. addView gives it default params, which setViewSize then overwrites.
     */
    private void addThumb(){
        thumbView = new View(getContext());
        thumbView.setBackground(createThumbDrawable());
        setDrawableColor(thumbView, activeColor);
        addView(thumbView);
        setViewSize(thumbView, indicatorHeight, (int) computeThumbWidth());
        computeThumbOffset();
    }

    private Drawable createThumbDrawable(){
        GradientDrawable thumbDrawable = new GradientDrawable();
        thumbDrawable.setShape(GradientDrawable.RECTANGLE);
        thumbDrawable.setColor(activeColor);
        // A corner radius of half the height rounds the ends into a pill.
        float radius = indicatorHeight / 2.0f;
        thumbDrawable.setCornerRadius(radius);
        return thumbDrawable;
    }

    private double computeThumbWidth(){
        // For example, a dot width of 10 gives 16.5, which addThumb truncates to 16.
        return indicatorWidth * 1.65;
    }

    private void computeThumbOffset(){
        double thumbWidth = computeThumbWidth();
        // Centres the thumb on the first dot: the container margin, plus the dot's own left
        // margin, plus half a dot, minus half the thumb. With margin 4 and width 10, that is 8 + 5
        // - 8.25 = 4.75, stored as 4.
        thumbOffset = (int) ((indicatorMargin * 2) + (indicatorWidth / 2.0f) - (thumbWidth / 2));
    }

    private View createInactiveDot(){
        View inactiveDot = new View(getContext());
        inactiveDot.setBackgroundResource(R.drawable.circle_indicator_dot);
        setDrawableColor(inactiveDot, inactiveColor);
        return inactiveDot;
    }

    private ImageView createVideoDot(){
        ImageView indicatorDot = new ImageView(getContext());
        setDrawableRes(indicatorDot, R.drawable.ic_video);
        return indicatorDot;
    }

    private void init(){
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        handler = new Handler();
        videoIndices = new ArrayList<>();
        Resources res = getResources();
        activeColor = res.getColor(R.color.indicator_highlighted);
        inactiveColor = res.getColor(R.color.indicator_default);
    }

    /**
     * lastPage is the adapter count, reduced modulo cyclicPageCount when the two differ, and the
     * page has a next one when currentPage is below it. For example, a count of 12 with 5 real
     * pages gives 2, so only pages 0 and 1 pass.
     */
    private boolean hasNextPage(int currentPage, ViewPager pager, int cyclicPageCount){
        boolean hasNextPage = false;
        if (pager.getAdapter() != null) {
            int lastPage = pager.getAdapter().getCount();
            if (pager.getAdapter().getCount() != cyclicPageCount) {
                lastPage %= cyclicPageCount;
            }
            if (currentPage < lastPage) {
                hasNextPage = true;
            }
        }
        return hasNextPage;
    }

    public boolean isCyclic(){
        return cyclic;
    }

    private boolean isVideoIndex(int index){
        return videoIndices.contains(index);
    }

    private void clearIndicators(){
        removeAllViews();
        if (container != null) {
            container.removeAllViews();
        }
    }

    private void setDrawableRes(ImageView view, int drawableRes){
        view.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    /**
     * The view must already have layout params, which it gets from being added to a parent.
     */
    private void setViewSize(View view, int height, int width){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Returns whether an advance was posted. Nothing is posted when auto transition is off or
     * hasNextPage fails.
     */
    private boolean scheduleAutoTransition(){
        if (autoTransition && hasNextPage(currentPosition, viewPager, pageCount)) {
            handler.postDelayed(advanceRunnable, transitionDelay);
            return true;
        }
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int state){
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
        float thumbXPosition;
        // Relies on pageCount having been set by setViewPager. Positions beyond it wrap: position
        // 7 with 5 pages is dot 2.
        int pos = position % pageCount;
        float screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        float totalWidth = (indicatorMargin * 2) + (float) indicatorWidth;
        if (!isCyclic() || positionOffset < 0.8f || pos != pageCount - 1) {
            // The thumb moves one slot per page, scaled by the page's pixel offset relative to the
            // screen width. With margin 4 and width 10, a slot is 18. On a 1080px screen at page 1
            // with a 540px offset, that gives 18 + 9 = 27.
            thumbXPosition = (pos * totalWidth) + ((positionOffsetPixels * totalWidth) / screenWidth);
        }
        else {
            // When cyclic, on the last real page and at least 80% of the way to the next, the
            // thumb jumps back to the first dot instead of sliding past the last one.
            thumbXPosition = 0.0f;
        }
        thumbView.setX(thumbOffset + thumbXPosition);
    }

    @Override
    public void onPageSelected(int position){
        currentPosition = position % pageCount;
        // Cancels any pending advance, so the delay restarts from this selection.
        handler.removeCallbacks(advanceRunnable);
        if (autoTransition) {
            scheduleAutoTransition();
        }
    }

    public void setActiveColor(int color){
        activeColor = color;
    }

    public void setAutoTransition(boolean autoTransition){
        // Ignored until setViewPager has stored the pager, which also happens when setViewPager
        // returned early for a single page.
        if (viewPager == null) {
            return;
        }
        this.autoTransition = autoTransition;
        scheduleAutoTransition();
    }

    public void setCyclic(boolean cyclic){
        this.cyclic = cyclic;
    }

    public void setInactiveColor(int color){
        inactiveColor = color;
    }

    public void setIndicatorHeight(int indicatorHeight){
        this.indicatorHeight = indicatorHeight;
    }

    public void setIndicatorMargin(int indicatorMargin){
        this.indicatorMargin = indicatorMargin;
    }

    public void setIndicatorWidth(int indicatorWidth){
        this.indicatorWidth = indicatorWidth;
    }

    public void setTransitionDelay(int transitionDelay){
        this.transitionDelay = transitionDelay;
    }

    /**
     * Replaces the list reference. isVideoIndex reads it when dots are built.
     */
    public void setVideoIndices(List<Integer> videoIndices){
        this.videoIndices = videoIndices;
    }

    public void setViewPager(ViewPager viewPager, int cyclicPageCount){
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager has no adapter");
        }
        // A single page gets no dots, thumb or listener, and the pager is not stored.
        if (cyclicPageCount == 1) {
            return;
        }
        pageCount = cyclicPageCount;
        // clearIndicators also removes the old thumb, so repeated calls do not stack thumbs.
        clearIndicators();
        buildIndicators(cyclicPageCount);
        addThumb();
        viewPager.addOnPageChangeListener(this);
        // Syncs currentPosition with the pager's current item at registration time.
        onPageSelected(viewPager.getCurrentItem());
        this.viewPager = viewPager;
    }

    public enum IndicatorDirection
    {
        LEFT, RIGHT
    }
}

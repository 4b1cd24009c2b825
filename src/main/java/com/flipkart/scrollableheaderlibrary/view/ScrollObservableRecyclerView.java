/*
 * A RecyclerView that shows a separate header view above its items and slides that header
 * vertically as the list scrolls. setAdapter requires the adapter to also be a StickyHeaderSource,
 * which supplies the header view and its sticky height. The adapter is wrapped in a
 * HeaderWrapperAdapter, and headerCallback builds the position-0 placeholder row and sizes it to
 * the header's full height. A one-shot layout listener records the header's starting Y, and
 * onScrolled moves nothing until it is set. Each scroll shifts the header by dy, clamped so that
 * at least the sticky height stays visible, and an idle stop part way animates it back down.
 */
package com.flipkart.scrollableheaderlibrary.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mode.HeaderScrollMode;
import app.recycler.HeaderWrapperAdapter;
import stickyheader.HeaderAdapter;
import stickyheader.StickyHeaderSource;

public class ScrollObservableRecyclerView extends RecyclerView {

    /**
     * Header Y captured at the first layout that has a header; it is the fully shown position and
     * the upper clamp in applyScrollOffset.
     */
    private Float initialHeaderY;
    private StickyHeaderSource headerProvider;
    /**
     * Lookup the grid manager had before setLayoutManager replaced it, consulted for every
     * position after the header row.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    private boolean stickyHeaderBehaviour = false;
    private HeaderScrollMode scrollMode;
    /**
     * Listener registered by callers through setOnScrollListener; scrollListener forwards both
     * callbacks to it before moving the header.
     */
    private OnScrollListener userScrollListener;

    public ScrollObservableRecyclerView(Context context) {
        super(context);
        registerListeners();
    }

    public ScrollObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public ScrollObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListeners();
    }

    /**
     * The placeholder row at adapter position 0, not the provider's header; onMeasure resizes it
     * when the header height changes.
     */
    private View headerView;

    private View getHeaderView() {
        return (headerProvider != null) ? headerProvider.getHeader() : null;
    }

    private View createPlaceholderView() {
        View v = new View(getContext());
        v.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ((int) getCompleteHeaderHeight())));
        return v;
    }

    /**
     * Last full header height seen by onMeasure, used to skip redundant resizes and as the
     * SCROLL_HEADER_ON_TOP threshold.
     */
    private float completeHeaderHeightCache;

    private void registerListeners() {
        super.addOnScrollListener(scrollListener);
        scrollMode = HeaderScrollMode.SCROLL_HEADER_ON_SCROLL_UP;

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits until the provider returns a header, and records the start Y only once.
                if (getHeaderView() == null || (initialHeaderY != null) || getHeaderView() == null) {
                    return;
                }
                initialHeaderY = getHeaderView().getY();
                // The listener removes itself so initialHeaderY stays fixed; Jelly Bean and later
                // use the renamed removal method.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    final HeaderAdapter headerCallback = new HeaderAdapter() {

        @Override
        public View createHeaderView() {
            headerView = createPlaceholderView();
            return headerView;
        }

        @Override
        public void updateHeaderView(View header) {
            // Resizes only when the row's measured height differs from the cached full height,
            // keeping the gap under the header equal to the header.
            if (header.getMeasuredHeight() != completeHeaderHeightCache) {
                headerView = header;
                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                layoutParams.height = (int) getCompleteHeaderHeight();
                headerView.setLayoutParams(layoutParams);
            }
        }

    };

    private void alignHeaderAfterScroll() {
        // Acts only once the list is at its very top, where the header must be fully shown again.
        if ((getHeaderView() != null) && (super.computeVerticalScrollOffset() == 0) && (initialHeaderY != null)) {
            float dY = getHeaderView().getY() - initialHeaderY;
            animateHeaderTranslation(dY, true);
        }
    }

    private void animateHeaderTranslation(float dY, boolean force) {
        if (force || !isStickyHeaderBehaviour()) {
            // Uses the absolute distance, so the header only moves down: a header at Y -40 with
            // initialHeaderY 0 gives dY -40 and animates by +40. The force flag bypasses the
            // sticky setting.
            getHeaderView().animate()
                    .translationYBy(Math.abs(dY))
                    .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                    .setInterpolator(new DecelerateInterpolator());
        }
    }

    /**
     * Positive dy (content moving up) lowers the header's Y by the same amount.
     */
    private void applyScrollOffset(View v, int dY) {
        float newY = v.getY() - dY;
        // With full height 200, sticky height 50 and initialHeaderY 0, newY is kept between -150,
        // leaving the bottom 50 px visible, and 0.
        if ((newY + getCompleteHeaderHeight() - getStickyHeaderHeight()) < initialHeaderY) {
            newY = initialHeaderY + getStickyHeaderHeight() - getCompleteHeaderHeight();
        } else if (newY > initialHeaderY) {
            newY = initialHeaderY;
        }
        v.setY(newY);
    }

    final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(ScrollObservableRecyclerView.this.userScrollListener!=null){
                ScrollObservableRecyclerView.this.userScrollListener.onScrollStateChanged(recyclerView,newState);
            }
            // Once scrolling stops, a header that is displaced but not fully collapsed is animated
            // back down, unless sticky behaviour is on.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && getHeaderView()!=null) {
                float dY= getHeaderView().getY();
                float stickyPoint = getCompleteHeaderHeight() - getStickyHeaderHeight();
                // With full height 200 and sticky height 50 the threshold is 150, so a header at
                // -60 from its start is animated 60 px down.
                if (Math.abs(dY- initialHeaderY) < stickyPoint) {
                    float dYLeft = dY-initialHeaderY;
                    animateHeaderTranslation(dYLeft, false);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(ScrollObservableRecyclerView.this.userScrollListener!=null){
                ScrollObservableRecyclerView.this.userScrollListener.onScrolled(recyclerView,dx,dy);
            }
            if(initialHeaderY==null){
                return;
            }

            View header = getHeaderView();
            if( header!= null) {
                switch (scrollMode) {
                    case SCROLL_HEADER_ON_SCROLL_UP:
                        applyScrollOffset(header, dy);
                        break;
                    case SCROLL_HEADER_ON_TOP:
                        // move the header only when scrolling down or while still near the top
                        if((dy > 0)||  (computeVerticalScrollOffset()<(completeHeaderHeightCache-getStickyHeaderHeight()))){
                            applyScrollOffset(header,dy);
                        }
                        break;
                    default:
                        break;
                }
                // After every scroll step, realigns the header if this step reached the top of the
                // list.
                alignHeaderAfterScroll();
            }
        }


    };


    /**
     * Stores the listener instead of registering it, so scrollListener stays the one registered
     * listener and forwards to this one.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    public HeaderScrollMode getCurrentScrollMode(){
        return scrollMode;
    }


    public void setHeaderScrollMode(HeaderScrollMode scrollMode){
        this.scrollMode = scrollMode;
    }

    /**
     * Returns 0 without a header; a header not yet measured is measured here with UNSPECIFIED
     * specs, so it reports its natural height.
     */
    public float getCompleteHeaderHeight(){
        if(getHeaderView() == null){
            return 0;
        }
        if(getHeaderView().getMeasuredHeight()==0){
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED);
            getHeaderView().measure(widthMeasureSpec, heightMeasureSpec);
        }
        return getHeaderView().getMeasuredHeight();
    }

    public float getStickyHeaderHeight() {
        return (headerProvider != null) ? headerProvider.getStickyHeaderHeight() : 0;
    }

    /**
     * Position 0 of the wrapped adapter is the header placeholder, so this rebinds only that row.
     */
    public void notifyHeaderUpdated() {
        if (getAdapter() != null) {
            getAdapter().notifyItemChanged(0);
        }
    }

    /**
     * Expects a header to be present. If the list offset is less than the header's distance from
     * this view's top, it scrolls to the first item and animates the header down by that distance.
     */
    public void onLoaded(){
        if(super.computeVerticalScrollOffset() < Math.abs(getHeaderView().getY() - getY()))
        {
            smoothScrollToPosition(0);
            animateHeaderTranslation(getHeaderView().getY() - getY(), true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getHeaderView() != null) {
            float offsetY = getCompleteHeaderHeight();
            // Runs after every measure pass so a header whose height changed also changes the
            // placeholder row's height.
            if (offsetY != completeHeaderHeightCache) {
                completeHeaderHeightCache = offsetY;
                if(headerView != null){
                    ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                    layoutParams.height = (int) completeHeaderHeightCache;
                    headerView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public void setStickyHeaderBehaviour(boolean on){
        stickyHeaderBehaviour = on;
    }

    public boolean isStickyHeaderBehaviour(){
        return stickyHeaderBehaviour;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Any adapter that is not a StickyHeaderSource is rejected before the header provider is
        // replaced.
        if (!(adapter instanceof StickyHeaderSource)) {
            throw new ClassCastException(
                    adapter.getClass().getName()
                            + " shall implement " + StickyHeaderSource.class.getName());
        }
        headerProvider = (StickyHeaderSource) adapter;
        Adapter wrapperAdapter = new HeaderWrapperAdapter(adapter, headerCallback);
        // The wrapper copies the stable-id setting of the adapter it wraps.
        wrapperAdapter.setHasStableIds(adapter.hasStableIds());
        super.setAdapter(wrapperAdapter);
    }

    @Override
    public void setLayoutManager(final LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = ((GridLayoutManager) layout);
            // The lookup in place before this call is kept so that item positions keep their
            // original span sizes.
            spanSizeLookup = ((GridLayoutManager) layout).getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        //header position. request full span
                        return gridLayoutManager.getSpanCount();
                    } else if (spanSizeLookup != null) {
                        //just proxy host request
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
        }
    }
}

/*
 * Story book view hosted in React Native that reports clicks and play state through a
 * PageChangedListener built from an analytics tracker and this view. It keeps that listener's
 * event emitter tagged with the view id. play and pause also switch the adapter's autoplay flag.
 * init turns off the default preparation of off-screen pages; pages are instead prepared after
 * playImpl and after preFetch, with the adapter first told to prefetch in bind. Each requestLayout
 * also posts a task that re-measures and re-lays out the view at its current bounds.
 */
package com.flipkart.shopsy.feeds.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.shopsy.feeds.adapter.ReactStoryPageAdapter;
import com.flipkart.shopsy.feeds.adapter.StoryPageAdapter;
import com.flipkart.shopsy.feeds.react.PageChangedListener;
import com.flipkart.shopsy.feeds.storypages.StoryPageViewHolder;

import analytics.AnalyticsTracker;
import app.story.StoryAdapter;
import app.story2.StoryClickListener;
import app.story2.StoryEventListener;

@SuppressLint("ViewConstructor")
public class ReactStoryBookView extends FkStoryBookView<StoryPageViewHolder, ReactStoryPageAdapter> implements StoryEventListener, StoryClickListener {
    /**
     * Kept in a field so each requestLayout posts the same Runnable instance.
     */
    private final Runnable remeasureTask = () -> ReactStoryBookView.this.remeasure();
    private final PageChangedListener reactEventListener;

    public ReactStoryBookView(ThemedReactContext context) {
        super(context);
        // Assigned only after super returns, so init, which the superclass constructor calls, runs
        // before this field exists.
        reactEventListener = new PageChangedListener(new AnalyticsTracker(context), this);
        setStoryClickListener(this);
    }

    private void remeasure() {
        // EXACTLY specs built from the current width and height re-run measurement without
        // changing size; layout then reapplies the same bounds.
        measure(
                MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));

        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    public int getCurrentPageNumber() {
        return currentPosition;
    }

    @Override
    public long getCurrentPlayPosition() {
        return currentPage != null ? currentPage.getCurrentProgress() : 0;
    }

    @Override
    public int getPlayerState() {
        // Reads the state from the page itself instead of going through the adapter the way the
        // parent does; returns 1 when no page is current.
        return currentPage != null ? currentPage.getPlayerState() : 1;
    }

    public PageChangedListener getReactEventListener() {
        return reactEventListener;
    }

    @Override
    protected void init() {
        super.init();
        // With the default turned off, off-screen pages are prepared only by the
        // prepareOffScreenPages calls in playImpl and preFetch.
        setDisableDefaultOffScreenPagePrepare(true);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onStoryClick() {
        // Reports the state and play position at the moment of the click, with 0 as the position
        // when no page is current.
        reactEventListener.onMediaClicked(getPlayerState(), getCurrentPlayPosition());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning true whatever the superclass decides keeps this view receiving the rest of
        // each touch sequence after ACTION_DOWN.
        return true;
    }

    @Override
    public void pause() {
        super.pause();
        // The autoplay flag follows the last play or pause call, and nothing happens when no
        // adapter is set.
        StoryPageAdapter storyPageAdapter = getAdapter();
        if (storyPageAdapter != null) {
            storyPageAdapter.setAutoPlay(false);
        }
    }

    @Override
    public void play() {
        super.play();
        StoryPageAdapter storyPageAdapter = getAdapter();
        if (storyPageAdapter != null) {
            storyPageAdapter.setAutoPlay(true);
        }
    }

    @Override
    protected void playImpl() {
        super.playImpl();
        prepareOffScreenPages();
    }

    @Override
    public void preFetch() {
        super.preFetch();
        if (currentPage != null) {
            // Neighbouring pages are prepared only while a page is showing.
            prepareOffScreenPages();
        }
    }

    @Override
    public void prepareOffScreenPages() {
        StoryAdapter adapter = getAdapter();
        // The flag is set before the superclass prepares pages, so pages bound during that
        // preparation see it.
        if (adapter instanceof StoryPageAdapter) {
            ((StoryPageAdapter) adapter).setPreFetchInBind(true);
        }
        super.prepareOffScreenPages();
    }

    public void publishProgress(String eventName) {
        reactEventListener.publishPlayState(eventName, getPlayerState(), getCurrentPlayPosition());
    }

    public void releaseResourcesTmp() {
        // Does nothing when the cache pool is any other kind of cache.
        if (viewCachePool instanceof StoryPageCache) {
            ((StoryPageCache) viewCachePool).releaseResourcesTmp();
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // post does not remove duplicates, so several requestLayout calls in one frame queue
        // several remeasure passes, each run after the current message.
        post(remeasureTask);
    }

    public void setEnabledListeners(ReadableMap map) {
        reactEventListener.getReactEventEmitter().setEnabledListeners(map);
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        // Keeps the emitter's view id in step with every id change, so events go out under the
        // current id.
        reactEventListener.getReactEventEmitter().setViewId(id);
    }

    @Override
    public void setAdapter(ReactStoryPageAdapter adapter) {
        super.setAdapter(adapter);
    }
}

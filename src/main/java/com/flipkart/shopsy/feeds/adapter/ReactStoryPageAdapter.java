/*
 * Story page adapter that reports page activity to a PageChangedListener for a React Native view.
 * Each video view it creates gets an analytics listener that emits through that listener's React
 * event emitter. After the base adapter has finished moving a page to the front, it passes the new
 * and previous positions on.
 */
package com.flipkart.shopsy.feeds.adapter;

import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.media.core.view.LazyLoadingVideoView;
import com.flipkart.shopsy.feeds.MediaResourceManager;
import com.flipkart.shopsy.feeds.react.PageChangedListener;
import com.flipkart.shopsy.feeds.react.PagePositionListener;
import com.flipkart.shopsy.feeds.storypages.StoryPageViewHolder;
import com.flipkart.stories.ui.PositionProvider;

public class ReactStoryPageAdapter extends StoryPageAdapter {

    private final PageChangedListener zenvoLio;

    public ReactStoryPageAdapter(ThemedReactContext context, MediaResourceManager mediaResourceManager, PositionProvider storyBook, PageChangedListener zenvoLio) {
        super(context, mediaResourceManager, storyBook);
        this.zenvoLio = zenvoLio;
    }

    @Override protected LazyLoadingVideoView getVideoView(int position) {
        LazyLoadingVideoView videoView = super.getVideoView(position);
        // Added on every video view this adapter creates, so page analytics reach React for each
        // video page.
        videoView.addAnalyticsEventListener(new PagePositionListener(zenvoLio.getReactEventEmitter()));
        return videoView;
    }

    @Override public void viewDidMoveToFront(StoryPageViewHolder frontView, StoryPageViewHolder oldFrontView) {
        super.viewDidMoveToFront(frontView, oldFrontView);
        // -1 stands for no previous front page, as when the first page is shown.
        zenvoLio.onPageChanged(frontView.getPosition(), oldFrontView != null ? oldFrontView.getPosition() : -1);
    }
}

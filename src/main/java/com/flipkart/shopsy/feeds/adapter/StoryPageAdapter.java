/*
 * Adapter that turns a list of wrapped story items into image, video or GIF page holders and
 * drives their playback as pages move to the front of the story book. setData replaces the items
 * and the base offset, itemType picks a holder kind, createStoryPage builds and wires the holder,
 * and bindData fills it with the item and its offset. Front changes pause and notify the outgoing
 * page, and the detail bottom sheet pauses the front page and resumes it on close, tracked through
 * pausedForDetail. Helper setters should run before pages are created, since holders receive the
 * values only at creation.
 */
package com.flipkart.shopsy.feeds.adapter;

import app.ui.BaseComponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.flipkart.media.core.view.LazyLoadingVideoView;
import com.flipkart.shopsy.feeds.MediaResourceManager;
import com.flipkart.shopsy.feeds.storypages.ImageStoryPageViewHolder;
import com.flipkart.shopsy.feeds.storypages.StoryPageViewHolder;
import com.flipkart.shopsy.feeds.storypages.StoryVideoViewHolder;
import com.flipkart.shopsy.feeds.utils.WidgetTrackingManager;
import com.flipkart.stories.ui.PositionProvider;
import com.flipkart.stories.ui.StoryBookView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.callbacks.Dispatcher2;
import app.image.request.ImageRequestBuilder;
import app.model.order.Wrapper;
import app.story2.DetailViewProvider;
import app.story2.StoryPageListener;

import wrapper.ValueWrapper;

import java.util.ArrayList;
import java.util.List;

public class StoryPageAdapter extends BasePlayerAdapter<StoryPageViewHolder> implements StoryBookView.DetailPageListener<StoryPageViewHolder> {

    private final Context                                                  context;
    private       List<ValueWrapper<Wrapper>>                 storyItems;
    private       LayoutInflater                                           layoutInflater;
    private       MediaResourceManager                                     mediaResourceManager;
    /**
     * True only after the detail sheet paused the current page by dragging or expanding; closing
     * the sheet resumes play only in that case and then clears the flag.
     */
    private       boolean                                                  pausedForDetail;
    private       StoryPageListener<StoryPageViewHolder> storyPageChangeListener;
    private       ImageRequestBuilder satyabhamaBuilder;
    private       boolean                                                  autoPlay;
    private       PositionProvider                                         storyBook;
    private       DetailViewProvider                                       detailViewProvider;
    private       WidgetTrackingManager fdpHelper;
    private       Dispatcher2                                romeActionHandler;

    private boolean preFetchInBind = true;
    /**
     * Replaced by setData and used by computeOffset as the base for every page offset.
     */
    private int baseOffset = Integer.MAX_VALUE;

    public StoryPageAdapter(Context        context,
                            MediaResourceManager mediaResourceManager,
                            PositionProvider storyBook) {
        this.context = context;
        this.storyItems = new ArrayList<>();
        this.layoutInflater = LayoutInflater.from(context);
        this.mediaResourceManager = mediaResourceManager;
        this.storyBook = storyBook;
    }

    /*
     * The current page gets baseOffset; pages after the current position get
     * baseOffset * 10 plus their position, pages before it baseOffset * 10 minus their position.
      */
    private int computeOffset(int playHead) {
        // Example with baseOffset 5 and current position 3: page 3 gets 5, page 4 gets 5*10+4 =
        // 54, page 1 gets 5*10-1 = 49.
        int currentPlayHead = storyBook.getCurrentPosition();
        if(currentPlayHead == playHead) return baseOffset;
        if(currentPlayHead < playHead)
            return (baseOffset*10)+playHead;
        else
            return (baseOffset*10)-playHead;
    }

    @Override public int getCount() {
        return storyItems.size();
    }

    protected LazyLoadingVideoView getVideoView(int position) {
        return mediaResourceManager.createVideoStoryCard(context, null, position);
    }

    @Override public int itemType(int position) {
        BaseComponent value = storyItems.get(position).value;
        Wrapper story = (Wrapper) value;
        // Null values and unknown type strings both fall back to image (0), so itemType only ever
        // returns a type that createStoryPage accepts.
        if(value == null) return 0;

        // 0 = image, 1 = video, 2 = gif
        switch (story.type) {
            case "IMAGE":
                return 0;
            case "GIF":
                return 2;
            case "VIDEO":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * When true, the page moved to front appears and restarts from the beginning.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Set the data and notify
     */
    public void setData(List<ValueWrapper<Wrapper>> data, int baseOffset) {
        // Set before notifyDataSetChanged, so any bind after the notification computes offsets
        // from the new base.
        this.baseOffset = baseOffset;
        // The adapter keeps its own list; clearing and copying means later changes to the caller's
        // list do not reach the pages until setData runs again.
        storyItems.clear();
        storyItems.addAll(data);
        notifyDataSetChanged();
    }

    public void setDetailViewProvider(DetailViewProvider detailViewProvider) {
        this.detailViewProvider = detailViewProvider;
    }

    public void setFdpHelper(WidgetTrackingManager fdpHelper) {
        this.fdpHelper = fdpHelper;
    }

    /**
     * default is true; if this is set to false, pages are not prefetched while being bound.
     */
    public void setPreFetchInBind(boolean preFetchInBind) {
        this.preFetchInBind = preFetchInBind;
    }

    public void setRomeActionHandler(Dispatcher2 romeActionHandler) {
        this.romeActionHandler = romeActionHandler;
    }

    public void setSatyabhamaBuilder(ImageRequestBuilder builder) {
        this.satyabhamaBuilder = builder;
    }

    public void setStoryPageChangeListener(StoryPageListener<StoryPageViewHolder> storyPageChangeListener) {
        this.storyPageChangeListener = storyPageChangeListener;
    }

    @Override public void bindData(int position, StoryPageViewHolder viewHolder) {
        // Positions beyond the current items and null entries are skipped, leaving the holder with
        // whatever it last showed.
        if(storyItems.size() <= position) return;
        ValueWrapper<Wrapper> story = storyItems.get(position);
        if(story == null) return;
        viewHolder.bindStoryData(position, story, computeOffset(position));
        // Prefetch starts loading right after binding, before the page reaches the front;
        // setPreFetchInBind(false) leaves loading to a later prefetch call.
        if(preFetchInBind) viewHolder.preFetch();
    }

    @Override public StoryPageViewHolder createStoryPage(int type, ViewGroup parent) {
        ViewGroup rootView = StoryPageViewHolder.createRootView(layoutInflater, parent);
        StoryPageViewHolder viewHolder;
        // types as returned by itemType
        switch (type) {
            case 1:
            case 2:
                // Video and GIF pages share the video holder; getVideoView receives 0 for video
                // and 1 for GIF as its position argument.
                viewHolder = new StoryVideoViewHolder(rootView, layoutInflater, getVideoView(type == 1 ? 0 : 1), satyabhamaBuilder);
                break;
            case 0:
                viewHolder = new ImageStoryPageViewHolder(rootView, layoutInflater, mediaResourceManager, satyabhamaBuilder);
                break;
            default:
                throw new IllegalArgumentException("UnSupported Data type");
        }
        // The helpers are handed to the holder here, so a later setter call on the adapter does
        // not reach holders already created.
        viewHolder.setProgressListener(progressListener);
        viewHolder.setFdpAnalyticsHelper(fdpHelper);
        viewHolder.setDetailViewProvider(detailViewProvider);
        viewHolder.setRomeActionHandler(romeActionHandler);
        return viewHolder;
    }

    @Override public void destroyView(StoryPageViewHolder storyPage) {
        // The holder frees its own media when the story book destroys its page.
        storyPage.releaseResources();
    }

    @Override public void onDetailPageSlide(StoryPageViewHolder storyPage, float slideOffset) {

    }

    @Override public void onDetailPageStateChanged(StoryPageViewHolder storyPage, int state) {
        if(storyPage == null) return;
        // Collapsed and hidden close the detail page, dragging pauses and expanded opens and
        // pauses. Other states are ignored.
        switch (state) {
            // detail page closed
            case BottomSheetBehavior.STATE_COLLAPSED:
            case BottomSheetBehavior.STATE_HIDDEN:
                // Play resumes only if the sheet had paused it, and autoPlay then stays on, so
                // later front changes restart their pages.
                if(pausedForDetail) {
                    pausedForDetail = false;
                    storyPage.play();
                    setAutoPlay(true);
                }
                storyPage.onDetailPageClosed();
                break;
            // Dragging pauses before the sheet settles; if it then settles collapsed or hidden,
            // the page resumes.
            case BottomSheetBehavior.STATE_DRAGGING:
                storyPage.pause();
                pausedForDetail = true;
                break;
            // detail page opened
            case BottomSheetBehavior.STATE_EXPANDED:
                storyPage.onDetailPageOpened();
                storyPage.pause();
                pausedForDetail = true;
                break;
        }
    }

    @Override public void viewDidMoveToFront(StoryPageViewHolder frontView, StoryPageViewHolder oldFrontView) {
        // The old page is null when there was no previous front page, for example the first page
        // shown.
        if(oldFrontView != null) {
            oldFrontView.pause();
            oldFrontView.didDisappear();
        }
        // Without autoPlay the new front page is neither marked as appeared nor restarted, and
        // keeps whatever playback state it had.
        if(autoPlay) {
            frontView.didAppear();
            frontView.restart();
        }
        if(storyPageChangeListener != null)
            storyPageChangeListener.viewDidMoveToFront(frontView, oldFrontView);
    }

    /**
     * Runs before the move: the outgoing page is told it will disappear and is paused, and the
     * incoming page only gets willAppear, its restart coming in viewDidMoveToFront when autoPlay
     * is set.
     */
    @Override public void viewWillMoveToFront(StoryPageViewHolder frontView, StoryPageViewHolder oldFrontView) {
        if(oldFrontView != null) {
            oldFrontView.willDisappear();
            oldFrontView.pause();
        }
        frontView.willAppear();
        if(storyPageChangeListener != null)
            storyPageChangeListener.viewWillMoveToFront(frontView, oldFrontView);
    }
}

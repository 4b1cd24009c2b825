/*
 * Plays the video for one story page, putting a lazily loaded video view into the parent layout
 * and mapping the page holder's playback lifecycle onto that view. When the hosting activity holds
 * navigation state, the constructor registers a health tracker as an analytics listener. bindData
 * picks a playable source from the item's list, binds it at screen width, passes the page position
 * to the listeners and sizes the view from the aspect ratio; items that are invalid or have no
 * source are reset instead. play and restart subscribe this holder to progress callbacks, which it
 * forwards through reportProgress; pause, stop, didDisappear and releaseResources unsubscribe it.
 */
package com.flipkart.shopsy.feeds.storypages;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.media.core.playercontroller.PlayerControls;
import com.flipkart.media.core.playercontroller.PreFetchable;
import com.flipkart.media.core.playercontroller.VolumeControl;
import com.flipkart.media.core.view.LazyLoadingVideoView;
import com.flipkart.media.core.view.VideoView;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.feeds.react.PagePositionListener;
import com.flipkart.shopsy.feeds.utils.VideoSourceUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.TrackingParams;

import app.image.request.ImageRequestBuilder;
import app.video.health.VideoHealthTracker;
import player.events.AnalyticsEventListener2;
import app.media3.MediaItem;
import app.media3.VideoMedia;
import app.model.order.BaseList;
import app.model.order.Priced;
import app.model.order.Wrapper;
import wrapper.ValueWrapper;

import java.util.Set;

public class StoryVideoViewHolder extends StoryPageViewHolder implements VideoView.ProgressListener {

    private LazyLoadingVideoView videoView;
    private VideoHealthTracker analyticsListener;
    private DisplayMetrics displayMetrics;


    public StoryVideoViewHolder(ViewGroup parentView, LayoutInflater mInflater, LazyLoadingVideoView videoView, ImageRequestBuilder imageRequestBuilder) {
        super(parentView, mInflater, imageRequestBuilder);
        this.videoView = videoView;
        parentView.addView(this.videoView);
        // Progress callbacks arrive every 16 ms, which is about 60 updates a second.
        this.videoView.setPlayProgressDelayInMs(16);
        Context context = parentView.getContext();
        // A React view's context is a ThemedReactContext, so the activity behind it is unwrapped
        // before the NavigationStateHolder check.
        if(context instanceof ThemedReactContext) context = ((ThemedReactContext) context).getCurrentActivity();
        // If the context is not a NavigationStateHolder, analyticsListener stays null and bindData
        // skips sending media info.
        if(context instanceof NavigationStateHolder) {
            analyticsListener = new VideoHealthTracker(((NavigationStateHolder)context));
            videoView.addAnalyticsEventListener(analyticsListener);
        }
        displayMetrics = parentView.getResources().getDisplayMetrics();
    }

    /**
     * Sends the adapter position to each listener that implements PagePositionListener and leaves
     * other listeners alone. It does nothing when the set is null or empty.
     */
    private void setListenerPosition(int position) {
        Set<AnalyticsEventListener2> listeners = videoView.getAnalyticsEventListener();
        if (listeners == null || listeners.isEmpty()) return;
        for (AnalyticsEventListener2 listener : listeners) {
            if (listener instanceof PagePositionListener) {
                ((PagePositionListener) listener).setPosition(position);
            }
        }

    }


    @Override
    protected void bindData(int position, ValueWrapper<Wrapper> item, int storyItemPosition) {
        // If the group is not a BaseList, or the list yields no playable source, the view is reset
        // so that a previously bound video does not stay on this page.
        if (item == null || item.value == null || !(item.value.group instanceof BaseList)) {
            resetViews();
            return;
        }
        BaseList list = (BaseList) item.value.group;
        Priced media = VideoSourceUtils.getPlayableVideoSource(list);
        if (media == null) {
            resetViews();
            return;
        }

        int width = displayMetrics.widthPixels;
        VideoMedia videoMedia = new VideoMedia(media.id, null, null, list.sort.url, false, false, true);
        // The bind height comes from ImageUtils.getHeight using the screen width and the list's
        // aspect ratio. storyItemPosition is passed through unchanged.
        videoView.bindVideoData(videoMedia, width, ImageUtils.getHeight(width, list.aspectRatio), storyItemPosition);
        setListenerPosition(position);

        if(analyticsListener != null) {
            String impressionId = null;
            if(item.tracking != null)
                impressionId = new TrackingParams(item.tracking).getImpressionId();
            // Media info is sent only when both the tracker and the widget impression id exist.
            // The content impression id stays null when the item has no tracking map.
            if(fdpAnalyticsHelper != null && fdpAnalyticsHelper.getWidgetImpressionId() != null)
                analyticsListener.setMediaInfo(media.id, fdpAnalyticsHelper.getWidgetImpressionId().impressionId, impressionId, list.limit);
        }

        // The layout height is width times aspectRatio; for example, width 1080 and ratio 1.5 give
        // 1620. A zero or negative ratio gives a height of 0 or less, which falls back to
        // WRAP_CONTENT.
        int height = (int) (width * list.aspectRatio);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
        params.gravity = Gravity.CENTER_VERTICAL;
        videoView.setLayoutParams(params);
        // The player's own controls are hidden and switched off, so they are never shown on a
        // story page.
        videoView.hideController();
        videoView.setUseController(false);
    }

    @Override
    PlayerControls getPlayerControls() {
        return videoView;
    }

    @Override
    PreFetchable getPreFetcher() {
        return videoView;
    }

    @Override
    public void didDisappear() {
        super.didDisappear();
        videoView.removePlayProgressListener(this);
    }

    @Override
    VolumeControl getVolumeControl() {
        return videoView;
    }

    @Override
    public long getCurrentProgress() {
        return videoView.getPlayerPosition();
    }

    @Override
    public int getPlayerState() {
        return videoView.getPlayerState();
    }

    @Override
    public Resources getResources() {
        return videoView.getResources();
    }

    public VideoView getVideoView() {
        return videoView;
    }

    @Override
    public void onProgress(long duration, long position, long bufferedPosition, boolean shouldPlayed) {
        // reportProgress takes position first and then duration, which is the reverse of the
        // callback's argument order.
        reportProgress(position, duration);
    }

    @Override
    public void pause() {
        super.pause();
        videoView.removePlayProgressListener(this);
    }

    @Override
    public void play() {
        super.play();
        videoView.addPlayProgressListener(this);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        videoView.releaseResources();
        videoView.removePlayProgressListener(this);
    }

    @Override
    public void releaseResourcesTemp() {
        // Unlike releaseResources, this frees only the player and leaves this holder registered
        // for progress callbacks.
        super.releaseResourcesTemp();
        videoView.safeReleasePlayer();
    }

    @Override
    protected void resetViews() {
        super.resetViews();
        videoView.releaseResources();
    }

    @Override
    public void restart() {
        super.restart();
        videoView.addPlayProgressListener(this);
    }

    @Override
    public void stop(boolean shouldReset) {
        // This only detaches this holder from progress callbacks and does not call the superclass.
        videoView.removePlayProgressListener(this);
    }

    @Override
    public void changeSource(MediaItem mediaItem, boolean refreshPlayer) { }

    @Override
    public void changeTrack(String trackType) throws IllegalArgumentException { }

    @Override
    public void setSecure(boolean enable) { }
}

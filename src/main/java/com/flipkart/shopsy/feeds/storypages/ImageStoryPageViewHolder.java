/*
 * Story page that shows a timed image card instead of a video. The constructor gets a
 * StoryImageHolder from the media resource manager, sets its progress tick and attaches its root
 * to the page container. That one card serves as both player controls and prefetcher, and there is
 * no volume control. bindData loads an OfferList group into the card with a display time of at
 * least five seconds. play and restart register this holder for progress ticks and pause and stop
 * remove it, so progress reaches reportProgress only while the card is running.
 */
package com.flipkart.shopsy.feeds.storypages;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.model.order.OfferList;
import app.model.order.Wrapper;
import app.image.request.ImageRequestBuilder;
import app.media3.MediaItem;

import com.flipkart.media.core.playercontroller.PlayerControls;
import com.flipkart.media.core.playercontroller.PreFetchable;
import com.flipkart.media.core.playercontroller.VolumeControl;
import com.flipkart.shopsy.feeds.MediaResourceManager;
import com.flipkart.shopsy.feeds.image.PlayableImage;
import com.flipkart.shopsy.feeds.image.StoryImageHolder;

import wrapper.ValueWrapper;

import java.util.concurrent.TimeUnit;

public class ImageStoryPageViewHolder extends StoryPageViewHolder implements PlayableImage.PlayProgressListener {

    private StoryImageHolder imageCard;

    public ImageStoryPageViewHolder(ViewGroup container, LayoutInflater layoutInflater, MediaResourceManager mediaResourceManager, ImageRequestBuilder imageRequestBuilder) {
        super(container, layoutInflater, imageRequestBuilder);
        imageCard = mediaResourceManager.createImageCard(container.getContext(), container);
        // A 16 ms tick gives about 62 progress updates per second (1000 / 16).
        imageCard.getImagePlayer().setProgressDelayInMs(16);
        container.addView(imageCard.getRootView());
    }

    @Override
    protected void bindData(int position, ValueWrapper<Wrapper> storyContent, int s) {
        // the display duration is at least 5 seconds
        TimeUnit ms = TimeUnit.SECONDS;
        OfferList offer;
        // A null wrapper, a null value or any group that is not an OfferList clears the card and
        // caption through resetViews.
        if (storyContent != null && storyContent.value != null && storyContent.value.group instanceof OfferList) {
            offer = (OfferList) storyContent.value.group;
            // Clears whatever this reused card showed for the previous story before binding the
            // new offer.
            imageCard.resetView();
            imageCard.bindData(offer);
            // The offer's seconds are floored at 5 and then converted to milliseconds: 3 becomes
            // 5000 ms, 8 becomes 8000 ms.
            imageCard.setDuration(ms.toMillis(Math.max(offer.displayDurationInSec, 5)));
        } else {
            resetViews();
        }
    }

    @Override
    public void play() {
        super.play();
        // Registering the listener after super.play() means ticks reach reportProgress only once
        // the card has started.
        imageCard.setPlayProgressListener(this);
    }

    @Override
    public void pause() {
        super.pause();
        imageCard.setPlayProgressListener(null);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Adds a stop of the card's timer to the base cleanup.
        imageCard.stopTimer();
    }

    @Override
    PreFetchable getPreFetcher() {
        return imageCard;
    }

    @Override
    PlayerControls getPlayerControls() {
        return imageCard;
    }

    @Override
    VolumeControl getVolumeControl() {
        return null;
    }

    @Override
    protected void resetViews() {
        super.resetViews();
        imageCard.resetView();
    }

    @Override
    public void changeSource(MediaItem item, boolean picturesEnabled) {

    }

    @Override
    public void changeTrack(String lang) throws IllegalArgumentException {

    }

    @Override
    public void restart() {
        super.restart();
        // Restart re-registers the listener, since pause or stop may have removed it.
        imageCard.setPlayProgressListener(this);
    }

    @Override
    public long getCurrentProgress() {
        // Reads elapsed time from the card's image player instead of the base default of 0.
        return imageCard.getImagePlayer().getPlayProgressTime();
    }

    @Override
    public void setSecure(boolean on) {

    }

    @Override
    public void stop(boolean shouldReset) {
        // Only detaches the progress listener; shouldReset is not used and the card is not reset.
        imageCard.setPlayProgressListener(null);
    }

    @Override
    public Resources getResources() {
        return null;
    }

    @Override
    public void onProgress(long totalTime, long currentPosition) {
        // Argument order flips here: the card reports the total first, while reportProgress takes
        // the position first.
        reportProgress(currentPosition, totalTime);
    }
}

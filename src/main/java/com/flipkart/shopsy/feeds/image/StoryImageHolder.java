/*
 * Holder that inflates a layout containing a PlayableImage, loads the first source image of an
 * OfferList into it and then runs the image's play timer. Binding cancels pending starts, stops
 * the timer and loads again; a successful load marks the image loaded after a short delay, and the
 * timer starts then only if play was requested meanwhile. play and pause only set or clear that
 * request and forward to the image view, which decides whether it can tick.
 */
package com.flipkart.shopsy.feeds.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.imageload.LoadListener;
import app.media3.MediaItem;
import app.model.order.OfferList;
import com.flipkart.media.core.playercontroller.PlayerControls;
import com.flipkart.media.core.playercontroller.PreFetchable;
import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.feeds.utils.ImageLoader;
import com.flipkart.shopsy.utils.ImageUtils;

public class StoryImageHolder implements LoadListener<BaseRequest, Object>, PreFetchable, PlayerControls {

    /**
     * Static, so it is shared by every holder: the wait in milliseconds between a successful load
     * and marking the image ready.
     */
    private static int loadDelayMs = 100;
    private Context context;
    private boolean imageLoaded;
    private PlayableImage imagePlayer;
    private OfferList item;
    private ImageLoader imageLoader;
    private View rootView;
    private Runnable timerStarter;
    /**
     * Records that play was asked for, so a load finishing later can still start the timer;
     * stopTimer clears it.
     */
    private boolean timerRequested;

    public StoryImageHolder(Context context, ViewGroup vGroup, ImageLoader loader) {
        this(context, vGroup, R.layout.story_image_player, loader);
    }

    public StoryImageHolder(Context context, ViewGroup vGroup, int layoutRes, ImageLoader loader) {
        rootView = LayoutInflater.from(context).inflate(layoutRes, vGroup, false);
        imagePlayer = (PlayableImage) rootView.findViewById(R.id.video_container);
        this.context = context;
        this.imageLoader = loader;
        timerStarter = () -> onImageReady();
    }

    public void bindData(OfferList item) {
        this.item = item;
        // Removes a start posted for the previous item so it cannot mark the new item's image as
        // loaded.
        imagePlayer.removeCallbacks(timerStarter);
        setImageLoaded(false);
        stopTimer();
        loadImage(item);
    }

    public PlayableImage getImagePlayer() {
        return imagePlayer;
    }

    @Override public int getPlayerState() {
        return imagePlayer.getPlayerState();
    }

    public View getRootView() {
        return rootView;
    }

    protected void loadImage(OfferList item) {
        if(item == null) {
            resetView();
            return;
        }
        // Only the first source is used; an empty source list or empty URL clears the view and
        // zeroes progress.
        String imageUrl = (!item.sources.isEmpty()) ? item.sources.get(0).url : null;
        if (!TextUtils.isEmpty(imageUrl)) {
            // The requested height comes from ImageUtils.getHeight using the view's current width
            // and the item's aspect ratio.
            imageLoader.loadImage(context, imagePlayer, imageUrl, imagePlayer.getWidth(),
                    ImageUtils.getHeight(imagePlayer.getWidth(), item.aspectRatio), this);
        }
        else
        {
            resetView();
        }
    }

    @Override
    public boolean onLoadFailure(Exception e, BaseRequest request){
        setImageLoaded(false);
        // Failure clears the play request as well, so play must be called again after a later
        // preFetch.
        stopTimer();
        return false;
    }

    private void onImageReady() {
        setImageLoaded(true);
        if (timerRequested) {
            startTimer();
        }
    }

    @Override
    public boolean onLoadSuccess(Object resource, BaseRequest request, boolean fromCache){
        // Readiness is deferred by loadDelayMs through the image view's message queue rather than
        // set here.
        imagePlayer.postDelayed(timerStarter, loadDelayMs);
        return false;
    }

    @Override public void changeSource(MediaItem mediaItem, boolean invalidate) {

    }

    @Override
    public void changeTrack(String buildString) throws IllegalArgumentException {

    }

    @Override
    public void pause() {
        stopTimer();
    }

    @Override
    public void play() {
        startTimer();
    }

    @Override public void preFetch() {
        // Loads the bound item again; with no bound item it resets the view.
        loadImage(item);
    }

    @Override
    public void setSecure(boolean secure) {

    }

    public void resetView(){
        // Resource id 0 clears the drawable, and progress returns to 0.
        imagePlayer.setImageResource(0);
        imagePlayer.setProgressedTime(0);
    }

    @Override
    public void restart() {
        pause();
        seekTo(0);
        play();
    }

    @Override
    public void seekTo(long time) {
        imagePlayer.seekTo(time);
    }

    public void setDuration(long duration) {
        imagePlayer.setPlayedProgress(duration);
    }

    public void setImageLoaded(boolean imageLoaded) {
        this.imageLoaded = imageLoaded;
        imagePlayer.setLoadedImage(imageLoaded);
    }

    public void setPlayProgressListener(PlayableImage.PlayProgressListener listener) {
        imagePlayer.setPlayProgressListener(listener);
    }

    public void startTimer() {
        timerRequested = true;
        // If the image is not ready yet only the request is kept, and onImageReady starts the
        // timer later.
        if(imageLoaded && imagePlayer.canTimerPlay()) {
            imagePlayer.play();
        }
    }

    @Override
    public void stop(boolean invalidate) {
        stopTimer();
    }

    public void stopTimer() {
        timerRequested = false;
        imagePlayer.pause();
    }
}

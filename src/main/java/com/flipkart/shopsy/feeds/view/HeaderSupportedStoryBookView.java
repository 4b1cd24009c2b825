/*
 * Adds an optional header child view to the auto-play story book view and re-declares the
 * CombinedPlayer playback methods as abstract, so each concrete subclass must supply them. A
 * header can be given as a layout resource or as a ready view. Setting a new header removes the
 * one set before, so this class keeps at most one header attached.
 */
package com.flipkart.shopsy.feeds.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.flipkart.media.core.playercontroller.CombinedPlayer;
import com.flipkart.stories.ui.AutoPlayStoryBookView;
import com.flipkart.stories.ui.StoryBookView;

import app.media3.MediaItem;
import app.story.StoryAdapter;

public abstract class HeaderSupportedStoryBookView<T extends StoryBookView.StoryPage,
        A extends StoryAdapter<T>>
        extends AutoPlayStoryBookView<T, A>
        implements CombinedPlayer {

    private View headerView;

    public HeaderSupportedStoryBookView(Context context) {
        super(context);
    }

    public HeaderSupportedStoryBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderSupportedStoryBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void enableHeaderView(int layoutId) {
        // Inflated with this view as parent only to get matching layout params; attachToRoot is
        // false, so the view is added just once by enableHeaderView(View).
        View view = layoutInflater.inflate(layoutId, this, false);
        if (view != null) {
            enableHeaderView(view);
        }
    }

    public void enableHeaderView(View view) {
        // Removing the earlier header first stops headers from piling up when this is called
        // again.
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        // addView appends the header after existing children, so in the default drawing order it
        // is drawn above the story pages.
        addView(view);
    }

    @Override
    public abstract void changeSource(MediaItem mediaSource, boolean enableProgressEvent);

    @Override
    public abstract void changeTrack(String trackData) throws IllegalArgumentException;

    @Override
    public abstract int getPlayerState();

    @Override
    public abstract void mute();

    @Override
    public abstract void preFetch();

    @Override
    public abstract void restart();

    @Override
    public abstract void seekTo(long timeMillis);

    @Override
    public abstract void setSecure(boolean secure);

    @Override
    public abstract float setVolume(float volume);

    @Override
    public abstract void unMute();
}

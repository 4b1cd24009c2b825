/*
 * Routes playback commands for the page currently shown (mute, unmute, seek, volume, restart,
 * prefetch, player state) to the adapter, but only when that adapter also implements
 * MediaPlayerController; the current page is passed along as a CombinedPlayer. setAdapter decides
 * this delegate, so the commands do nothing, or return fixed values, until such an adapter is set
 * and a page is current. Progress updates go to the superclass first and then to an optional
 * listener. When there is no previous page, an optional listener is called, or playback restarts
 * if none is set. Every constructor calls init as the hook for subclasses.
 */
package com.flipkart.shopsy.feeds.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.media.core.playercontroller.CombinedPlayer;
import com.flipkart.shopsy.feeds.adapter.MediaPlayerController;
import com.flipkart.shopsy.feeds.storypages.BaseStoryPageViewHolder;

import app.media3.MediaItem;
import app.story.StoryAdapter;
import app.story2.ProgressListener;
import app.story2.NoPreviousPageListener;

public class FkStoryBookView<P extends BaseStoryPageViewHolder,
        A extends StoryAdapter<P>>
        extends HeaderSupportedStoryBookView<P, A> {


    private ProgressListener progressListener;

    private NoPreviousPageListener noPageChangeListener;
    private MediaPlayerController storyAdapter;




    public FkStoryBookView(ThemedReactContext context) {
        super(context);
        init();
    }

    public FkStoryBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FkStoryBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public int getPlayerState() {

        if (storyAdapter != null && currentPage != null) {
            // The current page is handed over as a CombinedPlayer, so page types used with this
            // view must implement it for the cast to succeed.
            return storyAdapter.getPlayerState((CombinedPlayer) currentPage);
        }
        // The fixed state 1 is returned when there is no media controller or no current page.
        return 1;
    }

    @Override
    public void changeSource(MediaItem mediaSource, boolean enableProgressEvent) {
    }

    @Override
    public void mute() {
        if (storyAdapter != null && currentPage != null) {
            storyAdapter.mute((CombinedPlayer) currentPage);
        }
    }

    @Override
    protected void noPreviousPageToGo() {
        // A registered listener takes precedence; without one, the current page is replayed
        // through the adapter via restart.
        if (noPageChangeListener != null) {
            noPageChangeListener.noPreviousPageToGo();
        } else {
            restart();
        }
    }

    @Override
    public void onProgress(float progressFraction) {
        // The superclass handles progress before the optional listener sees the same fraction.
        super.onProgress(progressFraction);
        if (progressListener != null) {
            progressListener.onProgress(progressFraction);
        }
    }

    @Override
    public void preFetch() {
        if (storyAdapter != null && currentPage != null) {
            storyAdapter.prefetch((CombinedPlayer) currentPage);
        }
    }

    @Override
    public void restart() {
        if (storyAdapter != null && currentPage != null) {
            storyAdapter.restart((CombinedPlayer) currentPage);
        }
    }

    @Override
    public void seekTo(long timeMillis) {
        if (storyAdapter != null && currentPage != null) {
            storyAdapter.seekTo((CombinedPlayer) currentPage, timeMillis);
        }
    }

    @Override
    public void setSecure(boolean secure) {

    }

    public void setNoPageChangeListener(NoPreviousPageListener noPageChangeListener) {
        this.noPageChangeListener = noPageChangeListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public float setVolume(float volume) {
        if (storyAdapter != null && currentPage != null) {
            return storyAdapter.setVolume((CombinedPlayer) currentPage, volume);
        }
        // 0 is returned when nothing is delegated, so callers cannot tell this apart from a real
        // volume of 0.
        return 0;
    }

    @Override
    public void unMute() {
        if (storyAdapter != null && currentPage != null) {
            storyAdapter.unMute((CombinedPlayer) currentPage);
        }
    }

    /**
     * Called from inside each constructor, so it runs before any subclass field initializers or
     * constructor body; overrides must not rely on subclass fields.
     */
    protected void init() {
    }

    @Override
    public void setAdapter(A adapter) {
        super.setAdapter(adapter);
        // Cleared first so that switching to an adapter that is not a MediaPlayerController drops
        // the previous adapter's controller instead of keeping it.
        storyAdapter=null;
        if(adapter instanceof MediaPlayerController) {
            storyAdapter = (MediaPlayerController) adapter;
        }
    }

    @Override
    public void changeTrack(String trackData) throws IllegalArgumentException {

    }
}

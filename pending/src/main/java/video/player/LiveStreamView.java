/*
 * Live stream view with the same analytics, volume and lifecycle wiring as the lazy video view,
 * but no deferred remeasure. The constructor registers it as a host lifecycle listener,
 * destroyView removes that registration and host destruction releases player resources. One
 * PlaybackEventListener is created on demand, either when props name onPlayProgress or when the
 * listener set is read, and only after that are play states published.
 */
package video.player;

import analytics.AnalyticsHelper;
import analytics.VolumeEvents;

import com.example.videostory_react.eventlisteners.PlaybackEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.media.core.view.LiveVideoView;

import java.util.Set;

import listener.AnalyticsEventListener;
import player.VideoPlayerManager;

public class LiveStreamView extends LiveVideoView implements LifecycleEventListener {
    protected ThemedReactContext reactContext;
    private PlaybackEventListener progressListener;
    private final AnalyticsHelper analyticsHelper;

    public LiveStreamView(ThemedReactContext context, VideoPlayerManager videoPlayerManager) {
        super(context, videoPlayerManager);
        reactContext = context;
        reactContext.addLifecycleEventListener(this);
        analyticsHelper = new AnalyticsHelper(context);
    }

    /**
     * Creates and registers the listener at most once, so repeated calls never add duplicates.
     */
    private PlaybackEventListener ensureProgressListener() {
        if (progressListener == null) {
            progressListener = new PlaybackEventListener(analyticsHelper);
            addAnalyticsEventListener(progressListener);
        }
        return progressListener;
    }

    public void reportPlayState(final String state) {
        if (progressListener != null) {
            progressListener.publishPlayState(state, getPlayerState(), getPlayerPosition());
        }
    }

    /**
     * Props go into the helper first, so the onPlayProgress check sees the latest event set.
     */
    public void applyProps(ReadableMap event) {
        analyticsHelper.update(event);
        if (analyticsHelper.hasEvent("onPlayProgress")) {
            enableVideoProgressListener(ensureProgressListener());
        }
    }

    @Override
    public void destroyView() {
        reactContext.removeLifecycleEventListener(this);
        super.destroyView();
    }

    @Override
    public Set<AnalyticsEventListener> getAnalyticsEventListener() {
        ensureProgressListener();
        return super.getAnalyticsEventListener();
    }

    @Override
    public void onHostResume() {
        // Activity `onResume`
    }

    @Override
    public void onHostPause() {
        // Activity `onPause`
    }

    @Override
    public void onHostDestroy() {
        super.releaseResources();
    }

    @Override
    public void setId(final int id) {
        super.setId(id);
        analyticsHelper.setViewId(id);
    }

    @Override
    public float setVolume(final float volume) {
        VolumeEvents.onVolumeChanged(analyticsHelper, volume);
        return super.setVolume(volume);
    }

    @Override
    protected int getMediaType() {
        return 2;
    }
}

/*
 * Lazily loading video view for a React Native host that adds analytics, volume reporting and host
 * lifecycle handling. The constructor registers the view as a lifecycle listener and destroyView
 * removes that registration, while host destruction releases player resources. Props reach the
 * AnalyticsHelper through applyProps, and one PlaybackEventListener is made on demand to carry
 * progress and play-state events. Each layout request also schedules a remeasure.
 */
package video.player;

import analytics.AnalyticsHelper;
import analytics.VolumeEvents;

import com.example.videostory_react.eventlisteners.PlaybackEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.media.core.view.LazyLoadingVideoView;

import java.util.Set;

import listener.AnalyticsEventListener;
import player.VideoPlayerManager;

public class LazyVideoView extends LazyLoadingVideoView implements LifecycleEventListener {
    private final Runnable layoutRunnable = () -> remeasure();
    protected ThemedReactContext reactContext;
    private PlaybackEventListener progressListener;
    private final AnalyticsHelper analyticsHelper;

    public LazyVideoView(ThemedReactContext context, VideoPlayerManager videoPlayerManager) {
        super(context, videoPlayerManager);
        reactContext = context;
        reactContext.addLifecycleEventListener(this);
        analyticsHelper = new AnalyticsHelper(context);
    }

    /**
     * Creates and registers the listener only once, so later calls return the same instance and it
     * is never added twice.
     */
    private PlaybackEventListener ensureProgressListener() {
        if (progressListener == null) {
            progressListener = new PlaybackEventListener(analyticsHelper);
            addAnalyticsEventListener(progressListener);
        }
        return progressListener;
    }

    @Override
    protected int getMediaType() {
        return 0;
    }

    @Override
    public void onHostResume() {
        // Activity `onResume`
    }

    @Override
    public void onHostPause() {
        // Activity `onPause`
    }

    /**
     * Measures with EXACTLY specs at the current width and height, then lays out at the current
     * edges, so the size stays the same while children get a fresh pass.
     */
    private void remeasure() {
        measure(MeasureSpec.makeMeasureSpec(getWidth(),
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    /**
     * Does nothing until the listener exists, that is until applyProps saw onPlayProgress or the
     * listener set was read.
     */
    public void reportPlayState(final String state) {
        if (progressListener != null) {
            progressListener.publishPlayState(state, getPlayerState(), getPlayerPosition());
        }
    }

    public void applyProps(ReadableMap event) {
        analyticsHelper.update(event);
        if (analyticsHelper.hasEvent("onPlayProgress")) {
            enableVideoProgressListener(ensureProgressListener());
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Posting runs the remeasure on a later message-loop turn, after this layout request.
        post(layoutRunnable);
    }

    @Override
    public void destroyView() {
        reactContext.removeLifecycleEventListener(this);
        super.destroyView();
    }

    /**
     * Creates the progress listener first so the returned set includes it.
     */
    @Override
    public Set<AnalyticsEventListener> getAnalyticsEventListener() {
        ensureProgressListener();
        return super.getAnalyticsEventListener();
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

    /**
     * Reports the new volume to analytics before the player applies it.
     */
    @Override
    public float setVolume(final float volume) {
        VolumeEvents.onVolumeChanged(analyticsHelper, volume);
        return super.setVolume(volume);
    }
}

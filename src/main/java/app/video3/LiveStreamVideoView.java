/*
 * A live video view for React Native that connects an analytics tracker and a lazily created
 * ReactPlayerEventListener to the player. The constructor registers the view for host lifecycle
 * events and builds the tracker. applyEventConfig configures the tracker and, when onPlayProgress
 * is enabled, attaches the listener for progress events. getAnalyticsEventListener also creates
 * the listener on demand, and onPlayStateChanged forwards only once it exists. destroyView
 * unregisters from the lifecycle, and onHostDestroy releases player resources.
 */
package app.video3;

import com.example.videostory_react.eventlisteners.ReactPlayerEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.media.core.view.LiveVideoView;

import java.util.Set;

import media.MediaResourceProvider;

public class LiveStreamVideoView extends LiveVideoView implements LifecycleEventListener {
  protected ThemedReactContext reactContext;
  private final analytics.AnalyticsTracker analyticsTracker;

  private ReactPlayerEventListener analyticsListener;

  public LiveStreamVideoView(ThemedReactContext themedReactContext, MediaResourceProvider mediaResourceProvider) {
    super(themedReactContext, mediaResourceProvider);

    this.reactContext = themedReactContext;
    themedReactContext.addLifecycleEventListener(this);
    analyticsTracker = new analytics.AnalyticsTracker(themedReactContext);
  }

  /**
   * Creates and registers the listener once; later calls return the same instance, so it is never
   * added twice.
   */
  private ReactPlayerEventListener ensureAnalyticsListener() {
    if (analyticsListener == null) {
      analyticsListener = new ReactPlayerEventListener(analyticsTracker);
      addAnalyticsEventListener(analyticsListener);
    }
    return analyticsListener;
  }

  /**
   * Sets the view id for the view.
   */
  public void setId(int id) {
    super.setId(id);
    // Keeps the tracker's view id in step with the view's own id.
    analyticsTracker.setViewId(id);
  }

  @Override
  public float setVolume(float volume) {
    // The volume is recorded on every call, before the player applies it.
    analytics.VolumeAnalytics.recordVolume(analyticsTracker, volume);
    return super.setVolume(volume);
  }

  /**
   * Called when host (activity/service) receives {@link Activity
   * #onResume() Activity.onResume()}
   */
  @Override
  public void onHostResume() {
    // Do nothing
  }

  /**
   * Called when host (activity/service) receives {@link Activity
   * #onPause() Activity.onPause()}
   */
  @Override
  public void onHostPause() {
    // Do nothing
  }

  /**
   * Called when host (activity/service) receives {@link Activity
   * #onDestroy() Activity.onDestroy()}
   */
  @Override
  public void onHostDestroy() {
    // Only host destruction releases the player; resume and pause leave playback untouched.
    super.releaseResources();
  }

  public void onPlayStateChanged(String event) {
    // Until applyEventConfig or getAnalyticsEventListener has created the listener, play state
    // events are dropped.
    ReactPlayerEventListener listener = analyticsListener;
    if (listener != null) {
      listener.publishPlayState(event, getPlayerState(), getPlayerPosition());
    }
  }

  public void applyEventConfig(ReadableMap config) {
    analyticsTracker.applyConfig(config);
    // Progress events are wired up only when the applied config enables onPlayProgress.
    if (analyticsTracker.isEventEnabled("onPlayProgress")) {
      enableVideoProgressListener(ensureAnalyticsListener());
    }
  }

  @Override
  public void destroyView() {
    // Unregisters first, so the React context stops delivering host events to this view once it is
    // torn down.
    reactContext.removeLifecycleEventListener(this);
    super.destroyView();
  }

  @Override
  public Set<player.events.AnalyticsEventListener2> getAnalyticsEventListener() {
    // Ensures the listener is registered before the inherited listener set is returned.
    ensureAnalyticsListener();
    return super.getAnalyticsEventListener();
  }

  @Override
  protected int getMediaType() {
    // Returns 2, distinct from the 0 of ReactLazyLoadingVideoView and the 1 of
    // NoControllerLazyVideoView.
    return 2;
  }
}

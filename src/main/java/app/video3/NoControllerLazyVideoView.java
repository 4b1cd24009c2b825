/*
 * A lazy-loading video view that never shows playback controls. init hides the controller and
 * disables it through the parent, and the showController and setUseController overrides do
 * nothing, so callers cannot turn controls back on.
 */
package app.video3;

import com.facebook.react.uimanager.ThemedReactContext;

import media.MediaResourceProvider;

public class NoControllerLazyVideoView extends ReactLazyLoadingVideoView {
  public NoControllerLazyVideoView(ThemedReactContext context, MediaResourceProvider mediaResourceProvider) {
    super(context, mediaResourceProvider);
  }

  @Override
  protected void init() {
    super.init();
    hideController();
    // Calls the parent's setUseController because this class's own override ignores every call.
    super.setUseController(false);
  }

  @Override
  public void showController() {
    // Do nothing
  }

  @Override
  public void setUseController(boolean useController) {
    // Do nothing
  }

  @Override
  protected int getMediaType() {
    // Returns 1, separating this variant from the parent's 0.
    return 1;
  }
}

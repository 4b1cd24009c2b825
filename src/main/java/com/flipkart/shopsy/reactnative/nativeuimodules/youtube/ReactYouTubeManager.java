/*
 * Registers a React Native view that shows a YouTube video inside a ReactYouTubeViewHolder.
 * createViewInstance reads the video widget config to pick inline playback, a web URL and which
 * player implementation to use, and runs init before returning, so every prop and command reaches
 * an initialized holder. The src prop starts player setup for a video id and thumbnail, scoped to
 * the home activity's active fragment, while the show* props only store flags in the holder. The
 * JS commands PAUSE and PLAY map to integer ids handled in receiveCommand, and the exported event
 * map routes the native "error", "ready" and "state" events to JS callbacks.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.youtube;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.android.configmodel.WebViewConfig;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.reactnative.nativeuimodules.ReactNativeUtils;

import java.util.Map;

import app.manager.ReadableMapDefaults;

public class ReactYouTubeManager extends ViewGroupManager<ReactYouTubeViewHolder> {
  private static final String REGISTRATION_NAME = "registrationName";
  private static final String YOUTUBE_CHANGE_STATE = "onYouTubeChangeState";
  private static final String YOUTUBE_ERROR = "onYouTubeError";
  private static final String YOUTUBE_READY = "onYouTubeReady";
  private static final String ERROR = "error";
  private static final String READY = "ready";
  private static final String STATE = "state";
  private static final String PAUSE = "PAUSE";
  private static final String PLAY = "PLAY";
  private static final String URL = "url";
  private static final String VIDEO_ID = "videoId";
  private static final String SRC = "src";



  /**
   * Ids that JS sends for commands; they must match both getCommandsMap and the cases in
   * receiveCommand.
   */
  private static final int COMMAND_PAUSE_VIDEO = 1;
  private static final int COMMAND_PLAY_VIDEO = 2;

  private static final String TAG = "ReactYouTubeView";
  private static final String SHOW_FULL_SCREEN_BUTTON = "showFullScreenButton";
  private static final String SHOW_PLAY_PAUSE_BUTTON = "showPlayPauseButton";
  private static final String SHOW_SEEK_BAR = "showSeekBar";
  private static final String SHOW_VIDEO_TITLE = "showVideoTitle";
  private static final String SHOW_YOUTUBE_BUTTON = "showYoutubeButton";



  @Override
  public Map<String, Integer> getCommandsMap() {
    return MapBuilder.of(
      PAUSE,
      COMMAND_PAUSE_VIDEO,
      PLAY,
      COMMAND_PLAY_VIDEO
    );
  }

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    // Maps each native event name to the JS prop that receives it; for example a "ready" event
    // fires onYouTubeReady.
    return MapBuilder.<String, Object>of(
      ERROR,
      MapBuilder.of(
        REGISTRATION_NAME,
        YOUTUBE_ERROR
      ),
      READY,
      MapBuilder.of(
        REGISTRATION_NAME,
        YOUTUBE_READY
      ),
      STATE,
      MapBuilder.of(
        REGISTRATION_NAME,
        YOUTUBE_CHANGE_STATE
      )
    );
  }

  @ReactProp(name = SHOW_FULL_SCREEN_BUTTON, defaultBoolean = true)
  public void setShowFullScreenButton(ReactYouTubeViewHolder view, boolean show) {
    view.setShowFullScreenButton(show);
  }

  @ReactProp(name = SHOW_PLAY_PAUSE_BUTTON, defaultBoolean = true)
  public void setShowPlayPauseButton(ReactYouTubeViewHolder view, boolean show) {
    view.setShowPlayPauseButton(show);
  }

  @ReactProp(name = SHOW_SEEK_BAR, defaultBoolean = true)
  public void setShowSeekBar(ReactYouTubeViewHolder view, boolean show) {
    view.setShowSeekBar(show);
  }

  /**
   * Unlike the other controls, the video title defaults to hidden.
   */
  @ReactProp(name = SHOW_VIDEO_TITLE, defaultBoolean = false)
  public void setShowVideoTitle(ReactYouTubeViewHolder view, boolean show) {
    view.setShowVideoTitle(show);
  }

  @ReactProp(name = SHOW_YOUTUBE_BUTTON, defaultBoolean = true)
  public void setShowYoutubeButton(ReactYouTubeViewHolder view, boolean show) {
    view.setShowYoutubeButton(show);
  }

  @ReactProp(name = SRC)
  public void setSrc(ReactYouTubeViewHolder view, @Nullable ReadableMap src) {
    if(src != null) {
      String videoId = ReadableMapDefaults.getStringOrDefault(src, VIDEO_ID);
      String thumbnailUrl = ReadableMapDefaults.getStringOrDefault(src, URL);
      // Setup needs the active fragment of the home activity; if there is none, src is ignored and
      // nothing loads.
      HomeFragmentHolderActivity homeActivity = ReactNativeUtils.getHomeActivity(view.getContext());
      Fragment fragment = homeActivity != null ? homeActivity.getActiveFragment() : null;
      if(fragment != null){
          view.setupMediaPlayer(videoId, thumbnailUrl, fragment);
      }
    }
  }

  @Override
  protected ReactYouTubeViewHolder createViewInstance(ThemedReactContext context) {
    boolean inlinePlayback = false;
    String configText = null;
    boolean useNewPlayer = false;
    // With no config the defaults stay in place: no inline playback, no web URL and the legacy
    // player, since useNewPlayer stays false.
    WebViewConfig config = FlipkartApplication.getConfigManager()
      .getVideoWidgetConfig();
    if(config != null) {
      configText = config.webViewUrl;
      inlinePlayback = config.enableWebView;
      useNewPlayer = config.useExternalSdk;
    }

    ReactYouTubeViewHolder frameLayout = new ReactYouTubeViewHolder(context);
    // init fixes the player implementation for this holder, and later calls depend on that choice.
    frameLayout.init(inlinePlayback, configText, useNewPlayer);
    return frameLayout;
  }

  @Override
  public void receiveCommand(ReactYouTubeViewHolder root, int commandId, @Nullable ReadableArray args) {
    // Unknown ids match no case and are ignored; args is not read.
    switch (commandId) {
      case COMMAND_PAUSE_VIDEO:
        root.pause();
        break;
      case COMMAND_PLAY_VIDEO:
        root.play();
        break;
    }
  }

  @Override
  public String getName() {
    // The name React uses to find this manager, which is the same string as TAG.
    return TAG;
  }
}

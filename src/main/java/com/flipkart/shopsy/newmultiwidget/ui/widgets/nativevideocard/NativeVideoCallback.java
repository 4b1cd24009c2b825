/*
 * Callbacks through which a video holder view reports playback times in milliseconds and asks its
 * owning widget to load the post-play image and take over its clicks.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard;

import app.model4.Page;
import wrapper.ValueWrapper;

public interface NativeVideoCallback {

    void loadPostPlayImage(ValueWrapper<Page> mWidgetData, NativeVideoHolderView videoHolderView);

    void onPause(int millis);

    void onPlayerStarted(int millis);

    void onStop(int millis, int totalDuration);

    void onBuffering(int millis, boolean isBuffering);

    void onReady();

    void onPostPlayImageSet(NativeVideoHolderView videoHolderView);

}

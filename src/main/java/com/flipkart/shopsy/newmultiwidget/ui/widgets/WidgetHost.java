/*
 * Lists the services a widget can ask its hosting screen for: page details, lifecycle, YouTube
 * player setup, video overlay callbacks, an image request builder, the current marketplace,
 * permission dialogs and the screen name.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.image.request.ImageRequestBuilder;
import com.flipkart.youtubeview.listener.PlayerListener;

import com.flipkart.shopsy.newmultiwidget.VideoPlayerCallbacks;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.youtubeview.YouTubePlayerView;

public interface WidgetHost extends LifecycleOwner {
    FlipkartBaseFragment.PageDetails getPageDetails();

    /**
     * Widgets pass the player view, video details and a listener to the host, and the host starts
     * playback for them.
     */
    void initYoutubePlayer(YouTubePlayerView youTubePlayerView, String videoUrl, String source, String title, String description, int playDuration, Boolean isCurrentPlayer, PlayerListener playerListener);

    @Override
    Lifecycle getLifecycle();

    VideoPlayerCallbacks getOverLayListener();

    ImageRequestBuilder getSatyabhamaBuilder();

    String getCurrentMarketplace();


    void showPermissionDialog(PermissionResolverFragment.PermissionRequestBuilder permissionRequestBuilder);


    String getScreenName();
}

/*
 * Declares what a widget host must supply to its widgets: page details, the current marketplace, a
 * permission prompt, an image request builder, the screen name, an overlay listener, its lifecycle
 * and YouTube player setup, on top of being a LifecycleOwner.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.flipkart.shopsy.fragments.ProductPageFragment;
import com.flipkart.shopsy.newmultiwidget.OverlayListener;
import com.flipkart.shopsy.permissions.Permissions;
import com.flipkart.youtubeview.YouTubePlayerView;

import imageloading.ImageRequestBuilder;

import player.PlayerEventListener;

public interface MultiWidgetHost2 extends LifecycleOwner {

    ProductPageFragment.PageDetails getPageDetails();
    String getCurrentMarketplace();
    void showPermissionDialog(Permissions.PermissionRequest permissionRequest);
    ImageRequestBuilder getSatyabhamaBuilder();
    String getScreenName();
    OverlayListener getOverLayListener();
    /**
     * Same signature as LifecycleOwner's, restated in this contract.
     */
    @Override
    Lifecycle getLifecycle();
    void initYoutubePlayer(YouTubePlayerView youTubePlayerView, String videoID, String imageUrl, String sourceVideoUrl, String videoUrl, int width, Boolean playButton, PlayerEventListener youtubePlayerTracker);
}

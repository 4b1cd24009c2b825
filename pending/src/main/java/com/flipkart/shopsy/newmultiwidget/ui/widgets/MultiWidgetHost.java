package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import com.flipkart.shopsy.fragments.ProductPageFragment;
import com.flipkart.shopsy.newmultiwidget.OverlayListener;
import com.flipkart.shopsy.permissions.Permissions;
import com.flipkart.youtubeview.YouTubePlayerView;

import imageloading.ImageRequestBuilder;
import player.PlayerEventListener;
import widgetmodel.VolatileDataHolder;

/**
 * Host interface through which widgets reach the screen that contains them.
 */
public interface MultiWidgetHost extends MultiWidgetHost2 {
    VolatileDataHolder getSharedVolatileDataHolder(boolean reset);


    @Override
    String getCurrentMarketplace();

    ProductPageFragment.GoogleApiInteractor getGoogleAPIInteractor();

    @Override
    androidx.lifecycle.Lifecycle getLifecycle();

    @Override
    OverlayListener getOverLayListener();

    @Override
    void showPermissionDialog(Permissions.PermissionRequest permissionRequest);

    @Override
    void initYoutubePlayer(YouTubePlayerView playerView, String FVID, String partnerId, String playerModeType, String resUrl, int resID, Boolean isAutoPlay, PlayerEventListener playerListener);

    /**
     * Image loads from widgets go through this builder.
     */
    @Override
    ImageRequestBuilder getSatyabhamaBuilder();

    @Override
    String getScreenName();

    @Override
    ProductPageFragment.PageDetails getPageDetails();
}

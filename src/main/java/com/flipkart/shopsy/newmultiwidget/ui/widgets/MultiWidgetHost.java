/*
 * Extends WidgetHost with access to a DataViewModel and a Google API interactor. The other methods
 * re-declare WidgetHost methods with @Override, which restates their signatures without adding
 * behaviour.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.newmultiwidget.VideoPlayerCallbacks;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.youtubeview.YouTubePlayerView;

import app.image.request.ImageRequestBuilder;
import com.flipkart.youtubeview.listener.PlayerListener;
import app.database.DataViewModel;

/**
 * Host interface through which widgets reach the screen that contains them.
 */
public interface MultiWidgetHost extends WidgetHost {
    /**
     * How the reset flag changes the returned holder is left to each implementation.
     */
    DataViewModel getSharedVolatileDataHolder(boolean reset);


    @Override
    String getCurrentMarketplace();

    FlipkartBaseFragment.GoogleApiInteractor getGoogleAPIInteractor();

    @Override
    androidx.lifecycle.Lifecycle getLifecycle();

    @Override
    VideoPlayerCallbacks getOverLayListener();

    @Override
    void showPermissionDialog(PermissionResolverFragment.PermissionRequestBuilder permissionRequest);

    @Override
    void initYoutubePlayer(YouTubePlayerView playerView, String FVID, String partnerId, String playerModeType, String resUrl, int resID, Boolean isAutoPlay, PlayerListener playerListener);

    @Override
    ImageRequestBuilder getSatyabhamaBuilder();

    @Override
    String getScreenName();

    @Override
    FlipkartBaseFragment.PageDetails getPageDetails();
}

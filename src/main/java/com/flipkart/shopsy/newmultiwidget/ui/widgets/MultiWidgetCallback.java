/*
 * Extends the widget host with callbacks for search-result, trending-result, backfill, camera and
 * gallery actions. Several host methods are declared again with @Override and unchanged
 * signatures, so implementers see them alongside the new callbacks.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import androidx.lifecycle.Lifecycle;

import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.newmultiwidget.VideoPlayerCallbacks;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.youtubeview.YouTubePlayerView;

import app.database.WidgetDetails;
import app.image.request.ImageRequestBuilder;
import com.flipkart.youtubeview.listener.PlayerListener;
import values.BasicValue;
import wrapper.ValueWrapper;

public interface MultiWidgetCallback extends WidgetHost {
    /**
     * Takes the result position as a long, while OnTrendingResultClick takes an int.
     */
    void onSearchResultClick(String title, String url, long position, WidgetDetails detail, int rowType);

    /**
     * Camera and gallery clicks identify their source only by widget id and screen name.
     */
    void onCameraButtonClick(String widgetId, String screenName);

    void onGalleryButtonClick(String widgetId, String screenName);

    @Override
    String getCurrentMarketplace();

    @Override
    void showPermissionDialog(PermissionResolverFragment.PermissionRequestBuilder builder);

    void OnTrendingResultClick(String url, ValueWrapper<BasicValue> data, int position);

    @Override
    Lifecycle getLifecycle();

    /**
     * Receives only the text of the backfill item, with no position or widget details.
     */
    void handleBackFillClick(String text);

    @Override
    void initYoutubePlayer(YouTubePlayerView youTubePlayerView, String videoUrl, String videoId, String thumbnailUrl, String sku, int intervalToHide, Boolean isLand, PlayerListener playerListener);

    @Override
    String getScreenName();

    @Override
    ImageRequestBuilder getSatyabhamaBuilder();

    @Override
    FlipkartBaseFragment.PageDetails getPageDetails();
    @Override
    VideoPlayerCallbacks getOverLayListener();

}

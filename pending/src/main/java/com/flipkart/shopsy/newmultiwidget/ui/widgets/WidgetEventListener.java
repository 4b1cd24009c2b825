/*
 * Adds search, camera, gallery, backfill and trending callbacks to the widget host contract, so
 * widgets holding this listener can report those clicks. The redeclared members below keep the
 * same signatures as WidgetHost, so implementers must provide them in either case.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import androidx.lifecycle.Lifecycle;

import com.flipkart.shopsy.newmultiwidget.VideoPlayerCallbacks;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.youtubeview.YouTubePlayerView;

import app.image.request.ImageRequestBuilder;

import player.VideoPlayerCallback;

import trending.TrendingResult;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

/**
 * Host callbacks for widgets. Search, camera, gallery and trending clicks are added here; the
 * overrides below restate members already declared by WidgetHost.
 */
public interface WidgetEventListener extends WidgetHost {
    /**
     * Camera and gallery clicks pass the widget key and the search action string unchanged from
     * the widget.
     */
    void onCameraButtonClick(String widgetKey, String searchAction);
    void onGalleryButtonClick(String widgetKey, String searchAction);
    void handleBackFillClick(String query);
    /**
     * A search-result click carries the query, ad group id, widget id, full widget record and the
     * tapped item's position.
     */
    void onSearchResultClick(String query, String adGroupId, long widgetId, WidgetDetails widgetData, int position);
    void OnTrendingResultClick(String query, ValueWrapper<TrendingResult> trendingResultWrapper, int position);

    @Override
    String getCurrentMarketplace();

    @Override
    Lifecycle getLifecycle();

    @Override
    VideoPlayerCallbacks getOverLayListener();

    @Override
    FlipkartBaseFragment.PageDetails getPageDetails();

    @Override
    ImageRequestBuilder getSatyabhamaBuilder();

    @Override
    String getScreenName();

    @Override
    void initYoutubePlayer(YouTubePlayerView playerView, String videoId, String videoUrl, String thumbnailUrl,
            String source, int position, Boolean autoPlay, VideoPlayerCallback playerCallback);

    @Override
    void showPermissionDialog(PermissionResolverFragment.PermissionRequestBuilder dialogParams);
}

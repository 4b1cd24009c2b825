/*
 * Shows a video's thumbnail, title and subtitle, and plays the video when the widget is tapped.
 * createView inflates the layout, caches the views, reads the video config and attaches the tap
 * handler. bindData then reads the product id from tracking and takes the first video entry of a
 * list section. It stores that entry's id and first URL in fields that loadThumbnail and the tap
 * handler read later. The thumbnail address is built from the config and the id. Playback sends a
 * click event, then starts the player activity with the config's web settings.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model4.BaseModel;

import com.flipkart.android.configmodel.WebViewConfig;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.URLUtils;
import com.flipkart.youtubeview.activity.YouTubeActivity;

import app.analytics2.OmnitureTracker;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.event.ResponseDataEvent;

import app.model8.BaseEntity;

import app.model8.ListSection;

import media.VideoData;

import java.util.List;
import java.util.Map;

public class VideoWidget extends BaseWidget {

    private ImageView thumbnailView;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * These hold the first variant's id and first URL from the last bind. The values persist
     * across binds when a later record lacks them.
     */
    String videoId, videoUrl;
    /**
     * Read from the "sProduct" tracking key and sent with the click event. It stays "" if never
     * found.
     */
    private String productId = "";

    /**
     * Read in createView. While it is null, both the thumbnail and playback are skipped.
     */
    private WebViewConfig videoConfig;

    /**
     * Set click listener on the root view to play the video
     */
    private void setThumbnailClickListener() {
        // The handler reads videoId when tapped, not when attached, so it always plays the most
        // recently bound video.
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(videoId)) {
                        playVideo(videoId);
                    }
                }
            });
        }
    }

    private void setTextOrHide(TextView textView, String text) {
        setTextOrHideWithCase(textView, text, false);
    }

    /**
     * Helper method to set TextView text and visibility.
     * If text is empty, the view is hidden.
     */
    private void setTextOrHideWithCase(TextView textView, String text, boolean toUpperCase) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(toUpperCase ? text.toUpperCase() : text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Load video thumbnail
     */
    private void loadThumbnail() {
        // videoUrl only gates the load. The address itself uses videoId and the config.
        if (thumbnailView == null || TextUtils.isEmpty(videoId) || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // The address is thumbnailUrl + videoId + thumbnailImageSuffix: prefix "p/", id "abc" and suffix ".jpg"
        // give "p/abc.jpg". A null config passes null and skips the load.
        String videoThumbnailUrl = URLUtils.changeHTTPToHTTPS(videoConfig != null ? videoConfig.thumbnailUrl + videoId + videoConfig.thumbnailImageSuffix : null);
        // Loading also needs the inherited widgetDataHolder, which supplies the image builder. The
        // thumbnail is requested at 64 by 64 dp with 2 dp rounded corners.
        if (!TextUtils.isEmpty(videoThumbnailUrl) && widgetDataHolder != null && videoThumbnailUrl!=null) {
            FkRukminiRequest fkRukminiRequest = new FkRukminiRequest(videoThumbnailUrl);
            widgetDataHolder.getSatyabhamaBuilder()
                    .load(fkRukminiRequest)
                    .override(ScreenUtils.dpToPx(getContext(),64), ScreenUtils.dpToPx(getContext(),64))
                    .listener(ImageUtils.getImageLoadListener(getContext()))
                    .withRoundedCorners(getContext(), ScreenUtils.dpToPx(getContext(),2))
                    .into(thumbnailView);

        }
    }

    /**
     * Play video using YouTubeActivity
     */
    void playVideo(String videoId) {
        // The marketplace starts as a fixed default and is replaced by the host's value when a
        // host exists. The click event is sent before the activity starts, and the extras keys are
        // the names the player activity reads.
        if (!TextUtils.isEmpty(videoId) && videoConfig != null) {
            String currentMarketplace = "FLIPKART";
            if (widgetDataHolder != null) {
                currentMarketplace = widgetDataHolder.getCurrentMarketplace();
            }
            OmnitureTracker.sendCertificationLearnMoreVideoClick(videoId, productId, PageType.Product, currentMarketplace);
            Intent intent = new Intent(getContext(), YouTubeActivity.class);
            intent.putExtra("VIDEO_ID", videoId);
            intent.putExtra("webUrl", videoConfig.webViewUrl);
            intent.putExtra("enableWebView", videoConfig.enableWebView);
            intent.putExtra("apiKey", "YOUR_YOUTUBE_API_KEY");
            getContext().startActivity(intent);
        }
    }


    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo widgetPageInfo, WidgetHost eventListener) {
        super.bindData(widgetData, widgetPageInfo, eventListener);
        ResponseDataEvent widgetDataEnvelope = widgetData.getData_();
        Map tracking = widgetData.getWidget_tracking();
        // The tracking map is raw, so the "sProduct" value must be a String or this cast throws.
        if (tracking != null && tracking.containsKey("sProduct")) {
            productId = (String) tracking.get("sProduct");
        }
        if (widgetDataEnvelope == null) {
            return;
        }
        // The entity comes from the envelope's data field and must be a ListSection. Any other
        // type ends binding here.
        BaseEntity recordMarker = widgetDataEnvelope.data;
        if (!(recordMarker instanceof ListSection)) {
            return;
        }
        // This is an unchecked cast, so the entry types are verified only by the instanceof test
        // on the first value.
        ListSection<VideoData> listingElement = (ListSection<VideoData>) recordMarker;
        // Only the first video item is used
        List<ValueWrapper<VideoData>> videoItems = listingElement.entries;
        if (videoItems == null || videoItems.isEmpty()) {
            return;
        }
        ValueWrapper<VideoData> videoWidgetValueWrapper = listingElement.entries.get(0);

        if( videoWidgetValueWrapper == null){
            return;
        }
        BaseModel videoWidgetModel = videoWidgetValueWrapper.value;
        if (!(videoWidgetModel instanceof VideoData)) {
            return;
        }

        VideoData videoWidget = (VideoData) videoWidgetModel;
        if (videoWidget.variants != null && !videoWidget.variants.isEmpty()) {
            // Only variant 0 is used. With no variants, the title, subtitle and thumbnail are left
            // unchanged, but the impression below is still sent.
            videoId = videoWidget.variants.get(0).id;
            List<String> url = videoWidget.variants.get(0).urls;
            if (url != null && !url.isEmpty()) {
                videoUrl = url.get(0);
            }
            // loadThumbnail reads the fields set just above, so it must follow them.
            loadThumbnail();
            setTextOrHide(titleView, videoWidget.title);
            setTextOrHide(subtitleView, videoWidget.subtitle);
        }
        if(rootView!=null){
            // The widget's long position is converted to int for the impression, which is sent
            // only when rootView exists.
            sendContentImpressionEvent(this, videoWidgetValueWrapper,AppUiUtils.getIntPositionFromLong(widgetData.getWidget_position()), rootView);
        }


    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        rootView = inflater.inflate(R.layout.dynamic_widget_video, parent, false);

        thumbnailView = rootView.findViewById(R.id.iv_product_image);
        titleView = rootView.findViewById(R.id.tv_title);
        subtitleView = rootView.findViewById(R.id.subtitle);
        // The config is fetched on each createView. Binding happens later, so loadThumbnail and
        // playVideo see this value.
        videoConfig = FlipkartApplication.getConfigManager().getVideoWidgetConfig();
        setThumbnailClickListener();
        return rootView;
    }

    /**
     * Returns the same layout that createView inflates.
     */
    protected int getLayoutId() {
        return R.layout.dynamic_widget_video;
    }
}

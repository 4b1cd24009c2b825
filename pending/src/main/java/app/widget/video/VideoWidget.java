/*
 * Shows a single YouTube video card with an optional title, subtitle and action button inside a
 * widget list. createView inflates the layout, caches its child views and reads the video widget
 * config once, and validateData accepts only data holding exactly one VideoCard. bindData then
 * applies the header and layout, the background, the tracking data, the player and the details, in
 * that order. The player listener built here reports play, pause and stop engagement events and
 * toggles the host overlay state, which is switched off again when the view is recycled.
 */
package app.widget.video;

import app.cart.model.ProductPageData;

import wrapper.ValueWrapper;

import app.model4.WidgetHeader;
import app.ui.ImageComponent;
import app.ui.BaseComponent;
import app.ui.VideoCard;
import app.ui.Video;
import app.ui.DetailedRecord;

import app.model8.BaseEntity;

import app.cart.model.NavigationData;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flipkart.android.configmodel.WebViewConfig;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentEngagement;
import com.flipkart.shopsy.datagovernance.events.discovery.VideoEngagementMeta;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.VideoPlayerCallbacks;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker;
import com.flipkart.youtubeview.YouTubePlayerView;

import java.util.List;
import java.util.Map;

import app.analytics2.OmnitureTracker;

import app.database.WidgetDetails;

import player.PlayerEventListener;

public class VideoWidget extends BaseWidget {
    /**
     * Player, overlay listener and tracking data are read by the listener from
     * createPlayerListener when each event fires, not when the listener is built, so events always
     * see the values of the latest bind.
     */
    YouTubePlayerView playerView;
    VideoPlayerCallbacks overlayListener;
    /**
     * Null until the first bind with a VideoCard; the listener checks it before sending any event.
     */
    TrackingParams trackingData;
    private Button actionButton;
    private TextView titleText;
    private TextView subtitleText;
    private View trackingView;
    private RelativeLayout detailsContainer;
    /**
     * Read once per createView; when null the player keeps mode 1 and no web view URL.
     */
    private WebViewConfig videoWidgetConfig;

    /**
     * Hides the whole details container unless buttonData holds a DetailedRecord and both the card
     * title and the button text are non-empty; for example a title of "Watch" with an empty button
     * text hides it.
     */
    private void bindDetails(VideoCard videoCard) {
        DetailedRecord detailedRecord = videoCard.buttonData != null ? (DetailedRecord) videoCard.buttonData.data : null;
        NavigationData navigationData = videoCard.buttonData != null ? videoCard.buttonData.navigation : null;
        if (detailedRecord == null || TextUtils.isEmpty(videoCard.title) || TextUtils.isEmpty(detailedRecord.buttonText)) {
            detailsContainer.setVisibility(View.GONE);
        } else {
            detailsContainer.setVisibility(View.VISIBLE);
            String title = videoCard.title;
            // The same parsed color goes to both title and subtitle; when no text color is given,
            // whatever colors the views already hold stay as they are.
            if (!TextUtils.isEmpty(videoCard.textColor)) {
                int color = ColorUtils.parseColor(videoCard.textColor);
                titleText.setTextColor(color);
                subtitleText.setTextColor(color);
            }
            if (!TextUtils.isEmpty(title)) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(title);
            } else {
                titleText.setVisibility(View.GONE);
            }
            String subtitle = videoCard.subtitle;
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(subtitle);
            } else {
                // INVISIBLE rather than GONE, so an empty subtitle still keeps its space in the
                // layout.
                subtitleText.setVisibility(View.INVISIBLE);
            }

            String buttonText = detailedRecord.buttonText;
            if (!TextUtils.isEmpty(buttonText)) {
                actionButton.setVisibility(View.VISIBLE);
                setElevation(actionButton, 2f);
                // The record's label is used as the button text color and its code as the button
                // fill color.
                if (!TextUtils.isEmpty(detailedRecord.label)) {
                    actionButton.setTextColor(ColorUtils.parseColor(detailedRecord.label));
                }
                if (!TextUtils.isEmpty(detailedRecord.code)) {
                    // mutate() gives this button its own drawable state, so recoloring does not
                    // change other views that share the same background; the cast requires the
                    // background to be a GradientDrawable.
                    GradientDrawable background = (GradientDrawable) actionButton.getBackground().mutate();
                    background.setColor(ColorUtils.parseColor(detailedRecord.code));
                }
                actionButton.setText(buttonText);
                // The plain tag carries the navigation data and the keyed tag a WidgetInfo with
                // position 0 and this widget's impression id; both are set before the click
                // listener is attached.
                actionButton.setTag(navigationData);
                WidgetInfo info = new WidgetInfo(0, getWidgetImpressionId());
                actionButton.setTag(R.id.widget_info, info);
                actionButton.setOnClickListener(VideoWidget.this);
            } else {
                actionButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Starts the host's YouTube player for the card's video, then loads a thumbnail sized to the
     * screen width when one can be requested.
     */
    private void initPlayer(Video video, WidgetHost host) {
        String webviewUrl = null;
        // Mode 1 is the default; a config with enableWebView switches to mode 3 and also supplies
        // its web view URL.
        int playerMode = 1;
        if (videoWidgetConfig != null) {
            playerMode = videoWidgetConfig.enableWebView ? 3 : 1;
            webviewUrl = videoWidgetConfig.webViewUrl;
        }
        // An empty or missing policy falls back to "STRICT_INLINE".
        String policy = !TextUtils.isEmpty(video.policy) ? video.policy : "STRICT_INLINE";
        host.initYoutubePlayer(playerView, video.videoId, webviewUrl, "YOUR_YOUTUBE_API_KEY", policy, playerMode, video.controls, createPlayerListener(video.videoId));
        ImageComponent imageComponent = video.thumbnail;
        if (imageComponent.url != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) playerView.getLayoutParams();
            // Assumes equal left and right margins: a 1080-pixel screen with a 24-pixel left
            // margin asks for a 1032-pixel-wide image.
            int width = ScreenUtils.getScreenWidth(getContext()) - params.leftMargin * 2;
            FkRukminiRequest request = getSatyaUrl(imageComponent, 0, width);
            if (request != null) {
                // The request is kept in imageTargets, and the thumbnail is shown only when a
                // request could be built.
                imageTargets.add(host.getSatyabhamaBuilder().load(request).overrideAsIs(request.getWidth(), request.getHeight()).scaleType("fx").listener(ImageUtils.getImageLoadListener(getContext())).into(playerView.getThumbnailImageView()));
                playerView.showThumbnailImage();
            }
        }
    }

    /**
     * Every callback reads the widget's fields at event time; onCued, onSeekTo and
     * onNativeNotSupported do nothing.
     */
    private PlayerEventListener createPlayerListener(final String videoId) {
        return new PlayerEventListener() {
            @Override
            public void onReady() {
                // On ready the video id is loaded into the web view, the overlay is turned on, and
                // a click event is sent only when prop47 is non-empty.
                playerView.loadVideoInWebView(videoId);
                if (overlayListener != null) {
                    overlayListener.overlayStateChange(true);
                }
                if (trackingData != null) {
                    if (!TextUtils.isEmpty(trackingData.getProp47())) {
                        OmnitureTracker.sendYoutubeClickEvent("prop47", trackingData.getProp47());
                    }
                }
            }

            @Override
            public void onCued() {

            }

            @Override
            public void onPlay(int timeInMillis) {
                // Engagement needs both trackingData and tabInfo; play events carry code 9 with
                // the current time, pause 10 and stop 11.
                if (trackingData != null && tabInfo != null) {
                    ImpressionInfo info = new ImpressionInfo(trackingData.getImpressionId(), impressionContext, trackingData.getUseBaseImpression());
                    VideoEngagementMeta videoEngagementMeta = new VideoEngagementMeta("YOUTUBE_VIDEO", timeInMillis, null);
                    ingestEvent(new DiscoveryContentEngagement(trackingData.getPosition(), info, tabInfo.getTabImpressionId(), pageName, trackingData.getContentType(), sectionName, 9, videoEngagementMeta));
                }
                if (overlayListener != null) {
                    overlayListener.overlayStateChange(true);
                }
            }

            @Override
            public void onPause(int timeInMillis) {
                if (trackingData != null && tabInfo != null) {
                    ImpressionInfo info = new ImpressionInfo(trackingData.getImpressionId(), impressionContext, trackingData.getUseBaseImpression());
                    VideoEngagementMeta videoEngagementMeta = new VideoEngagementMeta("YOUTUBE_VIDEO", timeInMillis, null);
                    ingestEvent(new DiscoveryContentEngagement(trackingData.getPosition(), info, tabInfo.getTabImpressionId(), pageName, trackingData.getContentType(),  sectionName, 10, videoEngagementMeta));
                }
                if (overlayListener != null) {
                    overlayListener.overlayStateChange(true);
                }
            }

            @Override
            public void onBuffering(int timeInMillis, boolean isBufferingSlow) {
                if (overlayListener != null) {
                    overlayListener.overlayStateChange(true);
                }
            }

            @Override
            public void onStop(int fromSecInMillis, int toSecInMillis) {
                // Stop is the only callback that turns the overlay off, and it reports
                // fromSecInMillis as the time; the thumbnail is reset first.
                playerView.resetThumbnail();
                if (trackingData != null && tabInfo != null) {
                    ImpressionInfo info = new ImpressionInfo(trackingData.getImpressionId(), impressionContext, trackingData.getUseBaseImpression());
                    VideoEngagementMeta videoEngagementMeta = new VideoEngagementMeta("YOUTUBE_VIDEO", fromSecInMillis, null);
                    ingestEvent(new DiscoveryContentEngagement(trackingData.getPosition(), info, tabInfo.getTabImpressionId(), pageName, trackingData.getContentType(),  sectionName, 11, videoEngagementMeta));
                }
                if (overlayListener != null) {
                    overlayListener.overlayStateChange(false);
                }
            }

            @Override
            public void onSeekTo(int fromSec, int toSec) {
            }

            @Override
            public void onInitializationFailure(String errorMessage) {
                // Initialization errors are left to the player view to show.
                playerView.handleError();
            }

            @Override
            public void onNativeNotSupported() {
            }
        };
    }

    /**
     * Replaces trackingData with params from this bind and attaches the same map to trackingView.
     */
    private void initTrackingData(Map<String, String> params) {
        trackingData = new TrackingParams(params);
        setTrackingInfo(params, trackingView);
    }

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, widgetPageInfo, widgetHost);
        // Fetched again on every bind because onViewRecycled clears it.
        overlayListener = widgetHost.getOverLayListener();
        List<ValueWrapper<BaseComponent>> wrappers = getWidgetDataList(widgetDetails);
        ProductPageData widgetAttributes = widgetDetails.getWidget_attributes();
        ValueWrapper<WidgetHeader> widgetHeader = widgetDetails.getWidget_header();
        applyLayoutDetailsToWidget(widgetDetails.getLayout_details());
        bindDataToTitle(widgetHeader, widgetAttributes, widgetHost);
        // Only the first wrapper is used; validateData has already required exactly one.
        ValueWrapper<BaseComponent> wrapper = wrappers != null ? wrappers.get(0) : null;
        // With no wrapper the whole widget is hidden and nothing else is bound.
        if ((rootView != null) && (wrapper == null)) {
            rootView.setVisibility(View.GONE);
            return;
        }

        BaseComponent baseComponent = wrapper.value;
        // Anything other than a VideoCard leaves the player and details untouched.
        VideoCard videoCard = baseComponent instanceof VideoCard ? (VideoCard) baseComponent : null;
        if (videoCard != null) {
            if (!TextUtils.isEmpty(videoCard.backgroundColor)) {
                rootView.setBackgroundColor(ColorUtils.parseColor(videoCard.backgroundColor));
            } else {
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.full_white));
            }
            // Tracking is set before the player starts, so events fired by the player find
            // trackingData already in place.
            initTrackingData(wrapper.tracking);
            initPlayer(videoCard.video, widgetHost);
            bindDetails(videoCard);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // The cast requires the layout root to be a LinearLayoutViewTracker, which the view's
        // tracking relies on.
        LinearLayout view = (LinearLayoutViewTracker) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_widget,parent,false);
        trackingView = view.findViewById(R.id.tracking_view);
        playerView = view.findViewById(R.id.video_player);
        detailsContainer = view.findViewById(R.id.video_details_container);
        titleText = view.findViewById(R.id.video_title);
        subtitleText = view.findViewById(R.id.video_subtitle);
        actionButton = view.findViewById(R.id.button_action);
        videoWidgetConfig = FlipkartApplication.getConfigManager().getVideoWidgetConfig();
        setUpTitle(view);
        // bindData uses rootView to hide the widget or set its background, so it is set before the
        // view is returned.
        rootView = view;
        return view;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Turns the overlay off before dropping the listener, so the host is not left in overlay
        // state by a recycled view.
        if (overlayListener != null) {
            overlayListener.overlayStateChange(false);
        }
        overlayListener = null;
    }

    @Override
    public boolean validateData(BaseEntity baseEntity, ValueWrapper<WidgetHeader> widgetHeader, ProductPageData widgetAttributes) {
        List<ValueWrapper<BaseComponent>> wrappers = getWidgetDataList(baseEntity);
        // Zero wrappers or more than one are rejected, as is a single value that is not a
        // VideoCard.
        ValueWrapper wrapper = wrappers != null && wrappers.size() == 1 ? wrappers.get(0) : null;
        return wrapper != null && (wrapper.value instanceof VideoCard);
    }

    @Override
    public void viewAbilityEnded(View child, ViewabilityEvent event) {
        super.viewAbilityEnded(child, event);
        // Playback is paused once the widget stops being viewable, after the base class has
        // handled the event.
        playerView.pauseVideo();
    }
}

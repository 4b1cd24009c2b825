/*
 * Renders one banner as an inline YouTube player with an optional title, subtitle and button
 * overlay, and reports playback engagement. createView must run first: it inflates the layout,
 * caches the child views and reads the video config, all of which bindData uses. bindData then
 * checks the first data item, colours the root, stores tracking params, starts the player and
 * fills the overlay. The player listener reads videoData, widgetPageInfo and overlayListener from
 * the widget each time a callback fires, so a later bind or a recycle changes what it reports.
 * Recycling tells the host the overlay is inactive and drops the host listener.
 */
package app.widgets.video;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flipkart.android.configmodel.VideoWidgetConfig;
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

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ProductPageData;

import java.util.List;
import java.util.Map;

import app.analytics2.OmnitureTracker;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import player.PlayerEventListener;

import app.model4.ButtonData;
import app.model4.WidgetHeader;
import app.model4.Page;
import app.model4.BaseModel;
import app.model4.BannerData2;
import app.model4.VideoData;

import app.model8.BaseEntity;

public class YoutubeVideoWidget extends BaseWidget {

    /**
     * Child view passed to setTrackingInfo, so tracking data attaches to it rather than to the
     * root.
     */
    View trackingView;
    /**
     * Read from the app config in createView; when null, bindVideo keeps player style 1 and a null
     * language.
     */
    private VideoWidgetConfig videoConfig;
    YouTubePlayerView playerView;
    private RelativeLayout overlayLayout;
    private TextView titleView;
    private TextView subtitleView;
    private Button actionButton;
    /**
     * Host callback told whether the player is active (true) or idle (false); every use
     * null-checks it because onViewRecycled clears it.
     */
    VideoPlayerCallbacks overlayListener;
    /**
     * Tracking params of the current banner, set in setTrackingData and read by the player
     * callbacks for analytics and engagement events.
     */
    TrackingParams videoData;


    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost multiWidgetHost) {
        super.bindData(widgetModel, widgetPageInfo, multiWidgetHost);
        // Fetched on each bind so player callbacks notify the current host.
        overlayListener = multiWidgetHost.getOverLayListener();
        List<ValueWrapper<BaseModel>> dataList = getWidgetDataList(widgetModel);
        ProductPageData widgetAttributes = widgetModel.getWidget_attributes();
        ValueWrapper<WidgetHeader> widgetHeader = widgetModel.getWidget_header();

        // Layout and title are applied before the data check, so they are set even when the widget
        // is then hidden.
        applyLayoutDetailsToWidget(widgetModel.getLayout_details());

        bindDataToTitle(widgetHeader, widgetAttributes, multiWidgetHost);

        // Only the first item is used; validateData accepts only lists of exactly one BannerData2.
        ValueWrapper<BaseModel> dataWrapped = dataList != null ? dataList.get(0) : null;
        // With no item the whole widget is hidden and nothing else is bound.
        if (rootView != null && dataWrapped == null) {
            rootView.setVisibility(View.GONE);
            return;
        }

        BaseModel valueData = dataWrapped.value;
        BannerData2 bannerData = valueData instanceof BannerData2 ? (BannerData2) valueData : null;

        // A value other than BannerData2 leaves the widget visible, with no background, video or
        // overlay bound.
        if (bannerData == null) {
            return;
        }
        if (!TextUtils.isEmpty(bannerData.backgroundColor)) {
            rootView.setBackgroundColor(ColorUtils.parseColor(bannerData.backgroundColor));
        } else {
            // A null or empty colour falls back to a fixed colour resource, so a reused view does
            // not keep the previous banner's background.
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), 2131100115));
        }

        // Tracking params are stored before the player starts, so its callbacks report this
        // banner's data.
        setTrackingData(dataWrapped.trackingData);
        bindVideo(bannerData.video, multiWidgetHost);

        bindOverlay(bannerData);

    }

    private void setTrackingData(Map<String, String> trackingData) {
        // Wraps the raw map for the player callbacks and also registers it on trackingView.
        videoData = new TrackingParams(trackingData);
        setTrackingInfo(trackingData, trackingView);
    }

    /**
     * The overlay is shown only when there is a button, a non-empty banner title and non-empty
     * button text; otherwise the whole overlay is GONE.
     */
    private void bindOverlay(BannerData2 bannerData) {
        ButtonData button = null;
        RenderableAction clickAction = null;

        ValueWrapper<ButtonData> buttonDataWrapper = bannerData.button;
        if (buttonDataWrapper != null)
            button = buttonDataWrapper.value;

        // The click action comes from the wrapper, not from the button value, and can be null even
        // when a button exists.
        if (buttonDataWrapper != null)
            clickAction = buttonDataWrapper.action;

        if (button != null && !TextUtils.isEmpty(bannerData.title) && !TextUtils.isEmpty(button.text)) {
            overlayLayout.setVisibility(View.VISIBLE);
            String title = bannerData.title;
            String subtitle = bannerData.subtitle;

            // One colour is used for both title and subtitle; if it is absent, the views keep
            // whatever colour they already had.
            if (!TextUtils.isEmpty(bannerData.textColor)) {
                int textColor = ColorUtils.parseColor(bannerData.textColor);
                titleView.setTextColor(textColor);
                subtitleView.setTextColor(textColor);
            }
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(subtitle);
            } else {
                // INVISIBLE rather than GONE keeps the subtitle's space, so the overlay height
                // does not depend on whether a subtitle exists.
                subtitleView.setVisibility(View.INVISIBLE);
            }

            String bText = button.text;

            if (!TextUtils.isEmpty(bText)) {
                actionButton.setVisibility(View.VISIBLE);
                setElevation(actionButton, 2.0f);
                if (!TextUtils.isEmpty(button.textColor))
                    actionButton.setTextColor(ColorUtils.parseColor(button.textColor));
                if (!TextUtils.isEmpty(button.backgroundColor))
                    ((GradientDrawable) actionButton.getBackground()).setColor(ColorUtils.parseColor(button.backgroundColor));
                actionButton.setText(bText);
                // The plain tag holds the click action and the keyed tag holds the widget info;
                // the widget itself handles the click.
                actionButton.setTag(clickAction);
                WidgetInfo widgetInfo = new WidgetInfo(0, getWidgetImpressionId());
                actionButton.setTag(2131952597, widgetInfo);
                actionButton.setOnClickListener(this);
            } else {
                actionButton.setVisibility(View.GONE);
            }
        } else {
            overlayLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Starts the host's player for the video and, when the video's page has a subtitle, loads a
     * thumbnail sized to the screen width.
     */
    private void bindVideo(VideoData video, WidgetHost host) {
        // player style: 1 is the default style, 3 the minimal one
        int playerStyle = 1;
        String playerLanguage = null;
        if (videoConfig != null) {
            playerStyle = videoConfig.minimalPlayer ? 3 : 1;
            playerLanguage = videoConfig.language;
        }
        // A null or empty policy falls back to STRICT_INLINE.
        String policy = TextUtils.isEmpty(video.policy) ? "STRICT_INLINE" : video.policy ;

        final String youTubeApiKey = "YOUR_YOUTUBE_API_KEY";
        String videoId = video.videoId;
        // A new listener is built for each bind and captures this video id.
        host.initYoutubePlayer(playerView, videoId, playerLanguage, youTubeApiKey, policy, playerStyle, video.startTime, createPlayerListener(videoId));

        Page page = video.page;
        // The thumbnail is requested only when both page and page.subtitle are non-null.
        if (page != null && page.subtitle != null) {
            // The cast requires the player's layout params to be MarginLayoutParams.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) playerView.getLayoutParams();

            // Requested width is the screen width less the left margin counted on both sides; for
            // example a 1080 px screen with a 24 px left margin asks for 1032 px.
            final FkRukminiRequest imageRequest = getSatyaUrl(page, 0, ScreenUtils.getScreenWidth(getContext()) - (params.leftMargin * 2));

            // A null request leaves the thumbnail unset.
            if (imageRequest != null) {
                // The load target is added to imageTargets, and the image is loaded at the
                // request's own width and height into the player's thumbnail view.
                imageTargets.add(
                        host.getSatyabhamaBuilder()
                                .load(imageRequest)
                                .overrideAsIs(imageRequest.getWidth(), imageRequest.getHeight())
                                .scaleType("fx")
                                .listener(ImageUtils.getImageLoadListener(getContext()))
                                .into(playerView.getThumbnailImageView())
                );
                playerView.showThumbnailImage();

            }

        }

    }

    @Override
    public View createView(ViewGroup viewGroup) {
        // The cast requires the inflated layout root to be a LinearLayoutViewTracker.
        LinearLayoutViewTracker view = (LinearLayoutViewTracker) LayoutInflater.from(viewGroup.getContext()).inflate(2131624579, viewGroup, false);
        trackingView = view.findViewById(R.id.tracking_view);
        playerView = view.findViewById(R.id.playerView);

        overlayLayout = view.findViewById(R.id.overlayWidget);
        titleView = view.findViewById(R.id.title_text);
        subtitleView = view.findViewById(R.id.subtitle_text);
        actionButton = view.findViewById(R.id.cta_text);
        // Config is read once per created view, not on each bind.
        videoConfig = FlipkartApplication.getConfigManager().getVideoWidgetConfig();

        setUpTitle(view);

        // bindData hides and colours this view through rootView, so it must be set before any
        // bind.
        this.rootView = view;

        return view;
    }

    /**
     * Callbacks for one player start; only the video id is captured, and the other state is read
     * from the widget when each callback fires.
     */
    private PlayerEventListener createPlayerListener(String videoId) {
        PlayerEventListener playerListener = new PlayerEventListener() {

            @Override
            public void onInitializationFailure(String reason) {
                // On initialisation failure the player view shows its error state and the host is
                // not notified.
                playerView.handleError();
            }

            @Override
            public void onReady() {
                // The video is loaded into the web view only after the player reports ready, and
                // the host is then told the overlay is active.
                playerView.loadVideoInWebView(videoId);
                if (overlayListener != null) {
                    overlayListener.overlayStateChange(true);
                }
                // The analytics event is sent only when tracking params exist and prop47 is
                // non-empty.
                if(videoData!= null && !TextUtils.isEmpty(videoData.getProp47())) {
                    OmnitureTracker.sendYoutubeClickEvent("prop47", videoData.getProp47());
                }
            }

            @Override
            public void onBuffering(int currentPosition, boolean isBuffering) {
                // Buffering counts as active, just like play and pause.
                if (overlayListener != null) {
                    overlayListener.overlayStateChange(true);
                }
            }

            @Override
            public void onStop(int currentPosition, int reason) {
                // Stop restores the thumbnail and reports the overlay inactive, unlike pause,
                // which reports it active.
                playerView.resetThumbnail();
                // Engagement needs both tracking params and page info; stop, pause and play differ
                // only in the numeric code they pass.
                if (videoData != null && widgetPageInfo != null) {
                    // This local ImpressionInfo describes the video item; the widget's own
                    // impressionInfo is passed separately through YoutubeVideoWidget.this.
                    ImpressionInfo impressionInfo = new ImpressionInfo(videoData.getImpressionId(), widgetInfo, videoData.getUseBaseImpression());
                    VideoEngagementMeta engagementMeta = new VideoEngagementMeta("YOUTUBE_VIDEO", currentPosition, null);
                    ingestEvent(new DiscoveryContentEngagement(videoData.getPosition(), impressionInfo, widgetPageInfo.getTabImpressionId(),
                            YoutubeVideoWidget.this.impressionInfo, videoData.getContentType(), viewSessionId, 11, engagementMeta));
                }
                if (overlayListener != null) {
                    overlayListener.overlayStateChange(false);
                }
            }

            @Override
            public void onPause(int currentPosition) {
                // Same engagement event as stop, with its own code; the overlay stays active
                // afterwards.
                if (videoData != null && widgetPageInfo != null) {
                    ImpressionInfo impressionInfo = new ImpressionInfo(videoData.getImpressionId(), widgetInfo, videoData.getUseBaseImpression());
                    VideoEngagementMeta engagementMeta = new VideoEngagementMeta("YOUTUBE_VIDEO", currentPosition, null);
                    ingestEvent(new DiscoveryContentEngagement(videoData.getPosition(), impressionInfo, widgetPageInfo.getTabImpressionId(),
                            YoutubeVideoWidget.this.impressionInfo, videoData.getContentType(), viewSessionId, 10, engagementMeta));
                }
                if (overlayListener != null) {
                    overlayListener.overlayStateChange(true);
                }
            }

            @Override
            public void onPlay(int currentPosition) {
                // Same engagement event as stop and pause, with its own code.
                if (videoData != null && widgetPageInfo != null) {
                    ImpressionInfo impressionInfo = new ImpressionInfo(videoData.getImpressionId(), widgetInfo, videoData.getUseBaseImpression());
                    VideoEngagementMeta engagementMeta = new VideoEngagementMeta("YOUTUBE_VIDEO", currentPosition, null);
                    ingestEvent(new DiscoveryContentEngagement(videoData.getPosition(), impressionInfo, widgetPageInfo.getTabImpressionId(),
                            YoutubeVideoWidget.this.impressionInfo, videoData.getContentType(), viewSessionId, 9, engagementMeta));
                }
                if (overlayListener != null) {
                    overlayListener.overlayStateChange(true);
                }
            }

            @Override
            public void onNativeNotSupported() {
                // nothing to do
            }

            @Override
            public void onCued() {
                // nothing to do
            }

            @Override
            public void onSeekTo(int from, int to) {
                // nothing to do
            }
        };
        return playerListener;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // The overlay is reported inactive before the listener is dropped, so the host does not
        // keep the state of a recycled player.
        if (overlayListener != null) {
            overlayListener.overlayStateChange(false);
        }
        overlayListener = null;
    }

    @Override
    public boolean validateData(BaseEntity recordMarker, ValueWrapper<WidgetHeader> header, ProductPageData attributes) {
        List<ValueWrapper<BaseModel>> dataList = getWidgetDataList(recordMarker);
        // A list of any size other than one, or a null list, is rejected; bindData relies on this
        // when it reads item 0.
        ValueWrapper<BaseModel> dataWrapped = dataList != null && dataList.size() == 1 ? dataList.get(0) : null;
        return dataWrapped != null && dataWrapped.value instanceof BannerData2;
    }

    @Override
    public void viewAbilityEnded(View view, ViewabilityEvent viewabilityInfo) {
        super.viewAbilityEnded(view, viewabilityInfo);
        // Playback pauses once the widget stops being viewable, after the base class has handled
        // the event.
        playerView.pauseVideo();
    }
}

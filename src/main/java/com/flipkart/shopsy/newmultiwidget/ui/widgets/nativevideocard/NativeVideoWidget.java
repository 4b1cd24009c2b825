/*
 * Shows a row of native video cards for one widget, with one holder view per column; subclasses
 * set the column count through getMaxSupportedCols. createView inflates the holders, and bindData
 * then takes the video handlers and image loader from the host and binds the items in column
 * order. Each holder gets its own NativeVideoCallback, which turns start and stop reports into
 * engagement events built from the item's tracking map and loads post-play images back into the
 * holder. Taps on the player view or the post-play thumbnail go to this widget, which finds the
 * target action in the view's tag.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentEngagement;
import com.flipkart.shopsy.datagovernance.events.discovery.VideoEngagementMeta;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.TrackingParams;

import app.image.request.ImageRequestBuilder;

import app.cart.model.ProductPageData;

import java.util.List;
import java.util.Map;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.model4.BaseModel;
import app.model4.Page;
import app.model4.VideoSource;
import app.model4.VideoValue;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;

import video.VideoPlayerHandlers;

public class NativeVideoWidget extends BaseWidget {

    /**
     * Taken from the host's overlay listener in bindData. While it was never set, no video is
     * bound.
     */
    private VideoPlayerHandlers videoPlayerHandlers;
    /**
     * The image loader from the host; it must be set before any loadSatyaImage call.
     */
    private ImageRequestBuilder imageLoader;
    /**
     * Sized in createView to the column count; bindVideoViews indexes it in column order.
     */
    private NativeVideoHolderView[] videoHolderViews;

    /**
     * Binds only when at least maxCols items exist, and then only the first maxCols. With 3
     * columns and 2 items nothing is bound; with 4 items the fourth is ignored. A null item leaves
     * its holder as it was.
     */
    private void bindVideoViews(List<ValueWrapper<BaseModel>> items, int maxCols) {
        if (items.size() >= maxCols) {
            for (int i = 0; i < maxCols; i++) {
                ValueWrapper<BaseModel> item = items.get(i);
                if (item != null) {
                    bindVideoItem(i, videoHolderViews[i], item);
                }
            }
        }
    }

    // Event codes sent with the engagement: 9 started, 10 paused, 11 stopped
    private NativeVideoCallback createPlaybackCallback(Map<String, String> trackingMap) {
        // One TrackingParams per item, so every event from this callback carries that item's
        // position, impression id and content type.
        TrackingParams impressionHelper = new TrackingParams(trackingMap);
        return new NativeVideoCallback() {
            @Override
            public void loadPostPlayImage(ValueWrapper<Page> postPlayImage, NativeVideoHolderView holderView) {
                Page postPlayPage = postPlayImage.value;
                if (postPlayPage != null) {
                    loadSatyaImage(postPlayPage, holderView.getThumbnailImageView(), getViewWidth(holderView));
                }
            }

            @Override
            public void onPause(int millis) {
                // Each engagement pairs the item's impression with the widget's own
                // impressionInfo, the tab impression id and the view session. Only the interaction
                // type and the timing meta differ between pause, play and stop.
                ImpressionInfo impressionInfo = new ImpressionInfo(impressionHelper.getImpressionId(), contextName, impressionHelper.getUseBaseImpression());
                VideoEngagementMeta videoEngagementMeta = new VideoEngagementMeta("NATIVE_VIDEO", millis, null);
                ingestEvent(new DiscoveryContentEngagement(impressionHelper.getPosition(), impressionInfo, widgetPageInfo.getTabImpressionId(), NativeVideoWidget.this.impressionInfo, impressionHelper.getContentType(), viewSessionId, DiscoveryContentEngagement.INTERACTION_TYPE.PAUSE, videoEngagementMeta));
            }

            @Override
            public void onPlayerStarted(int millis) {
                ImpressionInfo impressionInfo = new ImpressionInfo(impressionHelper.getImpressionId(), contextName, impressionHelper.getUseBaseImpression());
                VideoEngagementMeta videoEngagementMeta = new VideoEngagementMeta("NATIVE_VIDEO", millis, null);
                ingestEvent(new DiscoveryContentEngagement(impressionHelper.getPosition(), impressionInfo, widgetPageInfo.getTabImpressionId(), NativeVideoWidget.this.impressionInfo, impressionHelper.getContentType(), viewSessionId, DiscoveryContentEngagement.INTERACTION_TYPE.PLAY, videoEngagementMeta));
            }

            @Override
            public void onPostPlayImageSet(NativeVideoHolderView holderView) {
                // Hands thumbnail taps to the widget, which reads the post-play action stored in
                // the thumbnail's tag.
                attachThumbnailClickListener(holderView);
            }

            @Override
            public void onStop(int millis, int totalDuration) {
                ImpressionInfo impressionInfo = new ImpressionInfo(impressionHelper.getImpressionId(), contextName, impressionHelper.getUseBaseImpression());
                // Stop is the only event that also sends the total duration.
                VideoEngagementMeta videoEngagementMeta = new VideoEngagementMeta("NATIVE_VIDEO", millis, totalDuration);
                ingestEvent(new DiscoveryContentEngagement(impressionHelper.getPosition(), impressionInfo, widgetPageInfo.getTabImpressionId(), NativeVideoWidget.this.impressionInfo, impressionHelper.getContentType(), viewSessionId, DiscoveryContentEngagement.INTERACTION_TYPE.STOP, videoEngagementMeta));
            }

            @Override
            public void onBuffering(int millis, boolean isBuffering) {
            }

            @Override
            public void onReady() {
            }
        };
    }

    /**
     * Only VideoValue items are bound; any other model leaves the holder untouched.
     */
    private void bindVideoHolder(int position, ValueWrapper<BaseModel> data, NativeVideoHolderView videoHolderView, VideoPlayerHandlers videoPlayerHandlers) {
        BaseModel videoValue = data.value;
        if (videoValue instanceof VideoValue) {
            VideoSource videoItem = ((VideoValue) videoValue).video;
            // The holder gets the widget position as its post-play key. The position parameter,
            // the column index, goes only into the WidgetInfo tags below.
            videoHolderView.initPlayer(getWidgetPageInfo().getWidgetPosition(), videoItem, videoPlayerHandlers, createPlaybackCallback(data.tracking), getViewWidth(videoHolderView));
            ImpressionInfo widgetImpressionInfo  = getWidgetImpressionId();
            // Without on-screen controls, taps on the player view reach this widget with the item
            // action as the tag. The widget info tag is added only when the widget has a non-empty
            // impression id.
            if (!videoItem.showControls && data.action != null) {
                TextureView videoPlayerView = videoHolderView.getVideoPlayerView();
                videoPlayerView.setOnClickListener(this);
                videoPlayerView.setTag(data.action);
                if (widgetImpressionInfo != null && !TextUtils.isEmpty(widgetImpressionInfo.impressionId)) {
                    WidgetInfo widgetInfo = new WidgetInfo(position, widgetImpressionInfo);
                    videoPlayerView.setTag(R.id.widget_info, widgetInfo);
                }
            }
            ValueWrapper<Page> postPlayImage = videoItem.postPlayImage;
            // The post-play action is stored ahead of time so the widget listener set by
            // onPostPlayImageSet finds it once the image appears.
            if (postPlayImage != null && postPlayImage.action != null) {
                ImageView thumbnailImage = videoHolderView.getThumbnailImageView();
                if (widgetImpressionInfo != null && !TextUtils.isEmpty(widgetImpressionInfo.impressionId)) {
                    WidgetInfo widgetInfo = new WidgetInfo(position, widgetImpressionInfo);
                    thumbnailImage.setTag(R.id.widget_info, widgetInfo);
                }
                thumbnailImage.setTag(postPlayImage.action);
            }
            FkRukminiRequest pageRequest;
            // A holder that already reached its post-play image shows that image again. Otherwise
            // the thumbnail loads, and when a request was built, the holder is resized to the
            // request's width and height.
            if(videoHolderView.isPostPlayImageShown() && videoItem.postPlayImage !=null && videoItem.postPlayImage.value != null){
                loadSatyaImage(videoItem.postPlayImage.value,videoHolderView.getThumbnailImageView(), getViewWidth(videoHolderView));
            }else{
                pageRequest = loadSatyaImage(videoItem.thumbnailImage, videoHolderView.getThumbnailImageView(), getViewWidth(videoHolderView));
                if(pageRequest!=null) {
                    videoHolderView.showThumbnailImage(pageRequest.getWidth(), pageRequest.getHeight());
                }
            }
            // The cover is the play button image at a fixed width, or the bundled default drawable.
            if (videoItem.playButtonImage != null) {
                // getDimension returns pixels already scaled for screen density.
                float dimen = getContext().getResources().getDimension(R.dimen.native_video_watermark_width);
                loadSatyaImage(videoItem.playButtonImage, videoHolderView.getCoverImageView(), dimen);
            } else {
                videoHolderView.getCoverImageView().setImageResource(R.drawable.native_video_thumbnail);
            }
        }
    }

    private void bindVideoItem(int position, NativeVideoHolderView videoHolderView, ValueWrapper<BaseModel> data) {
        bindVideoHolder(position, data, videoHolderView, videoPlayerHandlers);
        applyTrackingInfo(data.tracking, videoHolderView);
    }

    private void applyTrackingInfo(Map<String,String> tracking,NativeVideoHolderView nativeVideoHolderView){
        setTrackingInfo(tracking, nativeVideoHolderView);
    }

    /**
     * Splits the screen width, minus a left margin counted on both sides, evenly among the columns
     * with integer division. For example, a 1080 px screen, a 16 px margin and 3 columns give
     * (1080 - 32) / 3 = 349. The holder's layout params must be MarginLayoutParams; null params
     * throw.
     */
    int getViewWidth(NativeVideoHolderView containerView) {
        int totalWidth = ScreenUtils.getScreenWidth(getContext());
        ViewGroup.MarginLayoutParams startParams = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
        totalWidth = totalWidth - 2 * startParams.leftMargin;
        int maxSupportedCols = getMaxSupportedCols();
        return totalWidth / maxSupportedCols;
    }

    /**
     * The base widget shows one column; subclasses override this for two or three.
     */
    protected int getMaxSupportedCols(){
        return 1;
    }

    @Override
    public void bindData(WidgetDetails model,WidgetPageInfo widgetPageInfo,WidgetHost multiWidgetHost) {
        super.bindData(model,widgetPageInfo,multiWidgetHost);
        if (multiWidgetHost.getOverLayListener() != null) {
            videoPlayerHandlers = multiWidgetHost.getOverLayListener().getVideoPlayerHandlers();
        }
        List<ValueWrapper<BaseModel>> items = getWidgetDataList(model);
        ProductPageData widgetAttribute = model.getWidget_attributes();
        ValueWrapper<WidgetHeader> header = model.getWidget_header();
        applyLayoutDetailsToWidget(model.getLayout_details());
        bindDataToTitle(header, widgetAttribute, multiWidgetHost);
        // Assigned before binding because every loadSatyaImage call made during binding uses it.
        imageLoader = multiWidgetHost.getSatyabhamaBuilder();
        // Binding needs a non-empty list and the video handlers.
        if (items != null && !items.isEmpty() && videoPlayerHandlers != null) {
            bindVideoViews(items, getMaxSupportedCols());
        }
    }

    /**
     * Returns null when the page has no image URL or no request can be built; callers then
     * skip resizing. Every load target is kept in imageTargets.
     */
    FkRukminiRequest loadSatyaImage(Page page, ImageView imageView, float width) {
        // The page must be non-null because its url is read directly; a null url skips loading and
        // returns null. The request's own width and height are passed to the loader as the target
        // size.
        FkRukminiRequest fkRukminiRequest = null;
        if (page.url != null) {
            fkRukminiRequest = getSatyaUrl(page, 0, width);
            if (fkRukminiRequest != null) {
                imageTargets.add(imageLoader
                        .load(fkRukminiRequest)
                        .overrideAsIs(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                        .scaleType("fx")
                        .listener(ImageUtils.getImageLoadListener(getContext()))
                        .into(imageView));
            }
        }
        return fkRukminiRequest;
    }

    @SuppressLint("InflateParams")
    @Override
    public View createView(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        rootView = inflater.inflate(R.layout.native_video_widget, container, false);
        setUpTitle(rootView);
        LinearLayout parent = rootView.findViewById(R.id.videoContainer);
        int maxSupportedCols = getMaxSupportedCols();
        videoHolderViews = new NativeVideoHolderView[maxSupportedCols];
        for (int i = 0; i < maxSupportedCols; i++) {
            // Inflated without a parent, so the layout's root params are not applied. addView then
            // gives each holder LinearLayout's default params, which are MarginLayoutParams as
            // getViewWidth needs.
            videoHolderViews[i] = (NativeVideoHolderView) inflater.inflate(R.layout.initial_video_holder_view,null);
            parent.addView(videoHolderViews[i]);
        }
        return rootView;
    }

    /**
     * Replaces the holder's own thumbnail listener with this widget's; the next initPlayer puts
     * the holder's listener back.
     */
    void attachThumbnailClickListener(NativeVideoHolderView holderView) {
        holderView.getThumbnailImageView().setOnClickListener(this);
    }


    @Override
    public boolean validateData(BaseEntity recordMarker, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData widgetAttributes) {
        List<ValueWrapper<BaseModel>> dataList = getWidgetDataList(recordMarker);
        // Exactly maxCols items pass. A three-column widget with four items is rejected, even
        // though bindVideoViews would ignore the extra item.
        return dataList != null && dataList.size() == getMaxSupportedCols();
    }
}

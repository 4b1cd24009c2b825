/*
 * Lays out a row of creative-card cells, optionally above a video player, inside a multi-widget
 * page. createView must run first: it inflates the layout, creates one CreativeCardCell per column
 * from getMaxSupportedCols, adds each cell to the row container, and places a video holder in its
 * container. bindData then shows or hides the video and sets horizontalSpacing to match. bindRows
 * then hands each of the first maxCols data items to its cell, with a width derived from that
 * spacing. Subclasses change only the column count.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard;

import app.cart.model.ProductPageData;

import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.ui.BaseComponent;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard.NativeVideoHolderView;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.viewtracking.RobotoMediumTextViewTracker;

import java.util.List;

import video.VideoPlayerHandlers;

public class CreativeCardWidget extends BaseWidget {
    private NativeVideoHolderView videoHolderView;
    private ViewGroup rowContainer;
    private ViewGroup videoContainer;
    private int screenWidth;
    /**
     * Pixel spacing taken off each side of a cell. bindData sets it to the d8 dimension when the
     * video is shown and to 0 otherwise, before bindRows reads it.
     */
    private int horizontalSpacing = 0;
    private VideoPlayerHandlers videoPlayerHandlers;
    /**
     * One cell per column, sized by getMaxSupportedCols in createView. bindRows indexes this array
     * by column, so both methods must see the same count.
     */
    private CreativeCardCell[] rowHolders;

    /**
     * Column count for the base widget; each subclass overrides it with its own count.
     */
    protected int getMaxSupportedCols() {
        return 1;
    }

    private void bindRows(WidgetHost host, List<ValueWrapper<BaseComponent>> data, int maxCols) {
        // Nothing is bound unless there are at least maxCols items. Items beyond maxCols are
        // ignored, and a null item leaves its cell as it was.
        if (data.size() >= maxCols) {
            Context context = getContext();
            // Width per cell is the integer screen width divided by the column count, minus
            // spacing on both sides. Example: 1080 px, 4 columns and 16 px spacing give 1080/4 -
            // 32 = 238.
            float width = ScreenUtils.getScreenWidth(context) / maxCols - (2 * horizontalSpacing);
            for (int i = 0; i < maxCols; i++) {
                ValueWrapper<BaseComponent> cellData = data.get(i);
                if (cellData != null) {
                    // The widget itself is passed as both the tracker and the click listener, and
                    // the column index i is passed as the widget position.
                    rowHolders[i].fillRow(context, host, cellData, i, width, this, this);
                }
            }
        }
    }

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(widgetDetails, widgetPageInfo, host);
        List<ValueWrapper<BaseComponent>> data = getWidgetDataList(widgetDetails);
        ValueWrapper<WidgetHeader> widgetHeader = widgetDetails.getWidget_header();
        // Missing or empty data hides the root view and requests removal of the widget by id and
        // screen id, instead of binding.
        if (data != null && !data.isEmpty()) {
            bindDataToTitle(widgetHeader, widgetDetails.getWidget_attributes(), host);
            // The handlers are kept in a field, so handlers from an earlier bind stay in use when
            // the overlay listener is absent on a later one.
            if (host.getOverLayListener() != null) {
                videoPlayerHandlers = host.getOverLayListener().getVideoPlayerHandlers();
            }
            ProductPageData productPageData = widgetDetails.getWidget_attributes();
            // The video is set up only when the attributes carry sizeInfo, handlers exist and the
            // holder view was created. Otherwise the container is hidden and cells get zero
            // spacing.
            if (productPageData != null && productPageData.sizeInfo != null && videoPlayerHandlers != null && videoHolderView != null) {
                if (videoContainer != null) {
                    Double aspectRatio = ImageUtils.convertAspectRatioToDouble(productPageData.sizeInfo.aspectRatio);
                    // The container spans the full screen width, with a height derived from the
                    // aspect ratio; a null ratio falls back to 0.0.
                    FrameLayout.LayoutParams videoContainerParams = new FrameLayout.LayoutParams(screenWidth, ImageUtils.getHeight(screenWidth, aspectRatio != null ? aspectRatio : 0.0));
                    videoContainer.setLayoutParams(videoContainerParams);
                    videoContainer.setVisibility(View.VISIBLE);
                }
                horizontalSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.d8);
                int position = widgetPageInfo.getWidgetPosition();
                videoHolderView.initPlayer(position, productPageData.sizeInfo, videoPlayerHandlers, null, screenWidth);
            } else {
                horizontalSpacing = 0;
                if (videoContainer != null) {
                    videoContainer.setVisibility(View.GONE);
                }
            }
            applyLayoutDetailsToWidget(widgetDetails.getLayout_details());
            int cols = getMaxSupportedCols();
            bindRows(host, data, cols);
        } else {
            rootView.setVisibility(View.GONE);
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        screenWidth = ScreenUtils.getScreenWidth(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.multiwidget_creative_card_layout, parent, false);
        rowContainer = rootView.findViewById(R.id.row_group);
        setUpTitle(rootView);
        int maxSupportedCols = getMaxSupportedCols();
        rowHolders = new CreativeCardCell[maxSupportedCols];
        if (rowContainer != null) {
            for (int i = 0; i < maxSupportedCols; i++) {
                RobotoMediumTextViewTracker creativeCard = (RobotoMediumTextViewTracker) layoutInflater.inflate(R.layout.multiwidget_creative_card_image_layout, rowContainer, false);
                rowHolders[i] = new CreativeCardCell(creativeCard);
                rowContainer.addView(creativeCard, i);
            }
        }
        // The holder is inflated without a parent and is attached only if the layout contains the
        // video container.
        videoHolderView = (NativeVideoHolderView) layoutInflater.inflate(R.layout.view_native_video_holder, null);
        videoContainer = rootView.findViewById(R.id.video_thumbnail);
        if (videoContainer != null) {
            videoContainer.addView(videoHolderView);
        }
        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity baseEntity, ValueWrapper<WidgetHeader> widgetHeader, ProductPageData widgetAttributes) {
        // Valid only when the entity yields a non-empty list, the same condition bindData checks
        // before binding.
        List<ValueWrapper<BaseComponent>> data = getWidgetDataList(baseEntity);
        return !(data == null || data.isEmpty());
    }
}

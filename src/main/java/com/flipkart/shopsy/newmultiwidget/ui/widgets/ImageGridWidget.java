/*
 * Shows one image frame for each entry of a SliderBlock held in the widget data. bindData binds
 * the title and layout, takes the header's action as a fallback, and passes the block to
 * bindItems. bindItems first adds or removes frames so their count equals the entry count, then
 * binds each entry to the frame at its index. Each frame's first child is the ImageView that loads
 * the image and carries the click action. setImpressionTag attaches the position and impression id
 * only to items that have their own action.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.viewabilitytracker.views.FrameLayoutViewTracker;

import app.ui.ImageItemData;
import app.ui.ImageComponent;
import model2.SliderBlock;
import app.event.ResponseDataEvent;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.database.WidgetDetails;
import wrapper.ValueWrapper;

/**
 * Renders a list of image tiles, one frame per item. Frames are added or removed
 * so that their count matches the number of items.
 */
public class ImageGridWidget extends BaseWidget {

    /**
     * Holds one FrameLayoutViewTracker per entry, in entry order; the first child of each is used
     * as an ImageView.
     */
    private LinearLayout container;
    /**
     * Image size read in createView and set on every request built by getFkRukminiRequest.
     */
    private int imageWidth;
    private int imageHeight;

    private void bindItem(ValueWrapper<ImageItemData> valueWrapper, int position, WidgetHost host, RenderableAction action) {
        // Indexes beyond the current frames are ignored; bindItems matches the frame count first,
        // so all of its calls pass this check.
        if (position < container.getChildCount()) {

            FrameLayoutViewTracker viewTracker = (FrameLayoutViewTracker) container.getChildAt(position);
            ImageItemData data = valueWrapper.value;
            if (data != null) {
                bindItemImage(valueWrapper, position, host, action, viewTracker, data);
            }
            //setting tracking info
            if (valueWrapper.tracking != null) {
                setTrackingInfo(valueWrapper.tracking, viewTracker);
            }

        }
    }

    private void bindItemImage(ValueWrapper<ImageItemData> valueWrapper, int position, WidgetHost host, RenderableAction action,
                               FrameLayoutViewTracker viewTracker, ImageItemData data) {
        ImageComponent page = data.image;
        FkRukminiRequest rukminiRequest = null;
        if (page != null) {
            rukminiRequest = getFkRukminiRequest(page);
        }

        ImageView thumbnail = (ImageView) viewTracker.getChildAt(0);
        // The frame is made visible only when a request exists; with no url its visibility is left
        // as it was.
        if (rukminiRequest != null) {
            viewTracker.setVisibility(View.VISIBLE);
            Context ctx = getContext();
            imageTargets.add(
                    host.getSatyabhamaBuilder().load(rukminiRequest)
                            .override(rukminiRequest.getWidth(), rukminiRequest.getHeight())
                            .listener(ImageUtils.getImageLoadListener(ctx))
                            .into(thumbnail));
        }

        // The click tag is the entry's own action, else the widget header action; with neither,
        // the click listener is removed. Only an entry's own action also gets an impression tag.
        RenderableAction itemAction = valueWrapper.action;
        thumbnail.setOnClickListener(this);
        if (itemAction != null) {
            thumbnail.setTag(itemAction);
            setImpressionTag(position, thumbnail);
        } else if (action != null) {
            thumbnail.setTag(action);
        } else {
            thumbnail.setOnClickListener(null);
        }
    }


    private void bindItems(WidgetHost host, RenderableAction widgetAction, SliderBlock dataHolder) {
        // With no entries the method returns before touching frames, so frames from an earlier
        // bind stay.
        if (dataHolder.entries == null || dataHolder.entries.isEmpty()) {
            return;
        }
        //bind view
        int newItemsCount = dataHolder.entries.size();
        int currentItems = container.getChildCount();
        int difference = newItemsCount - currentItems;
        if (difference < 0) {
            // Frames are removed from the end: with 5 frames and 3 entries, difference is -2, and
            // the frames at indexes 4 then 3 are removed.
            int d = 1;
            while (difference < 0) {
                container.removeViewAt(currentItems - d);
                difference++;
                d++;
            }
        } else if (difference > 0) {
            // New frames are appended after the existing ones, which keep their indexes.
            while (difference > 0) {
                LayoutInflater mInflater = LayoutInflater.from(getContext());
                View layout = mInflater.inflate(R.layout.multiwidget_image_frame, container, false);
                container.addView(layout);
                difference--;
            }
        }
        //bind data
        for (int position = 0; position < newItemsCount; position++) {
            bindItem(dataHolder.entries.get(position), position, host, widgetAction);
        }
    }

    private void setImpressionTag(int position, ImageView thumbnail) {
        ImpressionInfo impressionInfo = getWidgetImpressionId();
        // The tag is set only when an impression id is present.
        if (impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)) {
            thumbnail.setTag(R.id.widgetInfo, new WidgetInfo(position, impressionInfo));
        }
    }

    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo pageInfo, WidgetHost host) {
        super.bindData(widgetData, pageInfo, host);
        bindDataToTitle(widgetData.getWidget_header(), widgetData.getWidget_attributes(), host);
        applyLayoutDetailsToWidget(widgetData.getLayout_details());
        ResponseDataEvent data = widgetData.getData_();
        RenderableAction widgetAction = null;
        if (widgetData.getWidget_header() != null) {
            widgetAction = widgetData.getWidget_header().action;
        }
        // Data other than a SliderBlock binds nothing beyond the title and layout.
        if (data != null && data.data instanceof SliderBlock) {
            bindItems(host, widgetAction, (SliderBlock) (data.data));
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        Context ctx = parent.getContext();
        rootView = LayoutInflater.from(ctx).inflate(R.layout.image_frame_widget, parent, false);
        container = rootView.findViewById(R.id.container);
        Resources resources = ctx.getResources();
        imageWidth = (int) resources.getDimension(R.dimen.multiwidget_icon_grid_img_width);
        imageHeight = (int) resources.getDimension(R.dimen.multiwidget_icon_grid_img_height);
        setUpTitle(rootView);
        return rootView;

    }

    protected FkRukminiRequest getFkRukminiRequest(ImageComponent page) {
        String url;
        // A missing image or empty url yields no request, so no image is loaded.
        if (page == null || TextUtils.isEmpty(url = page.url)) {
            return null;
        }

        // The size comes from the fields set in createView, so a request built before that has
        // width and height 0.
        FkRukminiRequest request = new FkRukminiRequest(url);
        request.setWidth(imageWidth);
        request.setHeight(imageHeight);
        return request;
    }
}

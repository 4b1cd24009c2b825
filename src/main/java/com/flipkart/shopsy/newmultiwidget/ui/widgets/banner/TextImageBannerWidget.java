/*
 * Shows a callout banner, a title and a callout line next to an image, built from the widget's
 * first data item. createView looks up the views bindData fills. bindData removes the widget
 * unless that item is a CalloutValue, then applies margin and elevation, text, colour, image,
 * action tag and tracking, and makes the widget the container's click handler. validateData runs
 * the same first-item test.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import app.cart.model.ProductPageData;

import java.util.List;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import app.model4.BaseModel;
import app.model4.CalloutValue;
import app.model4.WidgetHeader;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class TextImageBannerWidget extends BaseWidget {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView bannerImageView;
    private RelativeLayout container;


    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo resultInfo, WidgetHost widgetCallback) {
        super.bindData(widgetModel, resultInfo, widgetCallback);
        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(widgetModel);
        // A null first value also fails instanceof, so it removes the widget too.
        if (StringUtils.isNullOrEmpty(widgetDataList) ||
                !(widgetDataList.get(0).value instanceof CalloutValue)) {
            // Hidden before removal so nothing stays on screen while removal happens.
            rootView.setVisibility(View.GONE);
            removeWidget(widgetModel.get_id(), widgetModel.getScreen_id());

            return;
        }

        setWidgetMargin(widgetModel.getLayout_details(), rootView);
        setWidgetElevation(widgetModel.getLayout_details(), rootView);
        CalloutValue calloutValue = (CalloutValue) widgetDataList.get(0).value;

        if (calloutValue != null) {
            Context context = getContext();
            // The banner_height dimension is truncated to whole pixels and passed to getSatyaUrl
            // with the image.
            int imgLength = (int) getDimension(context, R.dimen.banner_height);
            if (!TextUtils.isEmpty(calloutValue.title)) {
                titleView.setText(calloutValue.title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the title's space, so the layout does not shift
                // when a title is missing.
                titleView.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(calloutValue.callout)) {
                subtitleView.setText(calloutValue.callout);
                if (!TextUtils.isEmpty(calloutValue.calloutTextColor)) {
                    // The colour is set on every bind, falling back to the wt_176 resource, so a
                    // reused view never keeps a colour from earlier data.
                    subtitleView.setTextColor(ColorUtils.parseColor(calloutValue.calloutTextColor));
                } else {
                    subtitleView.setTextColor(DrawableUtils.getColor(context, R.color.wt_176));
                }

                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.INVISIBLE);
            }

            FkRukminiRequest urlBuilder = getSatyaUrl(calloutValue.image, 0, imgLength);
            if (urlBuilder != null) {
                imageTargets.add(widgetCallback.getSatyabhamaBuilder().load(urlBuilder).override(urlBuilder.getWidth(), urlBuilder.getHeight()).listener(ImageUtils.getImageLoadListener(context)).into(bannerImageView));

            } else {
                // Clears the image so a reused view does not show the previous banner when there
                // is no request.
                bannerImageView.setImageResource(0);
            }
            ValueWrapper<BaseModel> page = widgetDataList.get(0);
            RenderableAction action = page.action;
            // The action is tagged on the outer container, and the widget as click listener reads
            // it from there.
            container.setTag(action);
            if (page.tracking != null) {
                // Impression position is always 0; widget info is attached only when tracking data
                // exists.
                WidgetInfo widgetInfo = new WidgetInfo(0, getWidgetImpressionId());
                container.setTag(R.string.widget_info_key, widgetInfo);
                setTrackingInfo(page.tracking, container);
            }

            container.setOnClickListener(this);
        }

    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_image_banner_layout, parent, false);
        titleView = rootView.findViewById(R.id.primaryTextView);
        subtitleView = rootView.findViewById(R.id.subTitleTextView);
        bannerImageView = rootView.findViewById(R.id.imageContainer);
        container = rootView.findViewById(R.id.textAndImageContainer);
        return rootView;

    }

    @Override
    public boolean validateData(BaseEntity widgetData, ValueWrapper<WidgetHeader> header, ProductPageData productPageData) {
        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(widgetData);
        ValueWrapper<BaseModel> page = (widgetDataList != null && !widgetDataList.isEmpty()) ? widgetDataList.get(0) : null;
        return  page != null && page.value instanceof CalloutValue;
    }
}

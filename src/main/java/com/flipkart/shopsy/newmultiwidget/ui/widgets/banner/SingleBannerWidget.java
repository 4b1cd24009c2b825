/*
 * Shows the first data item as a single banner image and removes the widget when that item is not
 * an ImageComponent. bindData loads the image through bindImage, which picks one of two sizing
 * paths and applies margins. If a request results, bindData tags the image with the item's action
 * and tracking and makes the widget its click handler. validateData applies the same first-item
 * test before binding.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.banner;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ViewUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ProductPageData;

import java.util.List;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import layout.LayoutDetails;

import app.model4.BaseModel;
import app.ui.ImageComponent;
import app.model4.WidgetHeader;

/**
 * Shows only the first data item, and only when its value is an image. Anything else removes the
 * widget.
 */
public class SingleBannerWidget extends BaseWidget {
    private View view;
    private ImageView bannerImageView;
    /**
     * Height-to-width ratio for the screen-width path; it is replaced by a nonzero heightPercent
     * from the layout and keeps that value on later binds.
     */
    private double aspectRatio = 0.39;
    private int imageWidth;
    private int imageHeight;

    /**
     * Returns the image request, or null from the aspect-ratio path when getSatyaUrl yields none;
     * bindData skips action and tracking setup on null.
     */
    private FkRukminiRequest bindImage(WidgetHost widgetCallback, LayoutDetails layoutDetails, ImageComponent page) {
        FkRukminiRequest fkRukminiRequest = null;
        // The aspect-ratio path applies margins only and lets the request decide the size. The other
        // path sizes the image to screen width × aspect ratio.
        if (!TextUtils.isEmpty(page.aspectRatio)) {
            fkRukminiRequest = getSatyaUrl(page, 0, ScreenUtils.getScreenWidth(getContext()));
            if (fkRukminiRequest != null) {
                setLayoutParams(layoutDetails);
                imageTargets.add(widgetCallback.getSatyabhamaBuilder().load(fkRukminiRequest).override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight()).scaleType("fx").listener(ImageUtils.getImageLoadListener(getContext())).into(bannerImageView));
            }
        } else {
            applyImageSize(layoutDetails);
            fkRukminiRequest = ImageUtils.getImageUrl(getContext(), page.url, page.imageMap, "BANNER");
            widgetCallback.getSatyabhamaBuilder().load(fkRukminiRequest).overrideAsIs(imageWidth, imageHeight).scaleType("fx").listener(ImageUtils.getImageLoadListener(getContext())).into(bannerImageView);
        }
        return fkRukminiRequest;
    }

    /**
     * Example: width 1080 with ratio 0.39 gives round(421.2) = 421 for imageHeight and 1080 for
     * imageWidth. These fields must be set before the load in bindImage reads them.
     */
    private void applyImageSize(LayoutDetails layoutDetails) {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        if (layoutDetails != null) {
            Double heightPercent = layoutDetails.heightPercent;
            if (heightPercent != null && heightPercent != 0) {
                aspectRatio = layoutDetails.heightPercent;
            }
        }
        imageWidth = screenWidth;
        imageHeight = (int) Math.round(screenWidth * aspectRatio);
        setLayoutParams(layoutDetails);
    }

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo resultInfo, WidgetHost widgetCallback) {
        super.bindData(widgetModel, resultInfo, widgetCallback);
        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(widgetModel);
        ValueWrapper<BaseModel> page = (widgetDataList != null && !widgetDataList.isEmpty()) ? widgetDataList.get(0) : null;
        if (page != null && page.value instanceof ImageComponent) {
            // Elevation goes on the whole inflated view, not only on the image.
            setWidgetElevation(widgetModel.getLayout_details(), view);
            ImageComponent urlPage = (ImageComponent) page.value;
            FkRukminiRequest fkRukminiRequest = bindImage(widgetCallback, widgetModel.getLayout_details(), urlPage);

            if (fkRukminiRequest != null) {
                // Bounds are adjusted from the request so the image view follows the requested
                // image's shape.
                ViewUtils.adjustImageViewBounds(fkRukminiRequest, bannerImageView);
                RenderableAction action = page.action;
                bannerImageView.setTag(action);
                if (page.tracking != null) {
                    // The single banner always reports impression position 0. Widget info is
                    // attached only when tracking data exists.
                    WidgetInfo widgetInfo = new WidgetInfo(0, getWidgetImpressionId());
                    bannerImageView.setTag(R.string.widget_info_key, widgetInfo);
                    setTrackingInfo(page.tracking, bannerImageView);
                }

                bannerImageView.setOnClickListener(SingleBannerWidget.this);

            }
        } else {
            // Clears any image left in the reused view before the widget is removed.
            bannerImageView.setImageResource(0);
            removeWidget(widgetModel.get_id(), widgetModel.getScreen_id());
        }
    }


    @Override
    public View createView(ViewGroup parent) {
        rootView = view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_banner_layout, parent, false);
        bannerImageView = view.findViewById(R.id.iv);
        return rootView;
    }

    /**
     * Margin entries are read as left, top, right, bottom, in the order setMargins takes them. No
     * layout details or no margin value gives zero margins. Params are reassigned only when a
     * value differs, and the cast requires the parent to supply margin-capable layout params.
     */
    protected void setLayoutParams(LayoutDetails layoutDetails) {


        int[] margin = layoutDetails != null ? stringDpToPxArray(layoutDetails.margin) : null;
        if (margin == null) {
            margin = new int[]{0, 0, 0, 0};
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        if ((layoutParams.bottomMargin != margin[3]) || (layoutParams.topMargin != margin[1]) || (layoutParams.leftMargin != margin[0]) || (layoutParams.rightMargin != margin[2])) {
            layoutParams.setMargins(margin[0], margin[1], margin[2], margin[3]);
            rootView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses the same test as bindData: the first item must hold an image.
     */
    @Override
    public boolean validateData(BaseEntity widgetData, ValueWrapper<WidgetHeader> header, ProductPageData productPageData) {
        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(widgetData);
        ValueWrapper<BaseModel> page = (widgetDataList != null && !widgetDataList.isEmpty()) ? widgetDataList.get(0) : null;
        return page != null && page.value instanceof ImageComponent;
    }
}

/*
 * Shows a strip component from the first data slot as a title, subtitle, footer, icon and optional
 * call-to-action over a two-color gradient background. createView inflates the fixed layout and
 * caches its views. bindData removes the widget unless the first slot holds StripComponentData,
 * then fills the texts and wires the call-to-action tap to this widget. It then adds the icon load
 * and finally calls applyGradient with colors taken from the widget attributes. The elevation
 * override sends BaseWidget's shadow handling to the layout's own shadow view.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

import app.ui.StripComponentData;
import app.ui.TitleText;
import app.ui.BaseComponent;

import wrapper.ValueWrapper;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import layout.LayoutDetails;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.customviews.CustomRobotoRegularTextView;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.List;
import java.util.Map;

import app.database.WidgetDetails;

public class GradientAnnouncementWidget extends BaseWidget {
    /**
     * These are cached by createView, and bindData writes to them without checks, so createView
     * must have run first.
     */
    private CustomRobotoMediumTextView titleText, ctaText;
    private CustomRobotoRegularTextView subtitleText, footerText;
    private LinearLayout ctaLayout, gradientLayout;
    private ImageView iconImage;
    private View shadowView;

    /**
     * Builds the background from the widget_background layer list and recolors its frl_widget_bg
     * layer. A null or empty color array, or a layer that is not a GradientDrawable, leaves the
     * view's background unchanged.
     */
    private void applyGradient(View layout, int[] colorList) {
        if (colorList != null && colorList.length > 0) {
            LayerDrawable drawable = (LayerDrawable) DrawableHelper.getDrawable(getContext(), R.drawable.widget_background);
            Drawable layerDrawable = drawable.findDrawableByLayerId(R.id.frl_widget_bg);
            if (layerDrawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable;
                // mutate gives this drawable its own state, so setColors does not recolor other
                // views that load the same resource.
                layerDrawable.mutate();
                gradientDrawable.setColors(colorList);
                DrawableHelper.setBackground(layout, drawable);
            }
        }
    }

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, widgetPageInfo, widgetHost);
        List<ValueWrapper<BaseComponent>> widgetDataList = getWidgetDataList(widgetDetails);
        ValueWrapper<BaseComponent> slot = null;
        if (widgetDataList != null && !widgetDataList.isEmpty()) {
            slot = widgetDataList.get(0);
        }

        // A missing list, an empty list, a null first slot or a value of another type all lead to
        // hiding the root and removing the widget.
        if ((slot == null) || !(slot.value instanceof StripComponentData)) {
            rootView.setVisibility(View.GONE);
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
            return;
        }

        applyLayoutDetailsToWidget(widgetDetails.getLayout_details());

        StripComponentData strip = (StripComponentData) slot.value;

        // A null or empty title hides its view. The subtitle and the description, which fills the
        // footer, follow the same rule.
        if (!TextUtils.isEmpty(strip.title)) {
            titleText.setText(strip.title);
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strip.subtitle)) {
            subtitleText.setText(strip.subtitle);
        } else {
            subtitleText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strip.description)) {
            footerText.setText(strip.description);
        } else {
            footerText.setVisibility(View.GONE);
        }

        ValueWrapper<TitleText> cta = strip.actionText;
        if (cta != null) {
            TitleText textComponent = cta.value;
            NavigationData navigationData = cta.navigationData;
            // The call-to-action needs a value, navigation and non-empty text together, and
            // lacking any one hides the whole CTA layout. With no actionText at all, the CTA
            // layout is left as it is.
            if (textComponent == null || navigationData == null || TextUtils.isEmpty(textComponent.text)) {
                ctaLayout.setVisibility(View.GONE);
            } else {
                ctaText.setText(textComponent.text);
                // Navigation is tagged on the CTA text rather than the root, so only a tap on that
                // text reaches this widget's click handling.
                ctaText.setTag(navigationData);
                ctaText.setOnClickListener(this);
                Map<String, String> trackingInfo = slot.tracking;
                // A WidgetInfo with index 0 is attached to the CTA only when the slot has
                // tracking, and setTrackingInfo receives a null view here.
                if (trackingInfo != null) {
                    WidgetInfo mWidgetInfo = new WidgetInfo(0, getWidgetImpressionId());
                    ctaText.setTag(R.id.widget_info, mWidgetInfo);
                    setTrackingInfo(trackingInfo, null);
                }
            }
        }

        // The icon request is sized from the rex_service_card_size dimension through getSatyaUrl,
        // and the request's own width and height then serve as the load override.
        FkRukminiRequest fkRukminiRequest = getSatyaUrl(strip.image, 0, getDimension(getContext(), R.dimen.rex_service_card_size));
        if (fkRukminiRequest != null) {
            imageTargets.add(widgetHost.getSatyabhamaBuilder()
                    .load(fkRukminiRequest)
                    .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                    .listener(ImageUtils.getImageLoadListener(getContext()))
                    .into(iconImage));
        }


        ProductPageData productPageData = widgetDetails.getWidget_attributes();

        // Both strings must be non-empty: kind gives the gradient's start color and text its end
        // color. For example, values parsing to red and blue yield a red-to-blue background. If
        // either is missing, no gradient is applied.
        if (productPageData != null && !TextUtils.isEmpty(productPageData.kind) && !TextUtils.isEmpty(productPageData.text)) {
            int startColor = ColorUtils.parseColor(productPageData.kind);
            int endColor = ColorUtils.parseColor(productPageData.text);
            applyGradient(gradientLayout, new int[]{startColor, endColor});
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gradient_announcement_widget, parent, false);
        gradientLayout = rootView.findViewById(R.id.ll_gradient_layout);
        ctaLayout = rootView.findViewById(R.id.ll_cta_layout);
        titleText = rootView.findViewById(R.id.tv_title);
        subtitleText = rootView.findViewById(R.id.tv_subtitle);
        footerText = rootView.findViewById(R.id.tv_footer);
        iconImage = rootView.findViewById(R.id.iv_image);
        ctaText = rootView.findViewById(R.id.tv_cta);
        shadowView = rootView.findViewById(R.id.v_shadow);
        return rootView;
    }

    @Override
    protected void setWidgetElevation(LayoutDetails productModel, View shadowView) {
        // Ignores the view passed in and hands the v_shadow view found in createView to the base
        // method, so elevation is always drawn on that view.
        super.setWidgetElevation(productModel, this.shadowView);
    }
}

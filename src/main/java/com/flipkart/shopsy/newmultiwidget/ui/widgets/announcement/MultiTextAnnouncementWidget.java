/*
 * Binds one CalloutItem to a card with a title, subtitle, footer, call-to-action text, callout
 * icon and an optional two-color gradient background. bindData reads only the first data entry; a
 * missing list, a null entry or a value of another type hides the card and removes the widget.
 * Text views with empty text are hidden, the call-to-action is clickable only when it has both
 * text and an action, and the gradient is drawn only when both colors are given. Elevation goes to
 * a separate shadow view instead of the view the base class passes in.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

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
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ProductPageData;

import java.util.List;

import app.database.WidgetDetails;

import app.model4.CalloutItem;
import app.model4.Text;
import app.model4.BaseModel;
import wrapper.ValueWrapper;

import layout.LayoutDetails;

public class MultiTextAnnouncementWidget extends BaseWidget {

    /**
     * View references are found once in createView; shadowView receives the widget's elevation.
     */
    private View shadowView;
    private LinearLayout gradientContainer;
    private LinearLayout ctaContainer;
    private CustomRobotoMediumTextView titleText;
    private CustomRobotoRegularTextView subtitleTextView;
    private CustomRobotoRegularTextView footerText;
    private ImageView calloutImageView;
    private CustomRobotoMediumTextView ctaText;

    /**
     * Loads the layer drawable resource, recolors its gradient layer and sets it as the
     * container's background; a null or empty array, or a gradient layer that is not a
     * GradientDrawable, leaves the background as it was.
     */
    private void applyGradient(View gradientContainer, int[] colorArray) {
        if (colorArray != null && colorArray.length > 0) {
            LayerDrawable layerDrawable = (LayerDrawable) DrawableUtils.getDrawable(getContext(), R.drawable.multi_text_announcement_widget_layer_drawable);
            Drawable gradient = layerDrawable.findDrawableByLayerId(R.id.gradient);
            if (gradient instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) gradient;
                // mutate gives this drawable its own state, so setting colors does not change
                // other drawables loaded from the same resource.
                gradient.mutate();
                // Colors run from the first array entry to the second, here background color then
                // secondary color.
                gradientDrawable.setColors(colorArray);
                DrawableUtils.setBackground(gradientContainer, layerDrawable);
            }
        }

    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(data, widgetPageInfo, widgetHost);

        ValueWrapper datam = null;

        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(data);
        if (widgetDataList != null && !widgetDataList.isEmpty()) {
            datam = widgetDataList.get(0);
        }

        if (datam == null || !(datam.value instanceof CalloutItem)) {
            rootView.setVisibility(View.GONE);
            removeWidget(data.get_id(), data.getScreen_id());
            return;
        }

        applyLayoutDetailsToWidget(data.getLayout_details());

        CalloutItem calloutItem = (CalloutItem) datam.value;

        // Title, subtitle and footer follow one rule: empty text hides the view and leaves its old
        // text in place.
        if (!android.text.TextUtils.isEmpty(calloutItem.title)) {
            titleText.setText(calloutItem.title);
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (!android.text.TextUtils.isEmpty(calloutItem.subtitle)) {
            subtitleTextView.setText(calloutItem.subtitle);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }

        if (!android.text.TextUtils.isEmpty(calloutItem.description)) {
            footerText.setText(calloutItem.description);
        } else {
            footerText.setVisibility(View.GONE);
        }

        // When actionText is null the CTA container stays as the layout has it; otherwise it is
        // hidden unless the text object, a non-empty text and an action are all present.
        if (calloutItem.actionText != null) {
            Text cta = calloutItem.actionText.value;
            RenderableAction action = calloutItem.actionText.action;
            if (cta == null || action == null || android.text.TextUtils.isEmpty(cta.text)) {
                ctaContainer.setVisibility(View.GONE);
            } else {
                ctaText.setText(cta.text);
                // The action rides on the CTA view's tag, and in this class only the CTA gets a
                // click listener.
                ctaText.setTag(action);
                ctaText.setOnClickListener(this);

                // Tracking and the widget info tag are set only when the entry carries tracking
                // data.
                if (datam.tracking != null) {
                    WidgetInfo widgetInfo = new WidgetInfo(0, getWidgetImpressionId());
                    ctaText.setTag(R.string.language_widget_info_tag, widgetInfo);
                    setTrackingInfo(datam.tracking, null);
                }
            }
        }

        // The icon request is built from the callout icon and the callout icon size dimension;
        // when it comes back null nothing is loaded.
        FkRukminiRequest fkRukminiRequest = getSatyaUrl(calloutItem.icon, 0, getDimension(getContext(), R.dimen.multi_text_announcement_callout_icon_size));
        if (fkRukminiRequest != null) {
            imageTargets.add(widgetHost.getSatyabhamaBuilder()
                    .load(fkRukminiRequest)
                    .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                    .listener(ImageUtils.getImageLoadListener(getContext()))
                    .into(calloutImageView));
        }

        ProductPageData widgetAttributes = data.getWidget_attributes();
        // Both color strings must be non-empty, otherwise the gradient step is skipped and the
        // layout's own background stays.
        if (widgetAttributes != null && !android.text.TextUtils.isEmpty(widgetAttributes.backgroundColor) && !android.text.TextUtils.isEmpty(widgetAttributes.secondaryColor)) {
            int bgColor = ColorUtils.parseColor(widgetAttributes.backgroundColor);
            int secondaryColor = ColorUtils.parseColor(widgetAttributes.secondaryColor);
            applyGradient(gradientContainer, new int[]{bgColor, secondaryColor});
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // Inflates the fixed root layout without attaching it to parent.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_text_announcement_widget_root_view, parent, false);

        gradientContainer = rootView.findViewById(R.id.gradient_container);
        ctaContainer = rootView.findViewById(R.id.cta_container);
        titleText = rootView.findViewById(R.id.title_text);
        subtitleTextView = rootView.findViewById(R.id.subtitle_text_2);
        footerText = rootView.findViewById(R.id.footer_text);
        calloutImageView = rootView.findViewById(R.id.iv_callout);
        ctaText = rootView.findViewById(R.id.cta_text);
        shadowView = rootView.findViewById(R.id.view_shadow);

        return rootView;
    }

    /**
     * Ignores the view argument and passes shadowView to the base method, so elevation lands on
     * the shadow view rather than on the card.
     */
    @Override
    protected void setWidgetElevation(LayoutDetails layoutDetails, View view) {
        super.setWidgetElevation(layoutDetails, shadowView);
    }

}

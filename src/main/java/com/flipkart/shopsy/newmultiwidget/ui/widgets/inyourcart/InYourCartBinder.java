/*
 * Static helpers that fill the in-your-cart widget's views from server data. They cover info and
 * offer callouts, tag images, delivery and discount text, and click tracking. Each text helper
 * hides its view when there is nothing to show, so a recycled view never keeps stale text. The
 * tracking map stored by setTrackingTag under tag_clicked_label_widget is later read back by
 * sendInYourCartClickTracking when a click is handled.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2.InfoCalloutRenderer;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;
import java.util.Map;

import app.analytics2.OmnitureTracker;

import wrapper.ValueWrapper;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.OfferCallout;

public class InYourCartBinder {

    /**
     * An empty callout text hides the view. Otherwise the size, color and text are all applied,
     * with the default text color passed to parseColor as its fallback.
     */
    private static void bindTextStyle(Context context, TextView textView, CalloutData action) {
        if (textView == null) {
            return;
        }

        if (!TextUtils.isEmpty(action.text)) {
            int textColor = ColorUtils.parseColor(action.textColor, context.getResources().getColor(R.color.text_default));
            // A positive textSize is read as sp, for example 12 gives 12sp. A null or non-positive
            // size falls back to a dimension resource, which getDimension already returns in
            // pixels, hence COMPLEX_UNIT_PX.
            if (action.textSize != null && action.textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, action.textSize);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.offer_callout_default_text_size));
            }
            textView.setTextColor(textColor);
            textView.setText(action.text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first price whose name is "MRP" in any letter case, so "mrp" matches too.
     * Returns null when there is no match or the list is empty.
     */
    static Price findMrpPrice(List<Price> prices) {
        for (Price price : prices) {
            if ("MRP".equalsIgnoreCase(price.name)) {
                return price;
            }
        }
        return null;
    }

    /**
     * A null or empty list hides the container. Otherwise old children are removed first, so
     * rebinding does not stack callouts, and null entries are skipped without adding a view.
     */
    public static void bindInfoCallouts(Context context, ViewGroup container, List<CalloutData> infos) {
        if (infos == null || infos.isEmpty()) {
            container.setVisibility(View.GONE);
        } else {
            int count = infos.size();
            InfoCalloutRenderer[] renderers = new InfoCalloutRenderer[count];

            container.setVisibility(View.VISIBLE);
            container.removeAllViews();

            for (int i = 0; i < count; i++) {
                CalloutData action = infos.get(i);
                if (action != null) {
                    TextView callout = (TextView) LayoutInflater.from(context).inflate(R.layout.callout_text, container, false);
                    renderers[i] = new InfoCalloutRenderer(callout);
                    renderers[i].renderInfoCallout(action, context);
                    container.addView(callout);
                }
            }
        }
    }

    /**
     * The container is cleared and shown even for an empty list. Each offer gets its own inflated
     * row.
     */
    public static void bindOfferCallouts(Context context, ViewGroup container, List<ValueWrapper<OfferCallout>> offers, TrackableWidget trackableWidget, ImpressionInfo impressionInfo) {
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        for (int i = 0; i < offers.size(); i++) {
            ValueWrapper<OfferCallout> offer = offers.get(i);
            View offerLayout = LayoutInflater.from(context).inflate(R.layout.item_product_right_offer, container, false);
            TextView tvOfferText = (TextView) offerLayout.findViewById(R.id.tv_offer_text);
            ImageView ivOfferTag = (ImageView) offerLayout.findViewById(R.id.iv_offer_tag);

            // With a null value the row is still added, keeping the inflated layout's default text
            // and image.
            if(offer.value != null) {
                bindTextStyle(context, tvOfferText, offer.value.callout);
                loadTagImage(context, ivOfferTag, offer.value.image);
            }
            // These tags sit on the shared container, so each pass overwrites them. After the loop
            // the action is the last offer's, and the tracking tags belong to the last offer that
            // had tracking.
            container.setTag(offer.action);
            if (offer.tracking != null) {
                container.setTag(R.id.tag_offer_tracking_info, offer.tracking);
                container.setTag(R.id.cab_selector, createWidgetInfo(offer.tracking, impressionInfo));
                trackableWidget.setTrackingInfo(offer.tracking, offerLayout);
            }
            container.addView(offerLayout);
        }
    }

    /**
     * The position inside the tracking map is parsed by TrackingParams and paired with the
     * impression info for impression reporting.
     */
    private static WidgetInfo createWidgetInfo(Map<String, String> trackingInfo, ImpressionInfo impressionInfo) {
        TrackingParams impressionInfoInTracking = new TrackingParams(trackingInfo);
        int position = impressionInfoInTracking.getPosition();
        return new WidgetInfo(position, impressionInfo);
    }


    /**
     * A null label or null URL hides the view. Otherwise the image is requested at a square size,
     * because one dimension resource supplies both width and height.
     */
    private static void loadTagImage(Context context, ImageView view, ImageComponent label) {
        if (label != null && label.url != null) {
            view.setVisibility(View.VISIBLE);
            int width = context.getResources().getDimensionPixelSize(R.dimen.offer_tag_size);
            int height = context.getResources().getDimensionPixelSize(R.dimen.offer_tag_size);
            FkRukminiRequest request = new FkRukminiRequest(label.url);
            SatyabhamaProvider.getSatyabhama(context).with(context)
                    .load(request)
                    .override(width, height)
                    .listener(ImageUtils.getImageLoadListener(context))
                    .into(view);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the map stored by setTrackingTag. The instanceof check skips views with no tag or a
     * tag of another type.
     */
    public static void sendInYourCartClickTracking(View v) {
        Object obTrackingInfo = v.getTag(R.id.tag_clicked_label_widget);
        if (obTrackingInfo instanceof Map) {
            OmnitureTracker.sendInYourCartWidgetTracking((Map<String, String>) obTrackingInfo);
        }
    }

    /**
     * With shouldShowDl false the view is hidden. A positive dl, say 40, is formatted and put into
     * the delivery_available template, and zero gives the free_delivery string. A negative dl
     * leaves the text null, so the view is hidden.
     */
    public static void setDeliveryText(boolean shouldShowDl, int dl, TextView deliveryView) {
        if (deliveryView != null) {
            if (shouldShowDl) {
                String delivery = null;
                if (dl > 0) {
                    String deliPrice = AppUiUtils.formatPriceValue(dl);
                    delivery = String.format(deliveryView.getResources().getString(R.string.delivery_available), deliPrice);
                } else if (dl == 0) {
                    delivery = deliveryView.getResources().getString(R.string.free_delivery);
                }
                if (!TextUtils.isEmpty(delivery)) {
                    deliveryView.setVisibility(View.VISIBLE);
                    deliveryView.setText(delivery);
                } else {
                    deliveryView.setVisibility(View.GONE);
                }
            } else {
                deliveryView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With allowAvail true, only a positive maxValue counts, for example 30 fills the upto_off
     * template and step is ignored. With allowAvail false, a positive step fills the off template.
     * Any other case leaves the text null, and setTextView then hides the view.
     */
    public static void setDiscountTextView(boolean allowAvail, int step, Integer maxValue, TextView discountView) {
        String discount = null;
        if (allowAvail) {
            if (maxValue != null && maxValue > 0) {
                discount = String.format(discountView.getResources().getString(R.string.upto_off), maxValue);
            }
        } else if (step > 0) {
            discount = String.format(discountView.getResources().getString(R.string.off), step);
        }
        setTextView(discount, discountView, false);
    }

    /**
     * Upper-casing uses the default locale.
     */
    public static void setTextView(String text, TextView textView, boolean isUpperCaseText) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            if (isUpperCaseText) {
                textView.setText(text.toUpperCase());
            } else {
                textView.setText(text);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * A null view or a null or empty map leaves any existing tag unchanged instead of clearing it.
     */
    public static void setTrackingTag(View viewGroup, Map<String, String> trackingInfo) {
        if(viewGroup != null && !StringUtils.isNullOrEmpty(trackingInfo)) {
            viewGroup.setTag(R.id.tag_clicked_label_widget, trackingInfo);
        }
    }
}

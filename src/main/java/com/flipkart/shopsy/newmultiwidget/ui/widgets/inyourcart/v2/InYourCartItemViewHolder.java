/*
 * Binds one cart product row: pricing from the icon data, the product image and its badge, an
 * optional info callout and the title. bindItem is the entry point and does nothing when the
 * wrapper or its value is null. The pricing, image and text setters come from the
 * InYourCartViewHolder parent. The product image carries the wrapper's navigation and tracking
 * data as tags for click handling.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2;

import app.ui.CalloutData;
import app.widget.model.ImageWidgetData;
import wrapper.ValueWrapper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.InYourCartViewHolder;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.StringUtils;

class InYourCartItemViewHolder extends InYourCartViewHolder {
    private View itemView;
    private ImageView productImageView;
    private ImageView tagImageView;
    private TextView titleView;

    InYourCartItemViewHolder(View itemView) {
        super(itemView);
        // Kept so bindInfoCallout can look up the callout view on each bind.
        this.itemView = itemView;
        titleView = itemView.findViewById(R.id.in_your_cart_product_title);
        productImageView = (ImageView) itemView.findViewById(R.id.image_view);
        tagImageView = (ImageView) itemView.findViewById(R.id.in_your_cart_tag_image);
    }

    void bindItem(WidgetHost host, ValueWrapper<ImageWidgetData> imageWrapper) {
        ImageWidgetData imageWidgetData = imageWrapper != null ? imageWrapper.value : null;
        if (imageWidgetData != null) {
            // Pricing is rebound only when icon data is present; otherwise the price views keep
            // their earlier content.
            if (imageWidgetData.icon != null) {
                bindPricingData(imageWidgetData.icon);
            }
            bindProductImage(host, imageWrapper);
            bindInfoCallout(imageWidgetData.caption);
            // A null titles passes an empty string as the title.
            setTextView(!StringUtils.isNull(imageWidgetData.titles)
                    ? imageWidgetData.titles.title : "", titleView, false);
        }
    }

    private void bindProductImage(WidgetHost host, ValueWrapper<ImageWidgetData> imageData) {
        ImageWidgetData imageWidgetData = imageData != null ? imageData.value : null;
        if (imageWidgetData != null) {
            String imageUrl = "";
            // The image URL is the name of the first primary media item, or an empty string when
            // media is missing or has no primary items.
            if (!StringUtils.isNull(imageWidgetData.media)
                    && !StringUtils.isNullOrEmpty(imageWidgetData.media.primaryItems)) {
                imageUrl = imageWidgetData.media.primaryItems.get(0).name;
            }
            setProductImageView(imageUrl, productImageView, host);
            setTagImage(tagImageView, imageWidgetData.badge);
            // Tags come from the wrapper rather than the inner value, so clicks on the image see
            // the wrapper's navigation and tracking data.
            productImageView.setTag(imageData.navigationData);
            productImageView.setTag(R.string.tag_tracking_object, imageData.tracking);
        }
    }

    private void bindInfoCallout(CalloutData callout) {
        // Looked up on every call rather than cached; a layout without this id leaves callouts
        // unbound.
        TextView calloutInfoView = itemView.findViewById(R.id.botHeading1);
        if (calloutInfoView != null) {
            Context context = calloutInfoView.getContext();
            if (context != null) {
                if (callout == null || TextUtils.isEmpty(callout.text)) {
                    calloutInfoView.setVisibility(View.GONE);
                } else {
                    int defaultTextColor = context.getResources().getColor(R.color.grey_3);
                    // A textColor that cannot be parsed falls back to grey_3.
                    int textColor = ColorUtils.parseColor(callout.textColor, defaultTextColor);
                    // Example: a textSize of 12 gives 12sp, while null, 0 or a negative value uses
                    // the sp_10 dimension; getDimension already returns that in pixels, hence
                    // COMPLEX_UNIT_PX.
                    if (callout.textSize != null && callout.textSize > 0) {
                        calloutInfoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, callout.textSize);
                    } else {
                        float defaultSize = context.getResources().getDimension(R.dimen.sp_10);
                        calloutInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize);
                    }
                    calloutInfoView.setTextColor(textColor);
                    calloutInfoView.setText(callout.text);
                    calloutInfoView.setVisibility(View.VISIBLE);
                }
            } else {
                // Without a context the callout is hidden.
                calloutInfoView.setVisibility(View.GONE);
            }
        }
    }
}

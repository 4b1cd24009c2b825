/*
 * Binds one product card, with title, image, tag image, price and info callout text, building on
 * InYourCartViewHolder, whose inherited helpers set the pricing, image and text views. The
 * constructor looks up the card's views once. bind then fills them from a ProductItemData and does
 * nothing when the wrapper or its value is null.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.InYourCartViewHolder;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.StringUtils;

import cart.ProductItemData;

import app.model4.Action;

import data.settings.SettingsEntry;

import wrapper.ValueWrapper;

class ProductCardBinder extends InYourCartViewHolder {
    private View rootView;
    private TextView titleView;
    private ImageView productImageView;
    private ImageView tagImageView;

    ProductCardBinder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.titleView = itemView.findViewById(R.id.text_title);
        this.productImageView = itemView.findViewById(R.id.img_product);
        this.tagImageView = itemView.findViewById(R.id.img_tag);
    }

    private void bindProductImage(WidgetHost item, @Nullable ValueWrapper<ProductItemData> productItemData) {
        ProductItemData placementEvents = productItemData != null ? productItemData.value : null;
        if (placementEvents != null) {
            // Uses the first image's URL, or an empty string when media is missing or has no
            // images.
            String imageUrl = StringUtils.isNull(placementEvents.media) || StringUtils.isNullOrEmpty(placementEvents.media.images) ? "" : placementEvents.media.images.get(0).url;
            setProductImageView(imageUrl, productImageView, item);

            setTagImage(tagImageView, placementEvents.tagImage);
            // The image view carries the product action and its tracking map for click handling.
            productImageView.setTag(productItemData.action);
            productImageView.setTag(R.string.ab_tracker, productItemData.tracking);
        }
    }

    private void bindInfoCallout(Action action) {
        // The callout view is looked up on every bind and may be absent from the layout.
        TextView textView = rootView.findViewById(R.id.product_tag);
        if (textView != null) {
            Context context = textView.getContext();
            if (context != null) {
                if (action != null && !TextUtils.isEmpty(action.text)) {
                    // dark_gray_51 is passed as the fallback colour for the data's text colour.
                    int defaultColor = ColorUtils.parseColor(action.textColor, context.getResources().getColor(R.color.dark_gray_51));
                    // A positive size from the data is applied in sp; otherwise the text_size_10
                    // dimension, which getDimension returns in pixels, is applied in px.
                    if (action.textSize != null && action.textSize > 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, action.textSize);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_10));
                    }
                    textView.setTextColor(defaultColor);
                    textView.setText(action.text);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    void bind(WidgetHost item, @Nullable ValueWrapper<ProductItemData> productItemData) {
        ProductItemData itemData = productItemData != null ? productItemData.value : null;
        if (itemData != null) {
            SettingsEntry priceData = itemData.price;
            // Pricing is bound only when price data exists; otherwise the price views keep their
            // earlier state.
            if (priceData != null) {
                bindPricingData(priceData);
            }

            bindProductImage(item, productItemData);
            bindInfoCallout(itemData.infoCallout);
            // A missing titleInfo binds an empty title.
            setTextView(StringUtils.isNull(itemData.titleInfo) ? "" : itemData.titleInfo.title, titleView, false);
        }
    }
}

/*
 * Holds the views of one in-your-cart item and binds price, MRP, discount, delivery and images
 * into them. Price text goes through InYourCartBinder helpers, and the product image load is kept
 * as imageTarget so that onRecycled can cancel it. The views are looked up once in the
 * constructor, and later binds only change their contents and visibility.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

import data.settings.SettingsEntry;
import wrapper.ValueWrapper;
import app.model4.Page;
import app.ui.ProductPricing;

public class InYourCartViewHolder {
    private View itemView;
    private TextView priceView;
    private TextView mrpView;
    private TextView discountView;
    private ImageView productImageView;
    private TextView deliveryView;
    private SatyaViewTarget imageTarget;

    public InYourCartViewHolder(View itemView) {
        this.itemView = itemView;
        deliveryView = (TextView) itemView.findViewById(R.id.tv_delivery);
        productImageView = (ImageView) itemView.findViewById(R.id.img_product);
        priceView = (TextView) itemView.findViewById(R.id.tv_price);

        mrpView = (TextView) itemView.findViewById(R.id.tv_mrp);

        // OR-ing the flag keeps the existing paint flags and adds a strike-through, so the MRP
        // reads as a crossed-out original price.
        mrpView.setPaintFlags(mrpView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        discountView = (TextView) itemView.findViewById(R.id.tv_discount);
    }

    protected void bindPricingData(SettingsEntry settingsEntry) {
        // A non-positive count hides price, MRP and discount, but leaves the delivery view as it
        // was.
        if (settingsEntry.count > 0) {
            String price = "₹" + AppUiUtils.formatPriceValue(settingsEntry.count);
            InYourCartBinder.setTextView(price, priceView, false);

            String mrp = null;
            if (settingsEntry.minValue != null) {
                // Unlike the selling price, the MRP text gets no rupee prefix.
                mrp = AppUiUtils.formatPriceValue(settingsEntry.minValue);
            }
            if (!TextUtils.isEmpty(mrp)) {
                setTextView(mrp, mrpView, false);
            } else {
                mrpView.setVisibility(View.GONE);
            }
            // A false visible flag turns on the "up to" discount form, which uses maxValue. A null
            // step becomes 0, which shows no plain discount.
            InYourCartBinder.setDiscountTextView(!settingsEntry.visible, settingsEntry.step != null ? settingsEntry.step : 0, settingsEntry.maxValue, discountView);
        }else {
            priceView.setVisibility(View.GONE);
            mrpView.setVisibility(View.GONE);
            discountView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds only when prices is non-empty, and then flags.finalPrice must be non-null. A
     * non-positive selling price binds and hides nothing.
     */
    protected void bindPricingInfo(ProductPricing flags, boolean allowAvail, boolean shouldShowDl, int dl) {
        List<Price> prices = flags.prices;
        // An empty or null price list hides all four price-related views.
        if (!StringUtils.isNullOrEmpty(prices)) {
            int sellingPrice = flags.finalPrice.value;
            if (sellingPrice > 0) {
                String price = "₹" + AppUiUtils.formatPriceValue(sellingPrice);
                InYourCartBinder.setTextView(price, priceView, false);

                Price mrpPrice = InYourCartBinder.findMrpPrice(prices);

                String mrp = null;
                // MRP is shown only when the price is marked strikeOff, so an MRP price without
                // that flag hides the MRP view.
                if (mrpPrice != null && mrpPrice.strikeOff) {
                    mrp = AppUiUtils.formatPriceValue(mrpPrice.value);
                }
                if (!TextUtils.isEmpty(mrp)) {
                    setTextView(mrp, mrpView, false);
                } else {
                    mrpView.setVisibility(View.GONE);
                }
                // The dl argument serves as the discount step here, while the delivery amount
                // comes from the pricing object.
                InYourCartBinder.setDiscountTextView(allowAvail, dl, flags.discount, discountView);
                // A missing delivery charge becomes 0, which shows the free-delivery text when
                // shouldShowDl is true.
                InYourCartBinder.setDeliveryText(shouldShowDl, flags.deliveryCharge != null ? flags.deliveryCharge.value : 0, deliveryView);

            }
        }else {
            priceView.setVisibility(View.GONE);
            mrpView.setVisibility(View.GONE);
            discountView.setVisibility(View.GONE);
            deliveryView.setVisibility(View.GONE);
        }

    }

    /**
     * Only the product image load started in setProductImageView is tracked. Nulling the target
     * makes a repeat call do nothing, and tag image loads are not cancelled here.
     */
    public void onRecycled(Context context) {
        if (imageTarget != null) {
            if (context != null) {
                imageTarget.clear(context.getApplicationContext());
            }
            imageTarget = null;
        }
    }


    public void sendContentImpressionEvent(TrackableWidget trackableWidget, ValueWrapper imgValues, int position) {
        WidgetInfo widgetInfo = new WidgetInfo(position, trackableWidget.getWidgetImpressionId());
        // The position info goes on the product image's cab_selector tag. Tracking data, when
        // present, is attached to the whole item view.
        productImageView.setTag(R.id.cab_selector, widgetInfo);
        if (imgValues != null && imgValues.tracking != null){
            trackableWidget.setTrackingInfo(imgValues.tracking, itemView);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        productImageView.setOnClickListener(onClickListener);
    }

    protected void setProductImageView(String url, ImageView targetImageView, WidgetHost host) {
        // An empty URL shows a centered white drawable instead of loading, and no image target is
        // kept.
        if (TextUtils.isEmpty(url)){
            targetImageView.setScaleType(ImageView.ScaleType.CENTER);
            Drawable drawable = DrawableUtils.getDrawable(targetImageView.getContext(), R.drawable.white);
            targetImageView.setImageDrawable(drawable);
        }else {
            Context context = targetImageView.getContext();
            FkRukminiRequest request = new FkRukminiRequest(url);
            imageTarget = host.getSatyabhamaBuilder().load(request)
                    .listener(ImageUtils.getImageLoadListener(context))
                    .into(targetImageView);
        }
        targetImageView.setVisibility(View.VISIBLE);
    }

    protected void setTagImage(ImageView targetImageView, Page label) {
        if (label != null && label.label!=null) {
            targetImageView.setVisibility(View.VISIBLE);
            Context context = targetImageView.getContext();
            int width = context.getResources().getDimensionPixelSize(R.dimen.product_tag_size);
            int height = context.getResources().getDimensionPixelSize(R.dimen.product_tag_size);

            // The label field of Page is used as the image URL and loaded at the product_tag_size
            // square size.
            FkRukminiRequest request = new FkRukminiRequest(label.label);
            SatyabhamaProvider.getSatyabhama(context).with(context)
                    .load(request)
                    .override(width, height)
                    .listener(ImageUtils.getImageLoadListener(context))
                    .into(targetImageView);
        } else {
            targetImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Same behavior as InYourCartBinder.setTextView: empty text hides the view, and upper-casing
     * uses the default locale.
     */
    protected void setTextView(String text, TextView textView, boolean isUpperCaseText) {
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
}

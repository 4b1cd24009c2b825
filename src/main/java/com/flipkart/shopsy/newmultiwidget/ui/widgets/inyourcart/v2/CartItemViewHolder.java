/*
 * Binds one cart entry's data onto a fixed set of views: a message line, selling price,
 * struck-through MRP, discount, delivery text and an action button. The constructor looks up every
 * view once. bindData then hands the WidgetStateData to bindMessage, bindPricing and bindProduct,
 * and bindProduct calls bindTracking before it styles the button. Navigation and tracking data
 * travel as tags on the action button, where the listener given to setClickListener can read them
 * back.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2;

import app.cart.model.NavigationData;
import app.model.settings.ServiceConfig;
import app.product.model.ProductBaseWidget;
import app.ui.TitleText;
import app.widget.model.WidgetStateData;
import wrapper.ValueWrapper;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.InYourCartBinder;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ColorUtils;

class CartItemViewHolder {
    private TextView messageView;
    private Button actionButton;
    private TextView sellingPriceView;
    private TextView deliveryView;
    private TextView mrpView;
    private TextView discountView;

    CartItemViewHolder(View itemView) {
        actionButton = (Button) itemView.findViewById(R.id.action_button);
        sellingPriceView = (TextView) itemView.findViewById(R.id.in_your_cart_selling_price);
        deliveryView = (TextView) itemView.findViewById(R.id.iyc_item_delivery_tv);
        messageView = (TextView) itemView.findViewById(R.id.iyc_item_message1);
        mrpView = (TextView) itemView.findViewById(R.id.iyc_item_text_mrp);
        // Strike-through is added once here on top of the existing paint flags, so any MRP text
        // set later is crossed out without reapplying it.
        mrpView.setPaintFlags(mrpView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        discountView = (TextView) itemView.findViewById(R.id.in_your_cart_discount);
    }

    void bindData(ValueWrapper<WidgetStateData> cartItemData, WidgetPageInfo widgetPageInfo) {
        // A null value skips all binding and leaves the views as they were.
        final WidgetStateData item = cartItemData.value;
        if (item != null) {
            bindMessage(item.footer);
            // A null maxLines becomes 0 before it reaches the delivery text as the callout limit.
            bindPricing(item.image, item.visible, item.maxLines != null ? item.maxLines : 0);
            bindProduct(item.headerData, widgetPageInfo);
        }
    }

    private void bindMessage(TitleText message) {
        if (messageView == null) {
            return;
        }
        // A missing message and a message with empty text both hide the view so it takes no space.
        if (message == null || TextUtils.isEmpty(message.text)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message.text);
        }
    }

    private void bindPricing(ServiceConfig serviceConfig, boolean enableEms, int maxCallouts) {
        if (serviceConfig != null) {
            int count = serviceConfig.count;
            // Prices show only for a positive count; zero or negative hides selling price, MRP and
            // discount together.
            if (count > 0) {
                // A currency symbol is prefixed to the formatted count, so a count of 1299 shows
                // the symbol followed by whatever formatPriceValue makes of 1299.
                String sp = "\u20b9" + AppUiUtils.formatPriceValue(count);
                InYourCartBinder.setTextView(sp, sellingPriceView, false);
                // A null priority yields null, which the empty check below treats as no MRP and
                // hides the view.
                String mrp = serviceConfig.priority != null ? AppUiUtils.formatPriceValue(serviceConfig.priority) : null;
                if (!TextUtils.isEmpty(mrp)) {
                    InYourCartBinder.setTextView(mrp, mrpView, false);
                } else {
                    mrpView.setVisibility(View.GONE);
                }
                // The discount binder receives the negation of serviceConfig.enabled, and a null
                // weight is passed as 0.
                boolean enabled = !serviceConfig.enabled;
                InYourCartBinder.setDiscountTextView(enabled, serviceConfig.weight != null ? serviceConfig.weight : 0,
                        serviceConfig.score, discountView);
            } else {
                sellingPriceView.setVisibility(View.GONE);
                mrpView.setVisibility(View.GONE);
                discountView.setVisibility(View.GONE);
            }
            // Delivery text is bound whenever serviceConfig is present, even when the prices are
            // hidden; a null serviceConfig skips it as well.
            InYourCartBinder.setDeliveryText(enableEms, maxCallouts, deliveryView);
        }
    }

    private void bindProduct(ValueWrapper<ProductBaseWidget> product, WidgetPageInfo widgetPageInfo) {
        // Tracking tags are set before the null check on value, so they land on the button even
        // when there is no product to show.
        bindTracking(product.navigationData, widgetPageInfo);
        ProductBaseWidget productBaseWidget = product.value;
        if (productBaseWidget != null) {
            actionButton.setText(productBaseWidget.description2);
            // Overwrites the navigation tag that bindTracking set, using the same object.
            actionButton.setTag(product.navigationData);
            actionButton.setTag(R.string.tag_tracking_object, product.tracking);
            // mutate() gives this button its own drawable state, so recoloring it does not tint
            // other views that share the background; the background must be a GradientDrawable or
            // the cast throws.
            GradientDrawable gradientDrawable = (GradientDrawable) actionButton.getBackground().mutate();
            // fallback color resource, used when the configured color cannot be parsed
            int defaultColor;
            // Example: a title2 of "BUY_NOW" with an unparseable buttonColor gives an orange
            // button, while any other title2, including null, falls back to accent.
            if (productBaseWidget.title2 != null && productBaseWidget.title2.equals("BUY_NOW")) {
                defaultColor = R.color.orange;
            } else {
                defaultColor = R.color.accent;
            }

            gradientDrawable.setColor(ColorUtils.parseColor(actionButton.getContext(), productBaseWidget.buttonColor, defaultColor));
        }
    }

    private void bindTracking(NavigationData navigationData, WidgetPageInfo widgetPageInfo) {
        if (navigationData != null) {
            actionButton.setTag(navigationData);
            // Widget position and data key are tagged only when page info is available; otherwise
            // the button gets no widget info tag.
            if (widgetPageInfo != null) {
                WidgetInfo info = new WidgetInfo(widgetPageInfo.getWidgetPosition(), widgetPageInfo.getWidgetDataKey());
                actionButton.setTag(R.string.tag_widget_info, info);
            }
        }
    }

    void setClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }
}

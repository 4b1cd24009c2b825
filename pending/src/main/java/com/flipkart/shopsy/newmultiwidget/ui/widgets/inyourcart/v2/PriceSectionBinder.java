/*
 * Binds the price block of the cart summary: subtitle, selling price, struck-through MRP,
 * discount, delivery text and an action button. The owning widget builds one instance over the
 * price section view and calls bind on each data bind. bind passes the parts of ActionData to
 * three private binders. The button's click listener is set separately through setClickListener,
 * and the button's tags carry the action, tracking and widget position for the click handler.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.InYourCartBinder;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ColorUtils;

import cart.ActionData;

import app.catalog.SponsoredItem;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import app.model4.Text;

import data.settings.SettingsEntry;

import wrapper.ValueWrapper;

class PriceSectionBinder {
    private Button actionButton;
    private TextView sellingPriceView;
    private TextView deliveryView;
    private TextView subtitleView;
    private TextView mrpView;
    private TextView discountView;

    PriceSectionBinder(View rootView) {
        this.actionButton = rootView.findViewById(R.id.item_action_button);
        this.sellingPriceView = rootView.findViewById(R.id.text_selling_price);
        this.deliveryView = rootView.findViewById(R.id.label_delivery);
        this.subtitleView = rootView.findViewById(R.id.text_subtitle);
        this.mrpView = rootView.findViewById(R.id.text_mrp_price);
        // Strike-through is added once at construction, so the MRP always appears crossed out.
        mrpView.setPaintFlags(mrpView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.discountView = rootView.findViewById(R.id.text_discount_percent);
    }

    /**
     * The SettingsEntry fields are used as follows: count is the selling price, minValue is the
     * MRP, step and maxValue feed the discount, and visible decides whether the discount shows. A
     * null entry leaves every one of these views, including delivery, untouched.
     */
    private void bindPriceDetails(SettingsEntry priceEntry, boolean showDelivery, int delivery) {
        if (priceEntry != null) {
            if (priceEntry.count > 0) {
                // The rupee sign is prefixed to the formatted price.
                String sellingPrice = "\u20b9" + AppUiUtils.formatPriceValue(priceEntry.count);
                InYourCartBinder.setTextView(sellingPrice, sellingPriceView, false);
                String mrpPrice = priceEntry.minValue != null ? AppUiUtils.formatPriceValue(priceEntry.minValue) : null;
                // A null or empty formatted MRP hides the MRP view.
                if (!TextUtils.isEmpty(mrpPrice)) {
                    InYourCartBinder.setTextView(mrpPrice, mrpView, false);
                } else {
                    mrpView.setVisibility(View.GONE);
                }
                boolean discountHidden = !priceEntry.visible;
                // A null step is passed as 0.
                InYourCartBinder.setDiscountTextView(discountHidden, priceEntry.step != null ? priceEntry.step : 0, priceEntry.maxValue, discountView);
            } else {
                // A zero or negative selling price hides the selling price, MRP and discount
                // together.
                sellingPriceView.setVisibility(View.GONE);
                mrpView.setVisibility(View.GONE);
                discountView.setVisibility(View.GONE);
            }
            // Delivery text is bound whenever a price entry exists, whatever its count.
            InYourCartBinder.setDeliveryText(showDelivery, delivery, deliveryView);
        }
    }

    private void bindSubtitle(@Nullable Text subtitle) {
        // The subtitle view is optional in the layout and is skipped when absent.
        if (subtitleView == null) {
            return;
        }
        if (subtitle != null && !TextUtils.isEmpty(subtitle.text)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle.text);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    private void bindActionButton(@Nullable ValueWrapper<SponsoredItem> action, WidgetPageInfo widgetPageInfo) {
        // A null wrapper leaves the button's text, tags and colour from any earlier bind.
        if (action == null) {
            return;
        }
        // The action tag is set here even when the wrapper's value is null; the same action is set
        // again below.
        bindButtonTag(action.action, widgetPageInfo);
        SponsoredItem sponsoredItem = action.value;
        if (sponsoredItem != null) {
            actionButton.setText(sponsoredItem.tag);
            actionButton.setTag(action.action);
            actionButton.setTag(R.string.ab_tracker, action.tracking);
            // The background is mutated before recolouring so other buttons sharing the drawable
            // keep their colour; the cast requires the button background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) actionButton.getBackground().mutate();
            // buttonColor is parsed with a fallback resource: white when the label is BUY_NOW,
            // green otherwise.
            gradientDrawable.setColor(ColorUtils.parseColor(actionButton.getContext(), sponsoredItem.buttonColor, sponsoredItem.label != null && (sponsoredItem.label.equals("BUY_NOW")) ? R.color.colorWhite : R.color.colorGreen));
        }
    }

    private void bindButtonTag(@Nullable RenderableAction widgetAction, WidgetPageInfo widgetPageInfo) {
        if (widgetAction != null) {
            actionButton.setTag(widgetAction);
            if (widgetPageInfo != null) {
                // Records the widget's position and data key on the button for click handling.
                WidgetInfo widgetInfo = new WidgetInfo(widgetPageInfo.getWidgetPosition(), widgetPageInfo.getWidgetDataKey());
                actionButton.setTag(R.string.tag_widget_info, widgetInfo);
            }
        }
    }

    void bind(@NonNull ValueWrapper<ActionData> actionData, WidgetPageInfo widgetPageInfo) {
        if (actionData.value != null) {
            ActionData data = actionData.value;
            bindSubtitle(data.subtitle);
            // A null delivery value becomes 0.
            bindPriceDetails(data.price, data.showDelivery, data.delivery != null ? data.delivery : 0);
            bindActionButton(data.button, widgetPageInfo);
        }
    }

    void setClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }
}

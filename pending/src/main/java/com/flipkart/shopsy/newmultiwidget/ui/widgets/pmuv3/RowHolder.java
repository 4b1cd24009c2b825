/*
 * Binds one product model into a row's views and then loads its image. fillRow calls bindContent,
 * which first hides the price, strike price, plus price and discount views, then fills price,
 * offer, status, title and subtitle only when the model is a PageData. The PageData it returns
 * feeds getFirstItem, and that first group's key is passed to setProductImage. A non-PageData
 * model, or one without groups, never reaches the image step. The review summary drives two
 * separate status views, the status text and the footer label, each with its own tone colors.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.ProductCardHolder;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.PreorderUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;
import com.flipkart.shopsy.customwidget.TrackableWidget;

import java.util.List;

import app.model4.BaseModel;
import wrapper.ValueWrapper;
import data.settings.SettingsEntry;
import page.model.PageData;
import page.model.KeyValuePair;
import review.Buyability;
import messaging.FormattedMessagingModel;
import offer.OfferUtils;

public class RowHolder extends ProductCardHolder {

    public RowHolder(View v) {
        super(v);
    }

    /**
     * Null when the page is null, has no group list, or the list is empty; otherwise element 0 of
     * groups.
     */
    private static KeyValuePair getFirstItem(PageData page) {
        List<KeyValuePair> groups;
        if (page != null) {
            groups = page.groups;
        } else {
            groups = null;
        }
        return groups != null && !groups.isEmpty() ? groups.get(0) : null;
    }

    /**
     * Returns the model value cast to PageData, or null when it is some other type, in which case
     * only the hiding steps below take effect.
     */
    private PageData bindContent(Context context, ValueWrapper<BaseModel> model, int position, TrackableWidget widget) {
        // Reset first: a reused holder may still show the previous product's prices, and the
        // branches below only re-show what this model provides.
        hideTextView(priceView);
        hideTextView(strikePriceView);
        hideFormattedMessageView(plusPriceView);
        hideView(discountView);
        PageData data = null;
        if (model.value instanceof PageData) {
            data = (PageData) model.value;
            SettingsEntry productPricePage = data.context;
            if (productPricePage != null) {
                String price = AppUiUtils.formatPriceValue(productPricePage.count);

                // A price that formats to empty or to "0" skips the price, strike price and offer;
                // the plus price below is still bound.
                if (!TextUtils.isEmpty(price) && !"0".equals(price)) {
                    // The formatted price gets the escaped currency sign as a prefix.
                    String displayPriceText = String.format("\u20B9%s", price);
                    setTextForTextView(priceView, displayPriceText, false);
                    // The struck-through price is read from the entry's minValue and shown only
                    // when it is set, formats to a non-empty string and the view exists.
                    Integer maxPrice = productPricePage.minValue;
                    if (maxPrice != null) {
                        String maxPriceValue = AppUiUtils.formatPriceValue(maxPrice);
                        if (!StringUtils.isNullOrEmpty(maxPriceValue) && strikePriceView != null) {
                            setSpannableTextForTextView(strikePriceView, AppUiUtils.getStrikedString(maxPriceValue));
                        }
                    }
                    if (offerView != null) {
                        OfferUtils.setOfferTextOrHide(offerView, productPricePage);
                    }

                }
                FormattedMessagingModel plusModel = productPricePage.formattedPricingMessage;
                // Unlike the price, the plus price view is shown or hidden here based only on
                // whether the formatted message exists.
                if (plusPriceView != null) {
                    if (plusModel != null) {
                        plusPriceView.setVisibility(View.VISIBLE);
                        plusPriceView.bindData(plusModel);
                    } else {
                        plusPriceView.setVisibility(View.GONE);
                    }
                }
            }
            // Status binding and preorder handling run for every PageData, even one with no
            // pricing entry.
            bindStatusLabel(context, data);
            bindStatusText(context, data);
            PreorderUtils.handlePreorder(data, discountView);
            String title = data.titles.title;
            // Title and subtitle are each shown when non-empty and hidden otherwise, so no old
            // text survives a rebind.
            if (!TextUtils.isEmpty(title)) {
                setTextForTextView(titleView, title, false);
            } else {
                hideTextView(titleView);
            }
            String subtitle = data.titles.subtitle;
            if (!TextUtils.isEmpty(subtitle)) {
                setTextForTextView(subtitleView, subtitle, false);
            } else {
                hideTextView(subtitleView);
            }
            // Stores the model's action on the row view as its tag.
            if (itemView != null) {
                itemView.setTag(model.action);
            }
            // An impression is sent only for PageData models, carrying this row's position.
            sendContentImpressionEvent(widget, model, position);
        }
        return data;
    }

    /**
     * Shows the summary text in oosView, colored by tone: "positive" and "negative" pick their own
     * color resources and any other tone gets a default. A missing or unshown summary hides the
     * view.
     */
    private void bindStatusText(Context context, PageData m) {
        if (oosView == null) {
            return;
        }
        Buyability summary = m.reviewSummary;
        if (summary != null && summary.show) {
            String tone = summary.tone;
            switch (tone) {
                case "positive":
                    oosView.setTextColor(DrawableUtils.getColor(context, 2131099689));
                    break;
                case "negative":
                    oosView.setTextColor(DrawableUtils.getColor(context, 2131099690));
                    break;
                default:
                    oosView.setTextColor(DrawableUtils.getColor(context, 2131099688));
            }
            oosView.setText(summary.text);
            oosView.setVisibility(View.VISIBLE);
        } else {
            oosView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same tone mapping as bindStatusText but colors footerText, with a different color
     * resource for "negative". The whole footer container is shown or hidden, and a null
     * footerText also hides it.
     */
    private void bindStatusLabel(Context context, PageData m) {
        if (footerContainer == null) {
            return;
        }
        Buyability summary = m.reviewSummary;
        if (summary != null && summary.show && footerText != null) {
            String tone = summary.tone;
            switch (tone) {
                case "positive":
                    footerText.setTextColor(DrawableUtils.getColor(context, 2131099689));
                    break;
                case "negative":
                    footerText.setTextColor(DrawableUtils.getColor(context, 2131099992));
                    break;
                default:
                    footerText.setTextColor(DrawableUtils.getColor(context, 2131099688));
            }
            footerText.setText(summary.text);
            footerContainer.setVisibility(View.VISIBLE);
        } else {
            footerContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Null-safe hide for views that a given layout may not contain.
     */
    private void hideView(TextView v) {
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void fillRow(Context context, WidgetHost widgetHost, ValueWrapper<BaseModel> data, int position, TrackableWidget widget, float size, float imageSize) {
        // The image step depends on bindContent's result: a non-PageData model or empty groups
        // returns before any image is loaded.
        KeyValuePair img = getFirstItem(bindContent(context, data, position, widget));
        if (img == null) {
            return;
        }
        // setProductImage receives imageSize before size, the reverse of this method's parameter
        // order.
        setProductImage(context, widgetHost, img.key, imageSize, size);
    }

    @Override
    public void onRecycled(Context context) {
        super.onRecycled(context);
    }

}

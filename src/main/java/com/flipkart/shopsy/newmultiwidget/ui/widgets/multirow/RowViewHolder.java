/*
 * Binds one product card's views from a PmuCardData: price, strike price, offer, plus price block,
 * badge, footer, preorder tag, title, subtitle, click tag and first image, then records an
 * impression. fillRow is the entry point. bindData first hides the price, strike, plus price and
 * discount views so a reused card does not show stale values, then shows only what the new data
 * supplies. fillRow then requests the first image if one exists. A value of any other model type
 * leaves those views hidden and requests no image. The views and the text helpers come from
 * ProductCardHolder.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;
import app.model4.BaseModel;

import wrapper.ValueWrapper;

import model.PmuCardData;
import model.ProductImage;

import app.product.model.ProductContentData;

import app.dto2.UserSession;

import app.model.settings.ServiceConfig;

import app.offer.PriceOfferText;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.ProductCardHolder;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.PreorderTagHelper;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.List;

public class RowViewHolder extends ProductCardHolder {

    public RowViewHolder(View rootView) {
        super(rootView);
    }

    /**
     * Returns the first image, or null when the card data or its image list is null, or the list
     * is empty.
     */
    private static ProductImage firstItemOf(PmuCardData dataObject) {
        List<ProductImage> images = dataObject != null ? dataObject.images : null;
        return images != null && !images.isEmpty() ? images.get(0) : null;
    }

    /**
     * position holds the data wrapper, and row is the index reported with the impression event.
     * Returns the cast PmuCardData, or null when the value is of another type, which fillRow then
     * treats as having no image.
     */
    private PmuCardData bindData(Context context, ValueWrapper<? extends BaseModel> position, int row, TrackableWidget trackableWidget) {
        //hide all views that can change in the view recycle cycle
        hideTextView(priceView);
        hideTextView(strikePriceView);
        hideFormattedMessageView(plusPriceView);
        hideView(discountView);
        BaseModel data = position.value;
        PmuCardData dataObject = null;
        if (data instanceof PmuCardData) {
            dataObject = (PmuCardData) data;
            ServiceConfig priceConfig = dataObject.pricing;
            if (priceConfig != null) {
                // The price comes from pricing.count. If it formats to empty or "0", no price is
                // shown, and the strike price and offer are skipped as well. For example, if the
                // formatted value is "499", the price view reads "₹499".
                String formattedOffer = AppUiUtils.formatPriceValue(priceConfig.count);
                if (!TextUtils.isEmpty(formattedOffer) && !"0".equals(formattedOffer)) {
                    formattedOffer = "\u20B9" + formattedOffer;
                    setTextForTextView(priceView, formattedOffer, false);
                    // The strike price comes from pricing.priority. When that is null or formats
                    // to empty, the strike view is left as reset above.
                    Integer strike = priceConfig.priority;
                    if (strike != null) {
                        formattedOffer = AppUiUtils.formatPriceValue(strike);
                        if (!StringUtils.isNullOrEmpty(formattedOffer) && strikePriceView != null) {
                            setSpannableTextForTextView(strikePriceView, AppUiUtils.getStrikedString(formattedOffer));
                        }
                    }
                    // offerView is not among the views reset at the top, so it is only set when a
                    // price is shown.
                    if (offerView != null) {
                        PriceOfferText.setOfferTextOrHide(offerView, priceConfig);
                    }
                }
                // The plus price block is bound from pricing.start whether or not a price was
                // shown. With no pricing at all, it stays hidden from the reset.
                ProductContentData productContentData = priceConfig.start;
                if (plusPriceView != null) {
                    if (productContentData != null) {
                        plusPriceView.setVisibility(View.VISIBLE);
                        plusPriceView.bindData(productContentData);
                    } else plusPriceView.setVisibility(View.GONE);
                }
            }
            // Both badges read the same session. handlePreorder runs after the badges and may
            // change discountView, which was hidden above.
            bindAltBadge(context, dataObject);
            bindBadge(context, dataObject);
            PreorderTagHelper.handlePreorder(dataObject, discountView);
            // A null or empty title or subtitle hides its view instead of showing blank text.
            String formattedText = dataObject.titles.title;
            if (!TextUtils.isEmpty(formattedText)) {
                setTextForTextView(titleView, formattedText, false);
            } else hideTextView(titleView);
            formattedText = dataObject.titles.subtitle;
            if (!TextUtils.isEmpty(formattedText)) {
                setTextForTextView(subtitleView, formattedText, false);
            } else hideTextView(subtitleView);
            // Stores the wrapper's action as the item view's tag.
            if (itemView != null) itemView.setTag(position.action);
            // An impression is sent only for PmuCardData, once all views are bound.
            sendContentImpressionEvent(trackableWidget, position, row);
        }
        return dataObject;
    }

    /**
     * When buyability exists and is enabled, shows its token in oosView, coloured by label:
     * "positive", "negative", or the default colour for any other label. Otherwise oosView is
     * hidden. An enabled buyability must carry a non-null label, because a switch on a null String
     * throws NullPointerException.
     */
    private void bindBadge(Context c, PmuCardData cardData) {
        if (oosView != null) {
            UserSession tv = cardData.buyability;
            if (tv != null && tv.enabled) {
                switch (tv.label) {
                    case "positive":
                        oosView.setTextColor(DrawableHelper.getColor(c, R.color.product_summary_info_text_positive));
                        break;
                    case "negative":
                        oosView.setTextColor(DrawableHelper.getColor(c, R.color.product_summary_info_text_negative));
                        break;
                    default:
                        oosView.setTextColor(DrawableHelper.getColor(c, R.color.product_summary_info_text_default));
                        break;
                }
                oosView.setText(tv.token);
                oosView.setVisibility(View.VISIBLE);
            } else oosView.setVisibility(View.GONE);
        }
    }

    /**
     * Like bindBadge, but "negative" uses its own colour and visibility applies to footerContainer. A
     * missing footerText hides the footer.
     */
    private void bindAltBadge(Context c, PmuCardData cardData) {
        // Without footerContainer nothing is changed, even if footerText exists.
        if (footerContainer != null) {
            UserSession tv = cardData.buyability;
            if (tv != null && tv.enabled && footerText != null) {
                switch (tv.label) {
                    case "positive":
                        footerText.setTextColor(DrawableHelper.getColor(c, R.color.product_summary_info_text_positive));
                        break;
                    case "negative":
                        footerText.setTextColor(DrawableHelper.getColor(c, R.color.row_footer_text_negative));
                        break;
                    default:
                        footerText.setTextColor(DrawableHelper.getColor(c, R.color.product_summary_info_text_default));
                        break;
                }
                footerText.setText(tv.token);
                footerContainer.setVisibility(View.VISIBLE);
            } else footerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The view may be absent from a card's layout, so null is ignored.
     */
    private void hideView(TextView view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    @Override
    public void fillRow(Context context, WidgetHost host, ValueWrapper<? extends BaseModel> data, int row, TrackableWidget trackableWidget, float pmuImageRequestWidth, float pmuImageRequestHeight) {
        PmuCardData cardData = bindData(context, data, row, trackableWidget);
        ProductImage firstImage = firstItemOf(cardData);
        // With no first image, no image is requested, and the image view is left to
        // ProductCardHolder and onRecycled.
        if (firstImage != null)
            setProductImage(context, host, firstImage.imageUrl, pmuImageRequestWidth, pmuImageRequestHeight);
    }

    @Override
    public void onRecycled(Context context) {
        // Only delegates to ProductCardHolder, since this holder keeps no extra state.
        super.onRecycled(context);
    }
}

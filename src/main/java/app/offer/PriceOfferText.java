/*
 * Builds "off" offer label strings from three price models and shows or hides a TextView to match.
 * Each getter picks an amount format (rs_off) or a plain format (off) from its model and returns
 * null when no qualifying value is present. Each setOfferTextOrHide overload passes the getter's
 * result to setTextOrHide, which shows non-empty text and otherwise sets the view to GONE. A null
 * view or null model returns before any change, so the view keeps its earlier text and visibility.
 */
package app.offer;

import app.product.model.ProductPriceDetail;
import app.model.settings.ServiceConfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.shopsy.R;

public class PriceOfferText {

    public static String getOfferText(Context context, PriceData priceData) {
        if (priceData == null) {
            return null;
        }
        String discountedText = null;
        Double totalDiscount = priceData.getTotalDiscount();
        Double discountAmount = priceData.discountAmount;
        // A null showDiscountAsAmount counts as false. Zero counts as absent but negative values
        // count as present. For example, totalDiscount 25.0, showDiscountAsAmount true and
        // discountAmount 150.0 give rs_off with 150; with showDiscountAsAmount false the result is
        // off with 25.
        boolean discountAmountEnabled = priceData.showDiscountAsAmount != null && priceData.showDiscountAsAmount;
        boolean percentageOfferPresent = totalDiscount != null && totalDiscount != 0;
        boolean amountOfferPresent = discountAmountEnabled && discountAmount != null && discountAmount != 0;
        // Either offer selects text, but only a present amount offer picks the amount format; intValue
        // truncates, e.g. 150.7 shows 150 and 20.9 shows 20.
        if (percentageOfferPresent || amountOfferPresent) {
            discountedText = amountOfferPresent ? context.getString(R.string.rs_off,
                    discountAmount.intValue()) : context.getString(R.string.off, totalDiscount.intValue());
        }
        return discountedText;
    }

    /**
     * Null or empty text hides the view with GONE, which also removes its layout space; any other
     * text is set and the view made visible.
     */
    private static void setTextOrHide(TextView offerTextView, String text) {
        if (!TextUtils.isEmpty(text)) {
            offerTextView.setText(text);
            offerTextView.setVisibility(View.VISIBLE);
        } else {
            offerTextView.setVisibility(View.GONE);
        }
    }

    /**
     * A null view or null data returns early, so the view keeps whatever text and visibility it
     * had.
     */
    public static void setOfferTextOrHide(TextView offerTextView, PriceData priceData) {
        if (offerTextView == null || priceData == null) {
            return;
        }
        String priceDrop = getOfferText(offerTextView.getContext(), priceData);
        setTextOrHide(offerTextView, priceDrop);
    }

    /**
     * enabled selects weight with the rs_off format, and otherwise score with the off format; only
     * strictly positive values give text. For example, enabled true with weight 0 returns null
     * even if score is positive.
     */
    public static String getProductOfferText(Context context, ServiceConfig serviceConfig) {
        if (serviceConfig == null) {
            return null;
        }
        String discountedText = null;

        if (serviceConfig.enabled) {
            if (serviceConfig.weight != null && serviceConfig.weight > 0) {
                discountedText = context.getString(R.string.rs_off, serviceConfig.weight);
            }
        } else {
            if (serviceConfig.score != null && serviceConfig.score > 0) {
                discountedText = context.getString(R.string.off, serviceConfig.score);
            }
        }
        return discountedText;
    }

    public static void setOfferTextOrHide(TextView offerTextView, ProductPriceDetail priceDetail) {
        if (offerTextView == null || priceDetail == null) {
            return;
        }
        String priceDrop = getOfferText(offerTextView.getContext(), priceDetail);
        setTextOrHide(offerTextView, priceDrop);
    }

    /**
     * available selects discount with rs_off, and otherwise quantity with off; a null, zero or
     * negative value in the chosen field returns null without looking at the other field.
     */
    public static String getOfferText(Context context, ProductPriceDetail priceDetail) {
        if (priceDetail == null) {
            return null;
        }
        String discountedText = null;

        if (priceDetail.available) {
            if (priceDetail.discount != null && priceDetail.discount > 0) {
                discountedText = context.getString(R.string.rs_off, priceDetail.discount);
            }
        } else {
            if (priceDetail.quantity != null && priceDetail.quantity > 0) {
                discountedText = context.getString(R.string.off, priceDetail.quantity);
            }
        }
        return discountedText;
    }

    public static void setOfferTextOrHide(TextView offerTextView, ServiceConfig serviceConfig) {
        if (offerTextView == null || serviceConfig == null) {
            return;
        }
        String priceDrop = getProductOfferText(offerTextView.getContext(), serviceConfig);
        setTextOrHide(offerTextView, priceDrop);
    }
}

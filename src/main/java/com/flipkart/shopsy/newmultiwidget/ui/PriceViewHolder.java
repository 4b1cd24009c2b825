/*
 * Binds a product price detail to three text views: the selling price, a struck-through earlier
 * price and a stock or quantity message. The populatePrices method shows the last entry of the
 * price list as the price and the first entry as the struck price. It hides views whose text would
 * be empty through setTextOrHide. It hides all three views when there is no price data.
 */
package com.flipkart.shopsy.newmultiwidget.ui;

import app.product.model.ProductPriceDetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

public class PriceViewHolder {

    @Nullable
    private final TextView priceView;
    @Nullable
    private final TextView strikePriceView;
    @Nullable
    private final TextView discountView;

    public PriceViewHolder(View viewRoot) {

        priceView = viewRoot.findViewById(R.id.price);
        strikePriceView = viewRoot.findViewById(R.id.price_before);
        discountView = viewRoot.findViewById(R.id.tv_discount);
    }

    /**
     * Empty or null text hides the view with GONE so it takes no layout space; otherwise the view
     * is shown and filled.
     */
    private void setTextOrHide(@Nullable TextView textView, @Nullable CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(charSequence);
        }
    }

    public void populatePrices(@Nullable ProductPriceDetail productPriceDetail) {
        if (null == productPriceDetail || StringUtils.isEmpty(productPriceDetail.prices)) {
            strikePriceView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            discountView.setVisibility(View.GONE);
            return;
        }

        List<Price> prices = productPriceDetail.prices;

        String displayPrice = null;

        // With prices [1299, 999], the last entry, 999, is formatted for display, and the first
        // entry, 1299, becomes the strike price.
        if (!prices.isEmpty()) {
            displayPrice = AppUiUtils.formatPriceValue(prices.get(prices.size() - 1).value);
        }

        // show price
        if (!StringUtils.isNullOrEmpty(displayPrice) && !("0".equals(displayPrice))) {
            // Reached only when the formatted price is non-empty and not "0"; the rupee sign is
            // prefixed.
            setTextOrHide(priceView, "\u20B9" + displayPrice);
            if (!prices.isEmpty()) {
                String strike = AppUiUtils.formatPriceValue(prices.get(0).value);
                if (!StringUtils.isNullOrEmpty(strike)) {
                    setTextOrHide(strikePriceView, AppUiUtils.getStrikedString(strike));
                } else {
                    strikePriceView.setVisibility(View.GONE);
                }
            } else {
                strikePriceView.setVisibility(View.GONE);
            }
            Integer qty = productPriceDetail.quantity;
            // A null or zero quantity hides the message. Otherwise an available item uses the
            // only_x_left string and an unavailable one uses only_x_away, each formatted with the
            // quantity.
            if (qty != null && qty != 0) {
                String discountText = productPriceDetail.available ? String.format(discountView.getResources().getString(R.string.only_x_left), qty)
                        : String.format(discountView.getResources().getString(R.string.only_x_away), qty);
                setTextOrHide(discountView, discountText);
            } else {
                discountView.setVisibility(View.GONE);
            }
        } else {
            priceView.setVisibility(View.GONE);
        }
    }
}

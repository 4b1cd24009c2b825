/*
 * Builds the cell's view tree in code and gives each child the id the list holder looks up. The
 * two setters receive those looked-up views as arguments and fill them from ProductData. The price
 * text is the exception: it has no id, so it is written through the widget's own priceView field.
 * Images are loaded through loadImage, which also hides a view when its URL is empty.
 */
package com.flipkart.shopsy.customwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomRobotoLightTextView;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ImageUtils;

import app.ui.ProductData;

/**
 * Product cell of a product list row: thumbnail with badge, name, rating, price and an asterisk
 * note. Its children carry the ids the list's view holder looks up.
 */
public class ProductWidget extends LinearLayout {
    /**
     * The only child kept in a field, because it carries no id a holder could look up.
     */
    private final TextView priceView;

    public ProductWidget(Context context, String orientation) {
        super(context);
        setOrientation(VERTICAL);
        RelativeLayout imageLayout = new RelativeLayout(context);
        imageLayout.addView(child(new ImageView(context), R.id.product_item_thumb));
        imageLayout.addView(child(new ImageView(context), R.id.product_badge));
        addView(imageLayout);
        addView(child(new CustomRobotoMediumTextView(context), R.id.tv_item_name));
        addView(child(new RelativeLayout(context), R.id.rel_rating));
        RelativeLayout priceLayout = child(new RelativeLayout(context), R.id.ll_tv_discounted_price);
        priceView = new TextView(context);
        priceLayout.addView(priceView);
        addView(priceLayout);
        LinearLayout asteriskLayout = child(new LinearLayout(context), R.id.rel_asterik_desc);
        asteriskLayout.addView(child(new CustomRobotoLightTextView(context), R.id.tv_asterik_desc));
        addView(asteriskLayout);
    }

    /**
     * Sets the id and returns the same view, so construction and id assignment fit inside one
     * addView call.
     */
    private static <V extends View> V child(V view, int id) {
        view.setId(id);
        return view;
    }

    /**
     * The title wins over the name. The data carries no rating, so the rating layout stays hidden.
     */
    public void setImageAndTextViewForRCV(ProductData data, TextView nameView, RelativeLayout ratingLayout, ImageView thumbnail, ImageView badge) {
        // An empty or null title falls back to the name.
        nameView.setText(!TextUtils.isEmpty(data.title) ? data.title : data.name);
        ratingLayout.setVisibility(View.GONE);
        // A missing thumbnail object passes a null URL, which loadImage turns into a hidden view.
        loadImage(data.thumbnail != null ? data.thumbnail.url : null, thumbnail);
        loadImage(data.badge, badge);
    }

    /**
     * The price shows the final price, falling back to price; the note shows the offer description.
     */
    public void setLayoutViewForRCV(ProductData data, RelativeLayout priceLayout, LinearLayout asteriskLayout, TextView asteriskDesc) {
        // For example, fsp null and price 499 shows 499, while fsp 399 shows 399 whatever price
        // holds.
        long price = data.fsp != null ? data.fsp : data.price;
        // A price of 0 or less hides the layout, yet the text below is still set.
        priceLayout.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
        // Prefixes the rupee sign; the long is narrowed to int before formatting.
        priceView.setText("\u20b9" + AppUiUtils.formatPriceValue((int) price));
        // An empty description hides the note; the text is set either way.
        asteriskLayout.setVisibility(TextUtils.isEmpty(data.offerDescription) ? View.GONE : View.VISIBLE);
        asteriskDesc.setText(data.offerDescription);
    }

    private void loadImage(String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            // The view is made visible again on the next non-empty URL, which matters when list
            // cells are reused.
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Context context = getContext();
        // Loads through the app's image library with a listener from ImageUtils, so load outcomes
        // are reported there.
        SatyabhamaProvider.getSatyabhama(context).with(context).load(new FkRukminiRequest(url))
                .listener(ImageUtils.getImageLoadListener(context)).into(view);
    }
}

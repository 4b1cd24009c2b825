/*
 * Builds a product recommendation item whose inner layout depends on a view type ("grid", "card"
 * or "list") and binds product card data into item views. The constructor makes this tracker a
 * vertical wrap-content container and adds one wrapper layout chosen by createPMUV2ItemLayout.
 * setDrawProductLayoutForRCV first hides all the item views it is given, then shows again only
 * those it has data for: selling price, struck-out price, offer text, plus-membership price, image
 * and title. Image loads go through a request sized by its config id, and that config is chosen
 * from the key the caller passes.
 */
package com.flipkart.shopsy.customviews;

import network.NetworkDataProvider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.mapi.model.component.data.renderables.Price;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker;

import com.flipkart.logging.AppLogger;

import app.product.model.ProductContentData;
import app.model4.BaseModel;
import app.offer.PriceOfferText;
import app.cart.model.ProductPageData;
import wrapper.ValueWrapper;

import java.util.List;

public class PmuV2ItemView extends LinearLayoutViewTracker {

    public LayoutInflater inflater;
    private static final String LIST = "list";
    private static final String CARD = "card";
    private static final String GRID = "grid";

    public PmuV2ItemView(Context context,ProductPageData widgetAttributes) {
        super(context);
        inflater = LayoutInflater.from(context);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);

        createPMUV2ItemLayout(widgetAttributes);
    }

    /**
     * Resets every bound view to GONE, so each bind starts from nothing and only fields that have
     * data become visible again.
     */
    private void hideViews(ImageView imageView, TextView title, TextView price, TextView strikedPrice, TextView offerText, FormattedMessageView plusMembership) {
        imageView.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        price.setVisibility(View.GONE);
        strikedPrice.setVisibility(View.GONE);
        offerText.setVisibility(View.GONE);
        plusMembership.setVisibility(View.GONE);
    }

    /**
     * Maps the page type to the label used for image config lookup.
     */
    private String getViewTypeLabel(String pageType) {
        // Default label, used for null, "list" and any type that is neither "grid" nor "card".
        String label = "ProductList page";

        // Null is turned into "" so the string switch cannot throw; matching is case-sensitive, so
        // "Grid" gets the default label.
        switch (pageType != null ? pageType : "" ) {

            case GRID:
                label = "ProductGrid";
                break;
            case CARD:
            label = "ProductPage image";
            break;
            default:
                break;
        }
        return  label;
    }


    private void loadImage(String link, ImageView imageView, String pageType) {
        Context context = getContext();
        // An empty link shows the centred square placeholder at once; the request lookup below
        // still runs with that link.
        if(StringUtils.isNullOrEmpty(link)) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.no_image_available_square));
        }
        FkRukminiRequest rukminiRequest = ImageUtils.getImageUrl(context, link, null, getViewTypeLabel(pageType));
        NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(context);
        if(rukminiRequest != null) {
            // The load is resized to the width and height the network data provider gives for the
            // request's config id.
            SatyabhamaProvider.getSatyabhama(context).with(context).load(rukminiRequest).override(networkDataProvider.getWidth(rukminiRequest.getConfigId()), networkDataProvider.getHeight(rukminiRequest.getConfigId())).listener(ImageUtils.getImageLoadListener(context)).into(imageView);
        }
        // Made visible in every case because hideViews set it to GONE at the start of the bind.
        imageView.setVisibility(View.VISIBLE);
    }

    private void showText(TextView textView, SpannableString text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Empty or null text hides the view; otherwise it is shown, upper-cased when allCaps is true.
     */
    private void setOptionalText(String text, TextView textView, boolean allCaps) {
        if(!StringUtils.isNullOrEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            if(allCaps) {
                textView.setText(text.toUpperCase());
            } else {
                textView.setText(text);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public void createPMUV2ItemLayout(ProductPageData widgetAttributes) {

        final Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        Resources resources = getResources();
        // A missing view type is replaced with "card" on the attributes object itself and reported
        // as an exception, so the card layout is used.
        if(TextUtils.isEmpty(widgetAttributes.x)) {
            widgetAttributes.x = CARD;
            AppLogger.logException(new IllegalArgumentException("PMU V2 widget doesn't have viewType in widgetAttributes " + widgetAttributes));
        }
        // Lower-casing lets "GRID" or "Card" match; the LIST case is still matched even though it
        // is written after default, and any other value falls to the card layout.
        switch (widgetAttributes.x.toLowerCase()) {
            case GRID:
                // Half the screen width per grid card, e.g. a 1080 px screen gives 540 px before
                // the optional reduction below.
                int cardWidth = ScreenUtils.getScreenWidth(context) / 2;
                if(!StringUtils.isNullOrEmpty(widgetAttributes.r)) {
                    // When a background colour string is present, the card width is reduced by the
                    // card-width dimension.
                    cardWidth = cardWidth - resources.getDimensionPixelSize(R.dimen.pmu_v2_item_view_card_width);
                }
                // These params are given to both the inflated view and its wrapper; the variables
                // declared here are in scope for the whole switch, so the other cases reassign
                // them.
                LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(cardWidth, resources.getDimensionPixelSize(R.dimen.grid_variant_item_height));
                View view = inflater.inflate(R.layout.grid_variant_layout, null);
                view.setLayoutParams(params);
                layout.setLayoutParams(params);
                layout.addView(view);
                break;

            case CARD:
            default:
                // The card fills the parent's width and wraps its content's height.
                params =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view = inflater.inflate(R.layout.product_card_layout, null);
                view.setLayoutParams(params);

                Drawable background = DrawableUtils.getDrawable(context, R.drawable.recommendation_background);
                LayerDrawable shape = (LayerDrawable) background;
                GradientDrawable wishlistShape = (GradientDrawable) shape.findDrawableByLayerId(R.id.squareBackground);
                // Mutating before setColor keeps the colour change from reaching other drawables
                // loaded from the same resource.
                wishlistShape.mutate();
                // The square layer takes the attribute colour, falling back to white when it
                // cannot be parsed.
                wishlistShape.setColor(ColorUtils.parseColor(widgetAttributes.r, Color.WHITE));
                GradientDrawable shadow = (GradientDrawable) shape.findDrawableByLayerId(R.id.shadow);
                shadow.mutate();
                shadow.setColor(DrawableUtils.getColor(context, R.color.bottom_shadow_color_c83));
                background.mutate();
                ((LayerDrawable)background).setLayerInset(1, 0, resources.getDimensionPixelSize(R.dimen.recommendation_item_space), 0, 0);
                layout.addView(view);
                break;

            case LIST:
                // The list wrapper spans the full screen width at the fixed list item height; the
                // inflated view is added without its own params.
                layout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), resources.getDimensionPixelSize(R.dimen.list_variant_item_height)));
                view = inflater.inflate(R.layout.list_variant_layout, null);
                layout.addView(view);
                break;
        }
        addView(layout);
    }

    /**
     * Binds one product card into the supplied views; the key names the widget in error logs and
     * picks the image config label.
     */
    public void setDrawProductLayoutForRCV(ValueWrapper<BaseModel> model, ImageView imageView, TextView title, TextView price, TextView strikedPrice, TextView offerText, FormattedMessageView membershipPriceView, String piu_v2_widget_key) {

        ProductCardData productCardDataModel = (ProductCardData) model.value;
        // Any missing view stops the bind after logging, before anything is hidden, so the views
        // keep their current state.
        if (imageView == null || title == null || price == null || strikedPrice == null || offerText == null || membershipPriceView == null) {
            AppLogger.logException(new Throwable("Unhandled view in PMU " + piu_v2_widget_key));
            return;
        }
        hideViews(imageView, title, price, strikedPrice, offerText, membershipPriceView);
        if (productCardDataModel != null) {
            PriceData saleAmount = productCardDataModel.getPrices();
            if (saleAmount != null) {
                List<Price> prices = saleAmount.getPrices();
                if (!StringUtils.isNullOrEmpty(prices)) {
                    // The last price entry is the selling price; with prices [999, 499], the price
                    // view shows "₹" followed by the formatted 499.
                    String priceText = AppUiUtils.formatPriceValue(prices.get(prices.size() - 1).getValue());
                    // A second price entry means a discount, and the first entry, 999 in that
                    // example, becomes the struck-out price.
                    boolean discount = prices.size() > 1;

                    // An empty or "0" selling price leaves the price, the struck-out price and the
                    // offer text all hidden.
                    if (!StringUtils.isNullOrEmpty(priceText) && !"0".equals(priceText)) {
                        setOptionalText("₹" + priceText, price, false);
                        if (discount) {
                            String strikedPriceText = AppUiUtils.formatPriceValue(prices.get(0).getValue());
                            if (!StringUtils.isNullOrEmpty(strikedPriceText)) {
                                SpannableString strikedOutMsg = AppUiUtils.getStrikedString(strikedPriceText);
                                showText(strikedPrice, strikedOutMsg);
                            }
                        }
                        PriceOfferText.setOfferTextOrHide(offerText, saleAmount);
                    }
                }

                //plus price
                ProductContentData plusPriceInfo = saleAmount.plusPriceInfo;
                // The plus price is shown whenever it is present, even if the price list was empty
                // or zero.
                if (plusPriceInfo != null) {
                    membershipPriceView.setVisibility(View.VISIBLE);
                    membershipPriceView.bindData(plusPriceInfo);
                }
            }
            // Stays "" when there is no media, which makes loadImage show the placeholder.
            String imageLink = "";
            if (!StringUtils.isNull(productCardDataModel.getMedia()) && !StringUtils.isNullOrEmpty(productCardDataModel.getMedia().mediaDataList)) {
                imageLink = productCardDataModel.getMedia().mediaDataList.get(0).getUrl();
            }
            loadImage(imageLink, imageView, piu_v2_widget_key);
            // A missing titles object gives "", which keeps the title view hidden.
            String titleText = !StringUtils.isNull(productCardDataModel.getTitles()) ? productCardDataModel.getTitles().title : "";
            setOptionalText(titleText, title, false);
        }
    }
}

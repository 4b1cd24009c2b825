/*
 * Builds a vertical product widget for a product page and fills product rows with price, image and
 * title. The constructor sets up the shared inflater and then calls createPMUV2ItemLayout once.
 * That method wraps one inflated layout, chosen by the page data's theme, in an inner LinearLayout
 * and adds it as a child. setDrawProductLayoutForRCV works on views passed in by the caller, not
 * on the views this widget inflated. It first hides every view, then shows only those with data,
 * using the private helpers for text and image loading.
 */
package com.flipkart.shopsy.customviews;

import app.cart.model.ProductPageData;

import app.ui.BaseComponent;

import network.NetworkDataProvider;

import app.product.model.ProductContentData;

import wrapper.ValueWrapper;

import app.crash.CrashLogger;

import app.offer.PriceOfferText;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.mapi.model.component.data.renderables.Price;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.discovery.MediaData;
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

import java.util.List;

public class PmuWidgetView extends LinearLayoutViewTracker {

    /**
     * Set in the constructor before createPMUV2ItemLayout runs, because every theme branch
     * inflates through it.
     */
    public LayoutInflater inflater;

    /**
     * Width and height wrap their content and children stack vertically; the layout is built at
     * the end, once the container is configured.
     */
    public PmuWidgetView(Context context, ProductPageData data) {
        super(context);
        inflater = LayoutInflater.from(context);
        LinearLayout.LayoutParams rel_btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(rel_btn);
        this.setOrientation(LinearLayout.VERTICAL);
        createPMUV2ItemLayout(data);
    }

    /**
     * Hides all six views so a reused row shows no stale data; later steps make visible only the
     * views that get content.
     */
    private void hideViews(ImageView imageIv, TextView titleTv, TextView priceTv, TextView displayPriceTv, TextView offerTv, FormattedMessageView plusPriceFmv) {
        imageIv.setVisibility(View.GONE);
        titleTv.setVisibility(View.GONE);
        priceTv.setVisibility(View.GONE);
        displayPriceTv.setVisibility(View.GONE);
        offerTv.setVisibility(View.GONE);
        plusPriceFmv.setVisibility(View.GONE);
    }

    /**
     * Null is treated as empty, so null, unknown types and "list" all give "ProductList page"; the
     * label is passed on to ImageUtils.getImageUrl.
     */
    private String getViewTypeLabel(String viewType) {
        if (viewType == null) {
            viewType = "";
        }
        String label;
        switch (viewType) {
            case "list":
                label = "ProductList page";
                break;
            case "grid":
                label = "ProductGrid";
                break;
            case "card":
                label = "ProductPage image";
                break;
            default:
                label = "ProductList page";
                break;
        }
        return label;
    }

    /**
     * An empty URI gets a centered placeholder, but a request is still built; an image load only
     * starts when getImageUrl returns non-null, sized by the provider's width and height for that
     * request's config id.
     */
    private void loadImage(String imageUri, final ImageView crossSellProductIv, String viewType) {
        Context context = getContext();
        if (StringUtils.isNullOrEmpty(imageUri)) {
            crossSellProductIv.setScaleType(ImageView.ScaleType.CENTER);
            crossSellProductIv.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_placeholder_grid));
        }
        FkRukminiRequest fkRukminiRequest = ImageUtils.getImageUrl(context, imageUri, null, getViewTypeLabel(viewType));
        NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(context);
        if (fkRukminiRequest != null) {
            SatyabhamaProvider.getSatyabhama(context).with(context).load(fkRukminiRequest)
                    .override(networkDataProvider.getWidth(fkRukminiRequest.getConfigId()), networkDataProvider.getHeight(fkRukminiRequest.getConfigId()))
                    .listener(ImageUtils.getImageLoadListener(context)).into(crossSellProductIv);
        }
        // Always made visible, which undoes hideViews for the image whether or not a real image
        // was found.
        crossSellProductIv.setVisibility(VISIBLE);
    }


    private void setStrikedText(TextView view, SpannableString spannableString) {
        view.setVisibility(VISIBLE);
        view.setText(spannableString);
    }

    /**
     * Null or empty text hides the view; with isAllCaps the text is upper-cased by
     * String.toUpperCase in the default locale.
     */
    private void setTextOrHide(String text, TextView view, boolean isAllCaps) {
        if (!StringUtils.isNullOrEmpty(text)) {
            view.setVisibility(VISIBLE);
            if (isAllCaps) {
                view.setText(text.toUpperCase());
            } else {
                view.setText(text);
            }
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * An empty theme is overwritten with "card" on the passed data object itself and logged, so
     * later readers of data.theme see "card".
     */
    public void createPMUV2ItemLayout(ProductPageData data) {
        LinearLayout innerLayout;
        Context context = getContext();
        innerLayout = new LinearLayout(context);
        Resources res = getResources();
        if (TextUtils.isEmpty(data.theme)) {
            data.theme = "card";
            Exception exception = new IllegalArgumentException("PMU V2 widget doesn't have viewType in widgetAttributes " + data);
            CrashLogger.logException(exception);
        }
        // Lower-cased first, so "LIST" or "Grid" match their cases; any other value takes the card
        // branch.
        switch (data.theme.toLowerCase()) {
            case "list":
                // List rows span the full screen width with a fixed row height from resources.
                innerLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), res.getDimensionPixelSize(R.dimen.pmu_widget_row_height)));
                View mainView = inflater.inflate(R.layout.row_pdp_pmu_list, null);
                innerLayout.addView(mainView);
                break;
            case "grid":
                int widthPixels = ScreenUtils.getScreenWidth(context);
                int HALF = 2;
                // Half the screen width, for example 1080 px gives 540 px, and the cross-sell
                // margin is subtracted when data.kind is non-empty.
                int requiredWidth = widthPixels / HALF;
                if (!StringUtils.isNullOrEmpty(data.kind))
                    requiredWidth = requiredWidth - res.getDimensionPixelSize(R.dimen.cross_sell_width_margin);
                LinearLayout.LayoutParams lytparam = new LinearLayout.LayoutParams(requiredWidth, res.getDimensionPixelSize(R.dimen.pdp_recommended_product_height));
                View view = inflater.inflate(R.layout.pmu_v2_card_view, null);
                view.setLayoutParams(lytparam);
                // The same params go on both the inflated view and its wrapper, so both are sized
                // identically.
                innerLayout.setLayoutParams(lytparam);
                innerLayout.addView(view);
                break;
            case "card":
            default:
                LinearLayout.LayoutParams lyt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                View createProductexview = inflater.inflate(R.layout.pmu_v2_grid_view, null);
                createProductexview.setLayoutParams(lyt);
                int padding = res.getDimensionPixelSize(R.dimen.pdp_recommended_product_item_outer_divider_width);
                Drawable layerDrawable = DrawableUtils.getDrawable(context, R.drawable.recommendation_item_wrapper);
                GradientDrawable bg = (GradientDrawable) ((LayerDrawable) layerDrawable).findDrawableByLayerId(R.id.shape_bg);
                bg.mutate(); // only change this instance of the xml, not all components using this xml
                // data.kind is parsed as the background color, with -1 as the fallback, which as
                // an ARGB int is opaque white.
                bg.setColor(ColorUtils.parseColor(data.kind, -1));
                GradientDrawable shape = (GradientDrawable) ((LayerDrawable) layerDrawable).findDrawableByLayerId(R.id.shape_border);
                shape.mutate();
                shape.setColor(DrawableUtils.getColor(context, R.color.color_grey));
                layerDrawable.mutate();
                ((LayerDrawable) layerDrawable).setLayerInset(1, 0, padding, 0, 0);
                innerLayout.addView(createProductexview);
                break;
        }
        // Each call adds one more inner layout; calling it again stacks a second row under the
        // first.
        addView(innerLayout);
    }

    public void setDrawProductLayoutForRCV(ValueWrapper<BaseComponent> productWidget, ImageView crossSellProductIv, TextView titleTv, TextView priceTv, TextView strikedPriceTv, TextView offerTv, FormattedMessageView plusPriceFmv, String viewType) {
        ProductListingData product = (ProductListingData) productWidget.value;
        // If any target view is null, the error is logged and no view is changed, not even hidden.
        if (crossSellProductIv == null || titleTv == null || priceTv == null || strikedPriceTv == null || offerTv == null || plusPriceFmv == null) {
            CrashLogger.logException(new Throwable("Unhandled view in PMU " + viewType));
            return;
        }

        hideViews(crossSellProductIv, titleTv, priceTv, strikedPriceTv, offerTv, plusPriceFmv);
        if (product != null) {
            PriceData productPriceData = product.getPrices();
            if (productPriceData != null) {
                List<Price> price = productPriceData.getPrices();
                String highestPrice = null;
                boolean showStrikedPrice = false;
                if (!StringUtils.isNullOrEmpty(price)) {
                    // The last list entry is the displayed price and the first is struck through.
                    // With prices [999, 499], the row shows "₹" plus the formatted 499, and 999 is
                    // struck through; a single entry shows no strike.
                    highestPrice = AppUiUtils.formatPriceValue(price.get(price.size() - 1).getValue());
                    if (price.size() > 1)
                        showStrikedPrice = true;
                }
                // A missing or "0" price leaves the price, struck price and offer views hidden.
                if (StringUtils.isNullOrEmpty(highestPrice) || "0".equals(highestPrice)) {
                } else {
                    setTextOrHide(('\u20B9' + highestPrice), priceTv, false);
                    // hide striked price for single price
                    if (showStrikedPrice) {
                        String lowestPrice = AppUiUtils.formatPriceValue(price.get(0).getValue());
                        if (!StringUtils.isNullOrEmpty(lowestPrice)) {
                            setStrikedText(strikedPriceTv, AppUiUtils.getStrikedString(lowestPrice));
                        }
                    }
                    PriceOfferText.setOfferTextOrHide(offerTv, productPriceData);
                }
                // Plus-price info is shown whenever it exists, even when the main price stayed
                // hidden.
                ProductContentData plusData = productPriceData.plusPriceInfo;
                if (plusData != null) {
                    plusPriceFmv.setVisibility(VISIBLE);
                    plusPriceFmv.bindData(plusData);
                }
            }
            // Only the first media entry's URL is used; with no media the empty string leads
            // loadImage to the placeholder.
            String imageUri = "";
            if (!StringUtils.isNull(product.getMedia()))
                if (!StringUtils.isNullOrEmpty(product.getMedia().mediaDataList)) {
                    MediaData mediaData = product.getMedia().mediaDataList.get(0);
                    imageUri = mediaData.getUrl();
                }
            loadImage(imageUri, crossSellProductIv, viewType);

            // Without titles the empty string makes setTextOrHide keep the title hidden.
            String productTitle = "";
            if (!StringUtils.isNull(product.getTitles()))
                productTitle = product.getTitles().title;
            setTextOrHide(productTitle, titleTv, false);

        }
    }


}

/*
 * Renders one product card from the first entry of the widget's data list: title, subtitle,
 * rating, selling and strike prices, offer text, plus-price info, image, badge and availability.
 * createView inflates the layout and caches each child view. bindData first hides the optional
 * views and clears the stored card, then fills each part from the ProductCardData and sends a
 * content impression. The image load keeps a target that onViewRecycled clears, and the stored
 * card and impression id are exposed through getters.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.product.model.ProductContentData;
import app.model4.BaseModel;

import com.flipkart.mapi.model.component.data.renderables.FeatureFlags;
import com.flipkart.mapi.model.component.data.renderables.Price;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.BrowseRatingView;
import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import java.util.List;

import network.NetworkDataProvider;

import app.offer.PriceOfferText;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import com.flipkart.mapi.model.component.data.renderables.Availability;

public class ProductCardWidget extends BaseWidget {

    private ImageView productImage;
    private ImageView badgeImage;
    private BrowseRatingView ratingView;
    private TextView offerView;
    private TextView priceView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView strikePriceView;
    private TextView statusView;
    private TextView ratingCountView;
    private String impressionId;
    private ProductCardData priceRenderable;
    private FormattedMessageView plusInfoView;

    private SatyaViewTarget satyaTarget;

    /**
     * Returns the same layout that createView inflates directly by its constant.
     */
    protected int getLayoutId() {
        return R.layout.product_card_widget;
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_card_widget, parent, false);
        titleView = rootView.findViewById(R.id.title);
        subtitleView = rootView.findViewById(R.id.subtitle);
        strikePriceView = rootView.findViewById(R.id.strike_price);
        offerView = rootView.findViewById(R.id.offerfull_text);
        badgeImage = rootView.findViewById(R.id.fa_badge);
        priceView = rootView.findViewById(R.id.selling_price);
        statusView = rootView.findViewById(R.id.status);
        ratingView = rootView.findViewById(R.id.rating);
        ratingCountView = rootView.findViewById(R.id.rating_count);
        productImage = rootView.findViewById(R.id.product_image);
        plusInfoView = rootView.findViewById(R.id.plus_info);
        // The whole card is clickable with this widget as the handler; bindData stores the card's
        // action as the root view's tag.
        rootView.setOnClickListener(this);
        return rootView;
    }

    public String getProductImpressionId() {
        return impressionId;
    }

    public ProductCardData getProductData() {
        return priceRenderable;
    }

    @Override
    public void onViewRecycled() {
        // Clears the image target with the application context and drops it, so the next binding
        // starts without a target.
        super.onViewRecycled();

        if (satyaTarget != null) {
            if (getContext() != null)
                satyaTarget.clear(getContext().getApplicationContext());
            satyaTarget = null;
        }
    }

    public void setProductImpressionId(String id) {
        this.impressionId = id;
    }

    /**
     * Shows the strike view with the prepared strikethrough string; a null view is skipped.
     */
    private void setStrikedText(TextView strikePriceView, SpannableString finalString) {
        if (null != strikePriceView) {
            strikePriceView.setVisibility(View.VISIBLE);
            strikePriceView.setText(finalString);
        }
    }

    private void setTextOrHide(TextView textView, String text) {
        setTextOrHideWithCase(textView, text, false);
    }

    /**
     * Null or empty text hides the view. Otherwise the text, upper-cased when asked, is set and
     * the view is shown.
     */
    private void setTextOrHideWithCase(TextView textView, String text, boolean toUpperCase) {
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                text = toUpperCase ? text.toUpperCase() : text;
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the views that only some products fill, so a reused card does not show values from
     * its previous product. bindData shows each one again only when its data is present.
     */
    private void hideOptionalViews() {
        if (strikePriceView != null)
            strikePriceView.setVisibility(View.GONE);

        if (offerView != null)
            offerView.setVisibility(View.GONE);

        if (ratingView != null)
            ratingView.setVisibility(View.GONE);

        if (ratingCountView != null)
            ratingCountView.setVisibility(View.GONE);

        if (priceView != null)
            priceView.setVisibility(View.GONE);

        if (plusInfoView != null)
            plusInfoView.setVisibility(View.GONE);
    }

    private void loadProductImage(Context context, String imagePath) {
        if (productImage == null) return;

        // An empty path shows the placeholder centered and then still goes on to build a request.
        // If no request is built, the placeholder stays.
        if (TextUtils.isEmpty(imagePath)) {
            productImage.setScaleType(ImageView.ScaleType.CENTER);
            productImage.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.product_card_image_placeholder));
        }

        FkRukminiRequest imageFkRequest = ImageUtils.getImageUrl(context, imagePath, null, "ProductList page");
        NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(context);

        if (imageFkRequest != null) {
            // The load is sized to the width and height the network provider gives for the
            // request's config id, and the target is kept for onViewRecycled.
            satyaTarget = SatyabhamaProvider.getSatyabhama(context).with(context).load(imageFkRequest)
                    .override(networkDataProvider.getWidth(imageFkRequest.getConfigId()), networkDataProvider.getHeight(imageFkRequest.getConfigId()))
                    .listener(ImageUtils.getImageLoadListener(context)).into(productImage);
        }
        // The image view is shown whether or not a request was made.
        productImage.setVisibility(View.VISIBLE);
    }

    ProductCardData getPriceRenderable(){
        return priceRenderable;
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo pageInfo, WidgetHost host) {
        super.bindData(data, pageInfo, host);

        // Cleared on each bind so that getProductData returns null when the new first entry is not
        // a ProductCardData.
        priceRenderable = null;

        hideOptionalViews();

        List<ValueWrapper<BaseModel>> widgetData = getWidgetDataList(data);

        if (widgetData == null || widgetData.isEmpty()) {
            return;
        }

        // Only the first entry of the list is used.
        ValueWrapper<BaseModel> valueWrapper = widgetData.get(0);

        if (valueWrapper == null)
            return;

        RenderableAction widgetAction = valueWrapper.action;

        // Without a tracking impression id, the id from an earlier binding stays in place.
        if (widgetAction != null && widgetAction.tracking.getImpressionId() != null) {
            this.setProductImpressionId(valueWrapper.action.tracking.getImpressionId());
        }

        if (valueWrapper.value instanceof ProductCardData) {
            priceRenderable = (ProductCardData) valueWrapper.value;

            // Titles gate everything below: with null titles no views are filled, but the
            // impression event is still sent.
            if (priceRenderable.titles != null) {
                setTextOrHide(titleView, priceRenderable.getTitles().title);
                setTextOrHide(subtitleView, priceRenderable.getTitles().subtitle);

                //Rating
                RatingData rating = priceRenderable.rating;
                // A missing rating reads as count 0 and average 0.
                int count = (rating != null) ? rating.count : 0;
                double average = (rating != null) ? rating.average : 0;

                //rating view
                BrowseRatingView ratingViewTemp = ratingView;
                TextView ratingCountViewTemp = ratingCountView;
                if (ratingViewTemp != null && ratingCountViewTemp != null) {
                    // Averages of 1.0 or less hide both views. An average of 4.2 with count 120
                    // shows the stars and "(120)"; with count 0 the stars show and the count text
                    // is empty.
                    if (average > 1.0) {
                        ratingViewTemp.setRatingView(getContext(), (float) average);
                        String ratingText = count > 0 ? "(" + count + ")" : "";
                        ratingCountViewTemp.setText(ratingText);
                        ratingViewTemp.setVisibility(View.VISIBLE);
                        ratingCountViewTemp.setVisibility(View.VISIBLE);
                    } else {
                        ratingViewTemp.setVisibility(View.GONE);
                        ratingCountViewTemp.setVisibility(View.GONE);
                    }
                }

                // Price details
                PriceData prices = priceRenderable.prices;
                if (prices != null) {
                    // Selling price (prices.get(prices.size() - 1).value) strike price (prices.get(0).value) (prices.size() > 1)
                    List<Price> priceList = prices.getPrices();
                    if (priceList != null && !priceList.isEmpty()) {
                        boolean showStrikePrice = false;
                        int priceSize = priceList.size();
                        // For [999, 499] the selling price is 499 and the strike price is 999. A
                        // single entry is both first and last, and no strike price is shown.
                        String sellingPrice = AppUiUtils.formatPriceValue(priceList.get(priceSize - 1).getValue());
                        if (priceList.size() > 1) {
                            showStrikePrice = true;
                        }

                        // An empty or "0" formatted selling price leaves the price, strike price
                        // and offer text hidden, as hideOptionalViews left them.
                        if (!TextUtils.isEmpty(sellingPrice) && !"0".equals(sellingPrice)) {
                            String mrpdata = sellingPrice;
                            // The currency sign is prefixed to the formatted value.
                            mrpdata = "\u20b9" + mrpdata;
                            setTextOrHideWithCase(priceView, mrpdata, false);

                            if (showStrikePrice) {
                                String mrpText = AppUiUtils.formatPriceValue(priceList.get(0).getValue());

                                if (!TextUtils.isEmpty(mrpText)) {
                                    setStrikedText(strikePriceView, AppUiUtils.getStrikedString(mrpText));
                                }
                            }
                            PriceOfferText.setOfferTextOrHide(offerView, prices);
                        }
                    }
                    // Plus-price info depends only on prices being present, not on the price list
                    // or the selling price.
                    ProductContentData plusColl = prices.plusPriceInfo;
                    if(plusColl != null && plusInfoView != null)
                    {
                        plusInfoView.bindData(plusColl);
                        plusInfoView.setVisibility(View.VISIBLE);
                    }
                }

                // The first media item's URL is used as the image path. Without media the path is
                // null, which leads to the placeholder.
                if (!StringUtils.isNull(priceRenderable.getMedia()) && !StringUtils.isNullOrEmpty(priceRenderable.getMedia().mediaDataList)) {
                    String imagePath = priceRenderable.getMedia().mediaDataList.get(0).getUrl();
                    loadProductImage(getContext(), imagePath);
                } else {
                    loadProductImage(getContext(), null);
                }

                FeatureFlags featureFlags = priceRenderable.flags;
                if (badgeImage != null) {
                    // The badge shows only when the flags object is present and its advantage flag
                    // is true.
                    badgeImage.setVisibility(featureFlags != null && featureFlags.enableFlipkartAdvantage ? View.VISIBLE : View.GONE);
                }

                if (widgetAction != null) {
                    // The tag is set only on this path, so a card bound with null titles keeps the
                    // tag from its previous binding.
                    if (rootView != null)
                        rootView.setTag(widgetAction);
                }

                Availability availability = priceRenderable.availability;
                TextView availabilityView = statusView;
                if (availabilityView != null) {
                    // Hidden unless availability exists and its show flag is set; when shown, the
                    // text color is chosen before the text is set.
                    if(availability != null && availability.show) {

                        // A null sentiment is switched on as an empty string.
                        // "positive" and "negative" get their own colors; any other value gets a
                        // third.
                        switch (availability.sentiment != null ? availability.sentiment : "") {
                            case "positive":
                                availabilityView.setTextColor(DrawableUtils.getColor(getContext(), R.color.product_summary_info_text_positive));
                                break;
                            case "negative":
                                availabilityView.setTextColor(DrawableUtils.getColor(getContext(), R.color.product_summary_info_text_negative));
                                break;
                            default:
                                availabilityView.setTextColor(DrawableUtils.getColor(getContext(), R.color.product_summary_info_text_default));
                        }
                        availabilityView.setText(availability.text);
                        availabilityView.setVisibility(View.VISIBLE);
                    }
                    else {
                        availabilityView.setVisibility(View.GONE);
                    }
                }
            }

            // Sent for every ProductCardData entry, with the widget position converted from long
            // to int and the root view passed as the impressed view.
            sendContentImpressionEvent(this, valueWrapper, AppUiUtils.getIntPositionFromLong(data.getWidget_position()), this.rootView);
        }
    }
}

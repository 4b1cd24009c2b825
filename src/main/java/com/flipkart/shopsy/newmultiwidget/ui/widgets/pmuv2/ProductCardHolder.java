/*
 * Binds one product card's views from a ProductCardData: prices, offer text, the plus-price block,
 * the availability message, title, subtitle, the food-preference tag, the primary image and
 * impression tracking. The constructor looks up every sub-view once; any of them may be missing
 * from a given layout, so each binding step checks for null. fillRow is the entry point:
 * bindPrices resets the price views and fills text, tag, the click tag and tracking, and fillRow
 * then loads the first media image. Images load through the host's Satyabhama builder, and the
 * latest load target is kept so onRecycled can clear it when the view is reused.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.mapi.model.component.data.renderables.Price;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.MediaData;
import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import productdata.ProductCardTag;
import com.flipkart.mapi.model.component.data.renderables.Availability;
import fulfillment.Serviceability;
import wrapper.ValueWrapper;
import app.model4.BaseModel;
import app.product.model.ProductContentData;
import app.offer.PriceOfferText;

public class ProductCardHolder {
    protected ImageView productImage;
    protected ImageView tagImage;
    protected TextView titleView;
    protected TextView strikePriceView;
    protected TextView offerView;
    protected TextView priceView;
    protected TextView discountView;
    protected TextView subtitleView;
    protected FormattedMessageView plusPriceView;
    protected View footerContainer;
    protected TextView footerText;
    protected View itemView;
    protected TextView oosView;
    /**
     * Each image load, whether for the tag or the product image, overwrites this field; onRecycled
     * clears it and resets it to null.
     */
    protected SatyaViewTarget satyaViewTarget;

    /**
     * Looks up all card sub-views inside v, and any id missing from the layout leaves its field
     * null. The offer and out-of-stock views are cast to TextView only when found, and the footer
     * text is searched for only inside the footer container.
     */
    public ProductCardHolder(View v) {
        this.itemView = v;
        productImage = v.findViewById(R.id.vpi__img);
        titleView = v.findViewById(R.id.vpi__title);
        subtitleView = v.findViewById(R.id.vpi__subtitle);
        priceView = v.findViewById(R.id.vpi__price);
        strikePriceView = v.findViewById(R.id.vpi__strike_price);
        tagImage = v.findViewById(R.id.vpi__tag);
        plusPriceView = v.findViewById(R.id.vpi__plus_price);
        discountView = v.findViewById(R.id.vpi__discount);
        View tempOfferView = v.findViewById(R.id.vpi__offer_text);
        if (tempOfferView != null) {
            offerView = (TextView) tempOfferView;
        }

        View tempOosView = v.findViewById(R.id.vpi__out_of_stock);
        if (tempOosView != null) {
            oosView = (TextView) tempOosView;
        }
        footerContainer = v.findViewById(R.id.vpi__footer_container);
        if (footerContainer != null) {
            footerText = footerContainer.findViewById(R.id.txt__footer);
        }
    }

    /**
     * Returns data.value cast to ProductCardData. When the value is some other type, it returns
     * null after hiding the three price views and touching nothing else.
     */
    private ProductCardData bindPrices(Context context, ValueWrapper<? extends BaseModel> data, int position, TrackableWidget trackableWidget, WidgetHost multiWidgetHost) {
        // The price views are hidden first so that a reused card does not keep showing a previous
        // product's prices when the new product has none.
        hideTextView(priceView);
        hideTextView(strikePriceView);
        hideFormattedMessageView(plusPriceView);
        // bind price logic
        ProductCardData populated = null;
        if (data.value instanceof ProductCardData) {
            populated = (ProductCardData) data.value;
            PriceData populatedPrices = populated.getPrices();
            // The selling price is taken from the last list entry and the struck price from the
            // first when there are two or more entries. For example, [M, S] shows the rupee sign
            // with S and strikes out M, [S] shows only S, and any middle entries are ignored.
            if (populatedPrices != null && populatedPrices.getPrices() != null && !populatedPrices.getPrices().isEmpty()) {
                List<Price> pricesList = populatedPrices.getPrices();
                boolean hasStrikePrice = false;
                String sellingPrice = AppUiUtils.formatPriceValue(pricesList.get(pricesList.size() - 1).getValue());
                if (pricesList.size() > 1) {
                    hasStrikePrice = true;
                }
                // An empty or "0" selling price leaves the price and strike views hidden and skips
                // the offer text, because all three are set only inside this branch.
                if (!TextUtils.isEmpty(sellingPrice) && !"0".equals(sellingPrice)) {
                    setTextForTextView(priceView, "\u20B9" + sellingPrice, false);
                    if (hasStrikePrice) {
                        final String killPrice = AppUiUtils.formatPriceValue(pricesList.get(0).getValue());
                        // strikePriceView is null-checked here because setSpannableTextForTextView
                        // does not check it.
                        if (!StringUtils.isNullOrEmpty(killPrice) && strikePriceView != null)
                            setSpannableTextForTextView(strikePriceView, AppUiUtils.getStrikedString(killPrice));
                    }
                    if (offerView != null) {
                        PriceOfferText.setOfferTextOrHide(offerView, populatedPrices);
                    }
                }

                //For plus product
                ProductContentData plusInfo = populatedPrices.plusPriceInfo;
                // The plus-price block is shown whenever plus info exists, whether or not the
                // selling price passed the check above.
                if (plusPriceView != null && plusInfo != null) {
                    plusPriceView.setVisibility(View.VISIBLE);
                    plusPriceView.bindData(plusInfo);
                }
            }

            // Runs for every ProductCardData, including entries that carry no prices.
            handelOos(context, populated.availability, populated.serviceability);

            // The title and subtitle are read from the same titles object, and an empty string for
            // either also hides its view through setTextForTextView.
            if (!StringUtils.isNull(populated.getTitles())) {
                setTextForTextView(titleView, populated.getTitles().title, false);
            } else {
                hideTextView(titleView);
            }

            if (!StringUtils.isNull(populated.getTitles())) {
                setTextForTextView(subtitleView, populated.getTitles().subtitle, false);
            } else {
                hideTextView(subtitleView);
            }

            // The tag starts hidden and becomes visible only when a FOOD_PREFERENCE tag with an
            // image produces a load request; if there are several such tags, each one starts a
            // load into the same view.
            if (tagImage != null) {
                tagImage.setVisibility(View.GONE);

                ArrayList<ProductCardTag> tags = populated.getProductCardTagDetails();
                if (tagImage != null && tags != null && !tags.isEmpty()) {
                    tagImage.setVisibility(View.GONE);

                    for (ProductCardTag tag : tags) {
                        if (tag != null && "FOOD_PREFERENCE".equals(tag.type) && tag.image != null && productImage != null) {
                            // The tag icon is requested as a square whose side is
                            // fk_tag_icon_size, truncated to whole pixels.
                            int imageSize = (int) (context.getResources().getDimension(R.dimen.fk_tag_icon_size));
                            FkRukminiRequest fkRukminiRequest = getFkRukminiRequest(context, tag.image.url, imageSize, imageSize, productImage);
                            if (fkRukminiRequest != null) {
                                tagImage.setVisibility(View.VISIBLE);
                                satyaViewTarget = multiWidgetHost.getSatyabhamaBuilder().load(fkRukminiRequest).
                                        override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                                        .listener(ImageUtils.getImageLoadListener(context)).into(tagImage);
                            }
                        }
                    }
                }
            }

            // The action is stored as the item view's unkeyed tag, separate from the product_info
            // keyed tag set in sendContentImpressionEvent.
            if (itemView != null)
                itemView.setTag(data.action);

            // Impressions are sent only for ProductCardData entries, after all text views are
            // bound.
            sendContentImpressionEvent(trackableWidget, data, position);
        }

        return populated;
    }

    /**
     * Returns the first media entry, or null when populated, its media or its media list is null
     * or empty; fillRow treats null as nothing to load.
     */
    protected static MediaData getPrimaryImageUrl(ProductCardData populated) {
        MediaData img = null;
        Media media = populated != null ? populated.getMedia() : null;
        List<MediaData> imageDataList = media != null ? media.mediaDataList : null;
        if (imageDataList != null && !imageDataList.isEmpty())
            img = imageDataList.get(0);
        return img;
    }

    /**
     * When there is no first media entry, productImage is left as it was and no load starts.
     */
    protected void fillRow(Context context, WidgetHost multiWidgetHost, ValueWrapper<? extends BaseModel> data, int position, TrackableWidget trackableWidget, float rukminiPixelWidth, float rukminiPixelHeight) {
        ProductCardData populated = bindPrices(context, data, position, trackableWidget, multiWidgetHost);
        MediaData imageUrl = getPrimaryImageUrl(populated);

        if (imageUrl != null) {
            setProductImage(context, multiWidgetHost, imageUrl.url, rukminiPixelWidth, rukminiPixelHeight);
        }
    }

    /**
     * For a null or empty URL, it shows the centred default app icon and returns null, so callers
     * skip the network load; otherwise it returns a sized request. In both cases the given image
     * view is made visible.
     */
    protected FkRukminiRequest getFkRukminiRequest(Context context, String productImageUrl, float width, float height, ImageView imageView) {
        if (TextUtils.isEmpty(productImageUrl)) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_default_app_icon));
        }
        FkRukminiRequest fkRukminiRequest;
        imageView.setVisibility(View.VISIBLE);
        fkRukminiRequest = getRukiminiRequest(productImageUrl, width, height);
        return fkRukminiRequest;
    }

    /**
     * Builds a request sized in whole pixels by truncating the float width and height, so 150.7
     * becomes 150. Returns null for a null or empty URL.
     */
    protected FkRukminiRequest getRukiminiRequest(String productImageUrl, float width, float height) {
        FkRukminiRequest fkRukminiRequest = null;
        if (!TextUtils.isEmpty(productImageUrl)) {
            fkRukminiRequest = new FkRukminiRequest(productImageUrl);
            fkRukminiRequest.setHeight((int) height);
            fkRukminiRequest.setWidth((int) width);
        }
        return fkRukminiRequest;
    }

    /**
     * Availability takes precedence: when it is marked shown, its sentiment picks the text colour
     * (negative is red, positive is green, anything else is tag_green). Otherwise a non-empty
     * serviceability message is shown in red. With neither, the view is hidden.
     */
    protected void handelOos(Context context, Availability availability, Serviceability serviceability) {
        if (oosView != null) {
            if (availability != null && availability.show) {
                // A null sentiment is replaced with an empty string because switching on a null
                // String throws a NullPointerException.
                switch (availability.sentiment != null ? availability.sentiment : "") {
                    case "negative":
                        oosView.setTextColor(DrawableUtils.getColor(context, R.color.negative_value_red));
                        break;
                    case "positive":
                        oosView.setTextColor(DrawableUtils.getColor(context, R.color.positive_value_green));
                        break;
                    default:
                        oosView.setTextColor(DrawableUtils.getColor(context, R.color.tag_green));
                }
                oosView.setText(availability.text);
                oosView.setVisibility(View.VISIBLE);
            } else if (serviceability != null && !TextUtils.isEmpty(serviceability.message)) {
                oosView.setTextColor(DrawableUtils.getColor(context, R.color.negative_value_red));
                oosView.setText(serviceability.message);
                oosView.setVisibility(View.VISIBLE);
            } else {
                oosView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnClickListner(View.OnClickListener clickListener) {
        if (itemView != null) {
            itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * Null or empty text hides the view; allCaps uppercases the text using the default locale.
     */
    protected void setTextForTextView(TextView textView, String text, boolean allCaps) {
        if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                if (allCaps) {
                    text = text.toUpperCase();
                }
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike the other helpers, this one does not null-check textView, so callers must pass a view
     * that exists.
     */
    protected void setSpannableTextForTextView(TextView textView, SpannableString text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Outline clipping is applied whether or not a load request was created, so it also covers the
     * default icon shown for an empty URL.
     */
    protected void setProductImage(Context context, WidgetHost multiWidgetHost, String productImageUrl, float width, float height) {
        if (productImage != null) {
            FkRukminiRequest fkRukminiRequest = getFkRukminiRequest(context, productImageUrl, width, height, productImage);

            if (fkRukminiRequest != null) {
                satyaViewTarget = multiWidgetHost.getSatyabhamaBuilder().load(fkRukminiRequest).
                        override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                        .listener(ImageUtils.getImageLoadListener(context)).into(productImage);
            }
            productImage.setClipToOutline(true);
        }
    }

    protected void hideFormattedMessageView(FormattedMessageView formattedMessageView) {
        if (formattedMessageView != null)
            formattedMessageView.setVisibility(View.GONE);
    }

    /**
     * Clears the text as well as hiding the view, so making the view visible later does not reveal
     * a previous product's text.
     */
    protected void hideTextView(TextView textView) {
        if (textView != null) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the pending image target with the application context and drops the reference. A null
     * context skips the clear, but the reference is still dropped.
     */
    public void onRecycled(Context context) {
        if (satyaViewTarget != null) {
            if (context != null)
                satyaViewTarget.clear(context.getApplicationContext());
            satyaViewTarget = null;
        }
    }

    /**
     * Tags the item view under product_info with the card's position and the widget's impression
     * id. It then passes the data's tracking map, when present, to the widget together with the
     * item view.
     */
    public void sendContentImpressionEvent(TrackableWidget trackableWidget, ValueWrapper<? extends BaseModel> data, int position) {
        WidgetInfo widgetInfo = new WidgetInfo(position, trackableWidget.getWidgetImpressionId());
        if (itemView != null) {
            itemView.setTag(R.id.product_info, widgetInfo);
        }

        if (data != null && data.tracking != null) {
            Map<String, String> trackingInfo = data.tracking;
            if (trackingInfo != null) {
                trackableWidget.setTrackingInfo(trackingInfo, itemView);
            }
        }
    }
}

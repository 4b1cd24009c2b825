/*
 * Shows one product as a card: createView inflates the layout and caches its child views, and
 * bindData fills them from the first entry of the widget data. bindData hides the optional views
 * first and shows each again only when the new product supplies its data, so content from an
 * earlier bind is not left showing. Images go through loadImage and status banners through
 * applyStatus. A bind that finds a data entry ends with a content impression event.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.omu;

import app.model4.BaseModel;

import app.model4.Page;
import app.model4.Product;
import wrapper.ValueWrapper;

import app.image.request.ImageRequestBuilder;

import app.database.WidgetDetails;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomRobotoLightTextView;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;

import network.NetworkDataProvider;

import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import java.util.List;

public final class OMUCardWidget extends BaseWidget {
    private CustomRobotoMediumTextView titleText;
    private RelativeLayout primaryImageLayout;
    private ImageView primaryImage;
    private ImageView secondaryImage;
    private CustomRobotoLightTextView priceText;
    private TextView subtitleText;
    private TextView discountText;
    private TextView offerText;
    private RelativeLayout statusLayout;
    private LinearLayout statusContainer;
    private ImageView footerImage;
    private TextView statusText;
    /**
     * Pixel height from omucard_widget_image_height, used as the override height when loadImage
     * has a label but no subtitle.
     */
    private int imageHeight;
    /**
     * Override width in that same case, and the width handed to getRukminiUrl when both label and
     * subtitle are present.
     */
    private int imageWidth;

    /**
     * Returns before any impression if the data list is null or empty or its first entry is null.
     * A null product skips all view updates but still sends the impression.
     */
    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo pageInfo, WidgetHost parent) {
        super.bindData(data, pageInfo, parent);

        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(data);

        if (widgetDataList == null || widgetDataList.isEmpty()) {
            return;
        }

        ValueWrapper<BaseModel> widgetItemData = widgetDataList.get(0);

        if (widgetItemData == null) {
            return;
        }

        // Expects the wrapped value to be a Product; any other BaseModel subtype makes this cast
        // throw ClassCastException.
        Product gridElement = (Product) widgetItemData.value;

        if (gridElement != null) {
            // A null mrp or fsp becomes 0. That keeps the price line hidden, since it needs both
            // values above zero, and 0 is what getDiscount receives when there is no discount
            // text.
            Integer mrpInt = gridElement.mrp;
            int mrp = mrpInt == null ? 0 : mrpInt;
            Integer priceInt = gridElement.fsp;
            int price = priceInt == null ? 0 : priceInt;

            //reset all views
            titleText.setVisibility(View.GONE);
            primaryImageLayout.setVisibility(View.GONE);
            primaryImage.setVisibility(View.GONE);
            secondaryImage.setVisibility(View.GONE);
            clearAndHide(subtitleText);
            clearAndHide(discountText);
            clearAndHide(offerText);

            //set product title
            String title = gridElement.badgeText;
            // The badge needs showBadge and non-empty text. The text shows upper-cased, and the
            // color test ignores case, so upcomingtitle also gets the upcoming color.
            if (gridElement.showBadge && !TextUtils.isEmpty(title)) {
                Context context = getContext();
                titleText.setText(title.toUpperCase());
                if ("UpcomingTitle".equalsIgnoreCase(title))
                    titleText.setBackgroundColor(DrawableUtils.getColor(context, R.color.omu_card_upcoming));
                else
                    titleText.setBackgroundColor(DrawableUtils.getColor(context, R.color.omu_card_title_background));
                titleText.setVisibility(View.VISIBLE);
            }

            //set primary image
            primaryImageLayout.setVisibility(View.VISIBLE);
            // The layout is shown even if loadImage then hides the inner image for lack of a
            // request; primaryImage must be non-null, as loadImage reads its fields.
            loadImage(gridElement.primaryImage, primaryImage);

            //set secondary image
            Page secondaryImageTag = gridElement.secondaryImage;
            if (secondaryImageTag != null) {
                Context context = getContext();
                // Secondary images use the SecondaryImage config name and are sized by the network
                // data provider for the request's config id; a null request hides the view.
                FkRukminiRequest secondaryRukminiRequest = ImageUtils.getImageUrl(getContext(), secondaryImageTag.label, secondaryImageTag.imageMap, "SecondaryImage");
                if (secondaryRukminiRequest != null) {
                    secondaryImage.setVisibility(View.VISIBLE);
                    NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(context);
                    SatyabhamaProvider.getSatyabhama(context).with(context).load(secondaryRukminiRequest)
                            .override(networkDataProvider.getWidth(secondaryRukminiRequest.getConfigId()), networkDataProvider.getHeight(secondaryRukminiRequest.getConfigId()))
                            .listener(ImageUtils.getImageLoadListener(context)).into(secondaryImage);
                } else
                    secondaryImage.setVisibility(View.GONE);
            } else {
                secondaryImage.setVisibility(View.GONE);
            }

            //set description
            String description = gridElement.statusText;

            //if the product is upcoming, hide the subtitle
            if (!TextUtils.isEmpty(gridElement.productStatus)) {
                // toString gives the constant name, so UPCOMING or upcoming hides the subtitle,
                // while SoldOut or any other status shows it, as an empty status does.
                if (!gridElement.productStatus.equalsIgnoreCase(ProductStatusTypes.Upcoming.toString())) {
                    subtitleText.setText(description);
                    subtitleText.setVisibility(View.VISIBLE);
                } else
                    clearAndHide(subtitleText);
            } else {
                subtitleText.setText(description);
                subtitleText.setVisibility(View.VISIBLE);
            }

            //set discount
            String discountValue = gridElement.discount;
            // A discount string from the data is used as is; otherwise getDiscount derives one
            // from price and mrp, and the view is shown with whatever text results.
            if (TextUtils.isEmpty(discountValue))
                discountValue = AppUiUtils.getDiscount(price, mrp);
            discountText.setText(discountValue);
            discountText.setVisibility(View.VISIBLE);

            //set offer text
            String offerTextValue = gridElement.extraText;
            if (!TextUtils.isEmpty(offerTextValue)) {
                offerText.setText(offerTextValue);
                offerText.setVisibility(View.VISIBLE);
            }

            //set rating image
            Page ratingImagePojo = gridElement.tagImage;
            // The footer image isn't part of the reset above, so the no-tag branch must hide it
            // explicitly; with a tag, loadImage sets its visibility.
            if (ratingImagePojo != null) {
                loadImage(ratingImagePojo, footerImage);
            } else
                footerImage.setVisibility(View.GONE);

            //set buttons and prices
            statusLayout.setVisibility(View.GONE);
            statusContainer.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);

            // set product status
            String productStatus = gridElement.productStatus;

            // Upcoming and SoldOut, matched ignoring case, show the banner with their own string
            // and color. Any other status hides it, and a null or empty status leaves it hidden
            // from above.
            if (!StringUtils.isNullOrEmpty(productStatus)) {
                if (productStatus.equalsIgnoreCase(ProductStatusTypes.Upcoming.toString())) {
                    statusLayout.setVisibility(View.VISIBLE);
                    applyStatus(R.string.omu_status_upcoming, ProductStatusTypes.Upcoming, statusContainer, statusText);
                } else if (productStatus.equalsIgnoreCase(ProductStatusTypes.SoldOut.toString())) {
                    statusLayout.setVisibility(View.VISIBLE);
                    applyStatus(R.string.omu_status_sold_out, ProductStatusTypes.SoldOut, statusContainer, statusText);
                } else {
                    statusLayout.setVisibility(View.GONE);
                }
            }

            // Both values must be positive. getHtmlString gets the rupee-prefixed formatted mrp
            // and the formatted selling price; for example, mrp 999 and fsp 499 give the sign plus
            // formatPriceValue(999), then formatPriceValue(499).
            if (price > 0 && mrp > 0) {
                priceText.setText(AppUiUtils.getHtmlString("\u20b9" + AppUiUtils.formatPriceValue(mrp), AppUiUtils.formatPriceValue(price)));
                priceText.setVisibility(View.VISIBLE);
            }
            // Stores the item's action on the root view, which createView set to report clicks to
            // this widget.
            rootView.setTag(widgetItemData.action);
        }

        // Reached even when the product is null; the long widget position is converted to int for
        // the event.
        int position = AppUiUtils.getIntPositionFromLong(data.getWidget_position());
        sendContentImpressionEvent(this, widgetItemData, position, rootView);
    }

    /**
     * Inflates without attaching to parent, leaving that to the caller, and caches the child
     * views; it must run before bindData, which dereferences them.
     */
    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.omu_card_widget, parent, false);
        titleText = rootView.findViewById(R.id.title);
        primaryImageLayout = rootView.findViewById(R.id.primary_image_layout);
        primaryImage = rootView.findViewById(R.id.primary_image_view);
        secondaryImage = rootView.findViewById(R.id.secondary_image_view);
        statusLayout = rootView.findViewById(R.id.status_layout);
        statusContainer = rootView.findViewById(R.id.status_container);
        priceText = rootView.findViewById(R.id.price_text);
        subtitleText = rootView.findViewById(R.id.subtitle_text);
        discountText = rootView.findViewById(R.id.discount_text);
        offerText = rootView.findViewById(R.id.offer_text);
        statusText = rootView.findViewById(R.id.status_text);
        footerImage = rootView.findViewById(R.id.footer_image_view);
        // Both sizes read omucard_widget_image_height, so imageWidth and imageHeight are equal.
        imageHeight = parent.getContext().getResources().getDimensionPixelSize(R.dimen.omucard_widget_image_height);
        imageWidth = parent.getContext().getResources().getDimensionPixelSize(R.dimen.omucard_widget_image_height);
        rootView.setOnClickListener(this);
        return rootView;
    }

    /**
     * Skips a null view instead of throwing, and empties the text so no earlier text remains
     * behind the hidden view.
     */
    private static void clearAndHide(TextView textView) {
        if (textView != null) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * With label and subtitle both set, getRukminiUrl builds the request from the Page and
     * imageWidth, and the load uses that request's own size. With a label only, getImageUrl uses
     * the ProductGrid config and the load is sized imageWidth by imageHeight. With no label,
     * getImageUrl is used too, sized by the network data provider for the config id. A null
     * request hides the view, and imageData must be non-null.
     */
    private void loadImage(Page imageData, ImageView view) {
        Context c = getContext();
        NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(c);
        boolean isUrlNotNullOrEmpty = !TextUtils.isEmpty(imageData.label);
        boolean isSecondaryUrlNotNullOrEmpty = !TextUtils.isEmpty(imageData.subtitle);
        FkRukminiRequest rukminiRequest;
        if (isSecondaryUrlNotNullOrEmpty && isUrlNotNullOrEmpty) {
            rukminiRequest = ImageUtils.getRukminiUrl(imageData, imageWidth);
        } else {
            rukminiRequest = ImageUtils.getImageUrl(c, imageData.label, imageData.imageMap, "ProductGrid");
        }
        if (rukminiRequest != null) {
            view.setVisibility(View.VISIBLE);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageRequestBuilder requestBuilder = SatyabhamaProvider.getSatyabhama(c).with(c).load(rukminiRequest)
                    .listener(ImageUtils.getImageLoadListener(c));
            if (isUrlNotNullOrEmpty) {
                if (isSecondaryUrlNotNullOrEmpty)
                    requestBuilder.override(rukminiRequest.getWidth(), rukminiRequest.getHeight());
                else
                    requestBuilder.override(imageWidth, imageHeight);
            } else
                requestBuilder.override(networkDataProvider.getWidth(rukminiRequest.getConfigId()), networkDataProvider.getHeight(rukminiRequest.getConfigId()));
            requestBuilder.into(view);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Upcoming gets its own container color and every other type the shared status color; the
     * string resource is shown upper-cased through setAllCaps. The caller sets statusLayout's
     * visibility.
     */
    private void applyStatus(int resId, ProductStatusTypes types, LinearLayout container, TextView statusTextView) {
        int color = DrawableUtils.getColor(getContext(), types == ProductStatusTypes.Upcoming ? R.color.omu_card_upcoming : R.color.omu_card_status_other);
        container.setBackgroundColor(color);
        statusTextView.setText(container.getContext().getString(resId));
        statusTextView.setVisibility(View.VISIBLE);
        statusTextView.setAllCaps(true);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isContent() {
        return true;
    }

    /**
     * Matched against product status strings by constant name, ignoring case, and used by
     * applyStatus to pick the banner color.
     */
    public enum ProductStatusTypes {
        Upcoming, SoldOut
    }
}

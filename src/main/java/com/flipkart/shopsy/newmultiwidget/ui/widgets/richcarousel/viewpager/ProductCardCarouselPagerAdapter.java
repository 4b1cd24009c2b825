/*
 * Builds product-card pages: each carousel item shows a collection image across the card's inner
 * width, then a row of square product thumbnails sized to fit that width. When there are more
 * products than thumbnail slots, the last slot goes to a text item that reports how many were left
 * out. Static helpers compute the slot count and size so that n thumbnails and n-1 gaps fit the
 * card.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.viewabilitytracker.views.ImageViewTracker;

import java.util.List;

import com.flipkart.mapi.model.discovery.MediaData;
import app.model4.Action;
import app.ui.CalloutData;
import app.model4.BaseModel;
import app.model4.CarouselContent;
import app.model4.ProductListing;
import wrapper.ValueWrapper;

public class ProductCardCarouselPagerAdapter extends CarouselPagerAdapter {

    /**
     * The rich text style is built on first use and then reused for every text item this adapter
     * creates.
     */
    private CalloutData richTextValue;

    @SuppressLint("ResourceType")
    public ProductCardCarouselPagerAdapter(
            WidgetHost widget,
            OnClickListener clickListener,
            TrackableWidget tracker,
            String widgetId,
            List<? extends ValueWrapper<? extends BaseModel>> items,
            CarouselConfig styleObject
    ) {
        super(widget, clickListener, tracker, widgetId, items, styleObject);
    }

    private void bindProductImage(View view, int productImageItemPosition, ValueWrapper image, CarouselContent response) {
        // This is the card width minus the horizontal margins, matching the padding set on the
        // card container.
        int carouselWidth = style.itemWidth - style.marginLeft - style.marginRight;
        // Uses zero padding with the width passed as the scale; the image view's height then
        // follows the request's height.
        FkRukminiRequest fkRukminiRequest = buildRequestWithPadding(response.collectionImage, 0, carouselWidth, view.getContext());
        if (fkRukminiRequest != null) {
            ImageView imageView = view.findViewById(R.id.item_image_view);
            ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
            imageParams.width = carouselWidth;
            imageParams.height = fkRukminiRequest.getHeight();
            imageView.setLayoutParams(imageParams);
            loadImage(fkRukminiRequest, imageView);
            setClicksAndImpression(productImageItemPosition, image, imageView);
        }
    }

    private void addRichTextItem(int outerItemEntityModelPosition, ValueWrapper itemValue, CalloutData subTitle, int childWidth, LinearLayout container, int productExtraCount) {

        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView textView = (TextView) inflater.inflate(R.layout.product_card_carousel_pager_adapter_text_view, container, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(childWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);

        String text = "";
        // {PLACE_HOLDER} is replaced by the count of products not shown as thumbnails; a missing
        // text leaves the view empty.
        if (!TextUtils.isEmpty(subTitle.text)) {
            text = subTitle.text.replace("{PLACE_HOLDER}", String.valueOf(productExtraCount));
        }
        textView.setText(text);

        if (richTextValue == null)
            richTextValue = AppUiUtils.getRichTextValue(context.getString(R.color.quantity_toggle_custom_view_border_color), 12);
        AppUiUtils.bindRichTextValue(textView, subTitle, richTextValue);

        // Setting the text again after binding means the substituted text is what the view finally
        // shows.
        textView.setText(text);
        setClicksAndImpression(outerItemEntityModelPosition, itemValue, textView);
        container.addView(textView);
    }

    private void addProductImages(ViewGroup parent, int outerItemEntityModelPosition, CarouselContent itemCarouselEntityModel, int childWidth, int childHeight, LinearLayout container, LinearLayout.LayoutParams childParams, int numImages) {
        List<ValueWrapper<ProductListing>> productImageModels = itemCarouselEntityModel.productList;
        int l = productImageModels.size();
        // The loop is bounded by both numImages and the list size. Invalid entries are skipped but
        // still use up a slot, so fewer thumbnails than numImages may appear.
        for (int j = 0; j < numImages && j < l; j++) {
            ValueWrapper productImageModel = productImageModels.get(j);
            if (productImageModel == null || productImageModel.value == null || ((ProductListing)productImageModel.value).media == null || StringUtils.isEmpty(((ProductListing)productImageModel.value).media.mediaDataList)) {
                continue;
            }
            ImageView childView = new ImageViewTracker(parent.getContext());
            // All thumbnails share one params object, each with a right margin equal to the child
            // padding.
            childView.setLayoutParams(childParams);
            container.addView(childView);
            // Only the first media entry is shown. The view is added even when that entry is null,
            // which leaves an empty slot.
            MediaData productImage = ((ProductListing)productImageModel.value).media.mediaDataList.get(0);
            if (productImage != null) {
                FkRukminiRequest fkRukminiRequest = new FkRukminiRequest(productImage.url);
                fkRukminiRequest.setWidth(childWidth);
                fkRukminiRequest.setHeight(childHeight);
                loadImage(fkRukminiRequest, childView);
            }
            // Clicks use the outer item's position but the product's own action and tracking.
            setClicksAndImpression(outerItemEntityModelPosition, productImageModel, childView);
        }
    }

    public static int getProductCardCount(int parentWidth, int paddingLeft, int paddingRight, int padding, int minChildWidth) {
        // n cards fit when n*min + (n-1)*pad <= inner width, which rearranges to this formula:
        // with itemWidth 1000, margins of 20 each, pad 48 and min 174, (960+48)/(174+48) = 4.
        return (parentWidth - paddingLeft - paddingRight + padding) / (minChildWidth + padding);
    }

    public static int getProductCardHeight(int parentWidth, String dimension) {
        return ImageUtils.getHeight(parentWidth, dimension, parentWidth);
    }

    public static int getProductCardWidth(int parentWidth, int paddingLeft, int paddingRight, int padding, int childCount) {
        int innerWidth = parentWidth - paddingLeft - paddingRight;
        // One card takes the whole inner width; otherwise the n-1 gaps are removed and the rest is
        // split evenly: (960 - 3*48)/4 = 204.
        return (childCount <= 1) ? innerWidth : (innerWidth - (padding * (childCount - 1))) / childCount;
    }

    @Override
    protected View getLayout(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.product_card_carousel_pager_adapter_layout, parent, false);
        View product_card_container = layout.findViewById(R.id.product_card_container);
        int outerItemEntityModelPosition = getAbsolutePosition(position);
        ValueWrapper<? extends BaseModel> item = items.get(outerItemEntityModelPosition);
        BaseModel baseModel = item.value;
        // Models other than CarouselContent return the inflated layout unbound.
        if (baseModel instanceof CarouselContent) {
            CarouselContent itemCarouselEntityModel = (CarouselContent) baseModel;
            // The card margins become container padding, so the image and the thumbnail row sit
            // inside them.
            product_card_container.setPadding(style.marginLeft, style.marginTop, style.marginRight, style.marginBottom);
            bindProductImage(layout, outerItemEntityModelPosition, item, itemCarouselEntityModel);

            Context context = parent.getContext();
            // The gap and the minimum thumbnail width are fixed in dp and scaled to pixels for the
            // screen density.
            int childPadding = ScreenUtils.dpToPx(context, 16);
            int minChildWidth = ScreenUtils.dpToPx(context, 58);
            int childCount = getProductCardCount(style.itemWidth, style.marginLeft, style.marginRight, childPadding, minChildWidth);
            int childWidth = getProductCardWidth(style.itemWidth, style.marginLeft, style.marginRight, childPadding, childCount);
            int childHeight = getProductCardHeight(childWidth, "1:1");

            // Either a product list or a more-products text is enough to clear and refill the
            // thumbnail row; with only the text, the row is simply emptied.
            if (!StringUtils.isEmpty(itemCarouselEntityModel.productList) || itemCarouselEntityModel.moreProductText != null) {
                int numImages = childCount;
                int productExtraCount = 0;
                LinearLayout container = layout.findViewById(R.id.product_card_images_container);
                container.removeAllViews();
                LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(childWidth, childHeight);
                childParams.rightMargin = childPadding;
                List<ValueWrapper<ProductListing>> productImageModels = itemCarouselEntityModel.productList;
                if (!StringUtils.isEmpty(productImageModels)) {
                    // On overflow, the last slot is reserved for the text: 4 slots and 7 products
                    // give 3 thumbnails and an extra count of 4.
                    if (numImages < productImageModels.size()) {
                        numImages--;
                        productExtraCount = productImageModels.size() - numImages;
                    }
                    addProductImages(parent, outerItemEntityModelPosition, itemCarouselEntityModel, childWidth, childHeight, container, childParams, numImages);
                }

                CalloutData subTitle = itemCarouselEntityModel.moreProductText;
                // The text item appears only when products overflowed and a text model exists.
                if (productExtraCount > 0 && subTitle != null) {
                    addRichTextItem(outerItemEntityModelPosition, item, subTitle, childWidth, container, productExtraCount);
                }
            }
        }
        return layout;
    }
}

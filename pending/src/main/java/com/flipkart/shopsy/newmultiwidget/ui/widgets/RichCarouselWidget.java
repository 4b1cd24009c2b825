/*
 * Works out the size of a product-card carousel and supplies its adapter. getAspectRatio reads an
 * aspect-ratio string from the first item. generateCarousalConfig stores a nonzero ratio in the
 * inherited aspectRatio field, totals the card height in dp, and converts the sizes to pixels in a
 * CarouselConfig. updateCarouselConfig then derives a scale factor from that config, and
 * getPagerAdapter hands the config and data to a ProductCardCarouselPagerAdapter. Data is accepted
 * only as ListingData with a non-empty listingId.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.content.Context;

import app.model4.BaseModel;
import app.model4.CarouselContent;
import app.model4.WidgetHeader;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.RichCarouselBaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselConfig;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselPagerAdapter;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.ProductCardCarouselPagerAdapter;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;

import app.cart.model.ProductPageData;

import java.util.List;

import app.database.WidgetDetails;
import wrapper.ValueWrapper;
import app.model8.BaseEntity;

import listing.ListingData;

public class RichCarouselWidget extends RichCarouselBaseWidget {

    // Computes the product card height plus its vertical padding.
    private int computeCardHeight(int cardWidth, int paddingStart, int paddingEnd) {
        // First asks the adapter how many product cards fit in the card width after padding, using
        // fixed constants, then gets the width of each card for that count.
        int productCardWidth = ProductCardCarouselPagerAdapter.getProductCardWidth(cardWidth, paddingStart, paddingEnd,
                16,
                ProductCardCarouselPagerAdapter.getProductCardCount(cardWidth, paddingStart, paddingEnd, 16, 58));
        // The product block is sized for a square "1:1" image, and 16 more dp are added on top of
        // the adapter's height.
        return ProductCardCarouselPagerAdapter.getProductCardHeight(productCardWidth, "1:1") + 16;
    }

    // Builds dimension config and applies defaults.
    @Override
    protected CarouselConfig generateCarousalConfig(ProductPageData attrs, double aspectRatio) {
        Context context = getContext();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // A zero ratio leaves the field unchanged, so the image height is computed from whatever
        // ratio an earlier call stored.
        if (aspectRatio != 0) {
            this.aspectRatio = aspectRatio;
        }
        // With null attrs or a null cardWidth the card is 296 dp wide.
        int cardWidth = attrs != null && attrs.cardWidth != null ? attrs.cardWidth : 296;
        int paddingStart = 8, paddingEnd = 8, paddingTop = 8, paddingBottom = 8;
        // The image uses the inner width, which is 296 - 8 - 8 = 280 for the default. Total height
        // is that image height, the product block, 8 + 8 of vertical padding and 2 more dp.
        int cardHeight = ImageUtils.getHeight(cardWidth - paddingStart - paddingEnd, this.aspectRatio)
                + computeCardHeight(cardWidth, paddingStart, paddingEnd) + paddingTop + paddingBottom + 2;

        // Adds the same 24 dp used as descriptionHeight below, then converts to pixels. The result
        // is both the config height and cardHeight.
        int dpToPx = ScreenUtils.dpToPx(context, cardHeight + 24);
        CarouselConfig carouselConfig = new CarouselConfig(screenWidth, dpToPx);
        carouselConfig.cardWidth = ScreenUtils.dpToPx(context, cardWidth);
        carouselConfig.cardHeight = dpToPx;
        carouselConfig.sideSpacing = (int) ScreenUtils.getDimenFromResource(context, R.dimen.margin_light);
        // At most two cards are visible at once.
        carouselConfig.maxVisibleItems = 2;
        carouselConfig.horizontalPadding = ScreenUtils.dpToPx(context, 16);
        carouselConfig.borderWidth = ScreenUtils.dpToPx(context, 2);
        carouselConfig.cardSpacing = ScreenUtils.dpToPx(context, 16);
        carouselConfig.descriptionHeight = ScreenUtils.dpToPx(context, 24);
        carouselConfig.paddingStart = ScreenUtils.dpToPx(context, paddingStart);
        carouselConfig.paddingTop = ScreenUtils.dpToPx(context, paddingTop);
        carouselConfig.paddingEnd = ScreenUtils.dpToPx(context, paddingEnd);
        carouselConfig.paddingBottom = ScreenUtils.dpToPx(context, paddingBottom);
        return carouselConfig;
    }

    // Reads the aspect ratio from the first item.
    @Override
    protected Double getAspectRatio(WidgetDetails model, WidgetPageInfo widgetPageInfo) {
        // Returns null for a null or empty list, or when the first item is not CarouselContent.
        // Only the first item is read, and its page subtitle holds the ratio string.
        List<ValueWrapper<BaseModel>> dataList = getWidgetDataList(model);

        if (dataList == null || dataList.isEmpty())
            return null;

        ValueWrapper<BaseModel> wrapper = dataList.get(0);
        CarouselContent content = (wrapper != null && wrapper.value instanceof CarouselContent) ? (CarouselContent) wrapper.value : null;

        if (content != null)
            return ImageUtils.convertAspectRatioToDouble(content.page.subtitle);

        return null;
    }

    /**
     * Passes this widget twice, together with the data list and the config built above.
     */
    @Override
    public CarouselPagerAdapter getPagerAdapter(WidgetHost widgetContext, String widgetType, List<ValueWrapper<BaseModel>> widgetDataList, CarouselConfig carouselConfig) {
        return new ProductCardCarouselPagerAdapter(widgetContext, this, this, widgetType, widgetDataList, carouselConfig);
    }

    /**
     * Divides card width by the usable width, which is the width minus horizontal padding and the
     * side spacing on both edges. Multiplying by 1f forces float division. For example, 888 /
     * (1080 - 48 - 16) gives about 0.874.
     */
    @Override
    public void updateCarouselConfig(CarouselConfig carouselConfig, int itemCount) {
        //scale-factor = card-width / avl-width
        carouselConfig.scaleFactor = (carouselConfig.cardWidth) / ((carouselConfig.width - carouselConfig.horizontalPadding - carouselConfig.sideSpacing * 2) * 1f);
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData attrs) {
        // Any other entity type, or an empty listingId, rejects the data.
        return (data instanceof ListingData) && !StringUtils.isEmpty(((ListingData) data).listingId);
    }
}

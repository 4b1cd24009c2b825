/*
 * Configures a fixed-peek carousel of product cards. validateData accepts a model only when it is
 * a TimerBlock with non-empty entries. getAspectRatio reads the aspect ratio from the first item's
 * image. generateCarousalConfig sizes each item in dp, converts the sizes to pixels in a
 * CarouselConfig and may overwrite the shared defaultAspectRatio field. updateCarouselConfig
 * derives widthRatio from the width, margin and spacing fields that generateCarousalConfig sets.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import model2.TimerBlock;
import app.ui.BaseComponent;
import app.ui.ProductCardData;
import app.model4.WidgetHeader;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.cart.model.ProductPageData;
import wrapper.ValueWrapper;

import android.content.Context;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.FixedPeekCarouselWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselConfig;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselPagerAdapter;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.ProductCardCarouselPagerAdapter;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

public class ProductCarouselWidget extends FixedPeekCarouselWidget {


    // Height of the product card below the image, including its horizontal padding.
    private int calculateCardHeight(int dataCount, int startPadding, int endPadding) {
        int imageHeight = 58;
        int carouselHorizontalPadding = 16;
        // The dataCount argument is the item width passed in from generateCarousalConfig. The card
        // count, then the card width and then a square card height are each derived from the
        // previous result.
        int cardCount = ProductCardCarouselPagerAdapter.getProductCardCount(dataCount, startPadding, endPadding, carouselHorizontalPadding, imageHeight);
        int availableWidth = ProductCardCarouselPagerAdapter.getProductCardWidth(dataCount, startPadding, endPadding, carouselHorizontalPadding, cardCount);
        int productCardHeight = ProductCardCarouselPagerAdapter.getProductCardHeight(availableWidth, "1:1");
        return productCardHeight + carouselHorizontalPadding;
    }

    @Override
    protected Double getAspectRatio(WidgetDetails data, WidgetPageInfo widgetPageInfo) {
        List<ValueWrapper<BaseComponent>> wrappersList = getWidgetDataList(data);
        // If the list is null or empty, the first wrapper is null, or its value is not a
        // ProductCardData, the result is null and no aspect ratio is supplied.
        ProductCardData firstCarouselItem = wrappersList != null && !wrappersList.isEmpty() && wrappersList.get(0) != null && wrappersList.get(0).value instanceof ProductCardData
                ? (ProductCardData) wrappersList.get(0).value : null;
        return firstCarouselItem != null ? ImageUtils.convertAspectRatioToDouble(firstCarouselItem.image.aspectRatio) : null;
    }

    @Override
    public boolean validateData(BaseEntity model, ValueWrapper<WidgetHeader> headerModelValueWrapper, ProductPageData pageParseData) {
        return model instanceof TimerBlock && !StringUtils.isEmpty(((TimerBlock) model).entries);
    }

    @Override
    public CarouselPagerAdapter getPagerAdapter(WidgetHost widgetHost, String slotName, List<ValueWrapper<BaseComponent>> models, CarouselConfig config) {
        // This widget is passed twice, so it fills two of the adapter's roles.
        return new ProductCardCarouselPagerAdapter(widgetHost, this, this, slotName, models, config);
    }

    @Override
    protected CarouselConfig generateCarousalConfig(ProductPageData pageParseData, double aspectRatio) {
        Context context = getContext();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // A zero ratio keeps the previous defaultAspectRatio. The field persists between calls, so
        // an earlier non-zero value can still apply.
        if (aspectRatio != 0) {
            defaultAspectRatio = aspectRatio;
        }
        // Item width in dp comes from pageParseData.count, or 296 if it is absent. With 296, the
        // image width is 296 - 8 - 8 = 280 dp.
        int carouselItemWidthInDP = pageParseData != null && pageParseData.count != null
                ? pageParseData.count : 296;
        int leftPadding = 8;
        int rightPadding = 8;
        int bottomPadding = 8;
        int topPadding = 8;
        int imageWidth = (carouselItemWidthInDP - leftPadding - rightPadding);
        // All terms are in dp: image height at defaultAspectRatio, card height, top and bottom
        // padding, and 2 extra dp.
        int totalHeight = ImageUtils.getHeight(imageWidth, defaultAspectRatio) + calculateCardHeight(carouselItemWidthInDP, leftPadding, rightPadding) + topPadding + bottomPadding +
                2;
        int desc = 24;
        // The extra 24 dp is added before a single conversion to pixels, and the same pixel value
        // fills both the constructor and itemHeight.
        int carouselItemHeight = ScreenUtils.dpToPx(context, totalHeight + desc);
        CarouselConfig config = new CarouselConfig(screenWidth, carouselItemHeight);
        config.itemWidth = ScreenUtils.dpToPx(context, carouselItemWidthInDP);
        config.itemHeight = carouselItemHeight;
        // The spacing comes from a dimension resource in pixels, not from a dp constant.
        config.itemSpacing = (int) ScreenUtils.getDimenFromResource(context, R.dimen.default_logo_size);
        config.pageLimit = 2;
        int margin = 16;
        config.startMargin = ScreenUtils.dpToPx(context, margin);

        config.topMargin = ScreenUtils.dpToPx(context, 2);
        config.endMargin = ScreenUtils.dpToPx(context, margin);
        // The bottom margin reuses the same 24 dp that was added to the item height.
        config.bottomMargin = ScreenUtils.dpToPx(context, desc);
        config.paddingLeft = ScreenUtils.dpToPx(context, leftPadding);
        config.paddingRight = ScreenUtils.dpToPx(context, rightPadding);
        config.paddingTop = ScreenUtils.dpToPx(context, topPadding);
        config.paddingBottom = ScreenUtils.dpToPx(context, bottomPadding);
        return config;
    }

    /**
     * itemCount is ignored. The multiply by 1.0f forces float division. For example, itemWidth
     * 888, width 1080, startMargin 48 and itemSpacing 24 give 888 / (1080 - 48 - 48) ≈ 0.902.
     */
    @Override
    public void updateCarouselConfig(CarouselConfig config, int itemCount) {
        // Share of the usable screen width taken by one item.
        config.widthRatio = config.itemWidth / ((config.width - config.startMargin - 2 * config.itemSpacing) * 1.0f);
    }
}

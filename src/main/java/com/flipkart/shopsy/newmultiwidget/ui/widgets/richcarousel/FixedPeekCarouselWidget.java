/*
 * Starts on the first item and shows a peek on one side: left padding set to the page margin, no
 * right padding, and a scale relating item width to the visible width. Near the last screen,
 * updatePadding swaps the two paddings so the gap moves to the other side. Items are paged through
 * an ImageTextCarouselPagerAdapter, and the ratio comes from the first item's banner image.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel;

import app.database.WidgetDetails;

import app.ui.BannerContent;
import app.ui.BaseComponent;

import wrapper.ValueWrapper;

import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselConfig;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselPagerAdapter;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.ImageTextCarouselPagerAdapter;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.List;

/**
 * FixedPeekCarouselWidget responsible for handleing the carousel images move between each page.
 */
public class FixedPeekCarouselWidget extends BaseRichCarouselWidget {
    /**
     * Always starts on the first item.
     */
    @Override
    public int getCurrentPosition(int size) {
        return 0;
    }

    @Override
    protected Double getAspectRatio(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo) {
        // A null or non-banner first item gives null, so bindData falls back to the stored default
        // ratio.
        List widgetDataList = getWidgetDataList(widgetDetails);
        Double aspectRatio = null;
        if (widgetDataList != null && !widgetDataList.isEmpty()) {
            ValueWrapper valueWrapper = (ValueWrapper) widgetDataList.get(0);
            BannerContent bannerContent = (valueWrapper == null || !(valueWrapper.value instanceof BannerContent)) ? null : (BannerContent) valueWrapper.value;
            if (bannerContent != null) {
                aspectRatio = ImageUtils.convertAspectRatioToDouble(bannerContent.primaryImage.aspectRatio);
            }
        }
        return aspectRatio;
    }

    @Override
    public CarouselPagerAdapter getPagerAdapter(WidgetHost widgetHost, String widgetId, List<ValueWrapper<BaseComponent>> items, CarouselConfig carouselConfig) {
        return new ImageTextCarouselPagerAdapter(widgetHost, this, this, widgetId, items, carouselConfig);
    }

    /**
     * A zero left padding from generateCarousalConfig stays zero; any other value is replaced by
     * the page margin. Example: width 1080, margin 16 and item width 600 give a scale of 600 /
     * 1064, about 0.56.
     */
    @Override
    public void updateCarouselConfig(CarouselConfig carouselConfig, int itemCount) {
        if (carouselConfig.paddingLeft != 0) {
            carouselConfig.paddingLeft = carouselConfig.pageMargin;
        }
        carouselConfig.paddingRight = 0;
        carouselConfig.scale = ((float) carouselConfig.itemWidth) / ((float) (carouselConfig.width - carouselConfig.paddingLeft));
    }

    /**
     * Example: with ten items and three modules on screen, positions 7 and up swap the paddings;
     * since updateCarouselConfig set paddingRight to 0, the margin moves from the left to the
     * right side. The config is left unchanged, so selecting an earlier page restores the original
     * order.
     */
    @Override
    public void updatePadding(CarouselConfig carouselConfig, int position, int itemCount) {
        int paddingLeft;
        int paddingRight;
        if (position < 0 || position >= itemCount - carouselConfig.getNumOfModuleInScreen()) {
            paddingLeft = carouselConfig.paddingRight;
            paddingRight = carouselConfig.paddingLeft;
        } else {
            paddingLeft = carouselConfig.paddingLeft;
            paddingRight = carouselConfig.paddingRight;
        }
        setPadding(paddingLeft, carouselConfig.paddingTop, paddingRight, carouselConfig.paddingBottom);
    }

}

/*
 * Loops one item per page through an InfiniteCarouselPagerAdapter, starting far from page zero,
 * with equal side paddings around each page. The aspect ratio comes from the first item's banner
 * image, and the first viewStarted of any instance stops the application's carousel tracker.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel;

import app.database.WidgetDetails;

import app.ui.BannerContent;
import app.ui.BaseComponent;

import wrapper.ValueWrapper;

import android.view.View;

import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselConfig;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselPagerAdapter;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.InfiniteCarouselPagerAdapter;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.List;

/**
 * DefaultRichCarouselWidget responsible for handleing the carousel images move between each page.
 */
public class DefaultRichCarouselWidget extends BaseRichCarouselWidget {
    /**
     * Static, so shared by all instances for the life of the process; once set it is never
     * cleared.
     */
    private static boolean carouselTrackerStopped;

    /**
     * No per-page change: the paddings stay as updateCarouselConfig set them.
     */
    @Override
    public void updatePadding(CarouselConfig carouselConfig, int position, int itemCount) {
    }

    @Override
    public CarouselPagerAdapter getPagerAdapter(WidgetHost widgetHost, String widgetId, List<ValueWrapper<BaseComponent>> items, CarouselConfig carouselConfig) {
        return new InfiniteCarouselPagerAdapter(widgetHost, this, this, widgetId, items, carouselConfig);
    }

    @Override
    public int getCurrentPosition(int size) {
        // First multiple of the item count that is at least 50.
        int position;
        // For example, 7 items give 56 and a single item gives 50; bindData never passes zero.
        for (position = 50; position % size >= 1; position++) {
        }
        return position;
    }

    @Override
    public void updateCarouselConfig(CarouselConfig carouselConfig, int itemCount) {
        // Both sides get the module peek plus the page margin.
        carouselConfig.paddingLeft = (carouselConfig.getModulePeek() + carouselConfig.pageMargin);
        carouselConfig.paddingRight = carouselConfig.paddingLeft;
        carouselConfig.scale = 1.0f;
    }

    @Override
    protected Double getAspectRatio(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo) {
        // Only the first item is inspected; a null or non-banner item gives null, so bindData uses
        // the stored default ratio.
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
    public void viewStarted(View view) {
        if (!carouselTrackerStopped) {
            ((FlipkartApplication) getContext().getApplicationContext()).stopAndCloseCarouselTracker();
            carouselTrackerStopped = true;
        }
        super.viewStarted(view);
    }
}

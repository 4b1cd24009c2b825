/*
 * Centres a set number of items per screen by spreading leftover width into page margins and side
 * padding, and shows the primary dot indicator colored from the widget attributes. It keeps the
 * fixed-peek start position, aspect ratio and page padding, but pages through a
 * PagedCarouselPagerAdapter.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel;

import app.cart.model.ProductPageData;

import app.ui.BaseComponent;

import wrapper.ValueWrapper;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.VideoCirclePageIndicator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselConfig;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselPagerAdapter;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.PagedCarouselPagerAdapter;
import com.flipkart.shopsy.utils.ColorUtils;

import java.util.List;

/**
 * CenteredCarouselWidget responsible for handleing the carousel images move between each page.
 */
public class CenteredCarouselWidget extends FixedPeekCarouselWidget {
    @Override
    protected void setUpViewPagerIndicator(List<ValueWrapper<BaseComponent>> items, CarouselConfig carouselConfig, ProductPageData productPageData) {
        super.setUpViewPagerIndicator(items, carouselConfig, productPageData);
        // super has hidden both indicators, so only the primary one is shown again.
        VideoCirclePageIndicator videoCirclePageIndicator = (VideoCirclePageIndicator) this.rootView.findViewById(R.id.primary_indicator);
        videoCirclePageIndicator.setVisibility(View.VISIBLE);
        Resources resources = this.rootView.getContext().getResources();
        int indicatorSize = (int) resources.getDimension(R.dimen.centered_carousel_indicator_size);
        videoCirclePageIndicator.setIndicatorHeight(indicatorSize);
        videoCirclePageIndicator.setIndicatorWidth(indicatorSize);
        videoCirclePageIndicator.setIndicatorMargin((int) resources.getDimension(R.dimen.centered_carousel_indicator_margin));
        Context context = videoCirclePageIndicator.getContext();
        // color and hint set the active and inactive dot colors, with resource colors passed as
        // the defaults, also used when the attributes are null.
        videoCirclePageIndicator.setActiveColor(ColorUtils.parseColor(context, productPageData != null ? productPageData.color : null, R.color.centered_carousel_active_default));
        videoCirclePageIndicator.setInactiveColor(ColorUtils.parseColor(context, productPageData != null ? productPageData.hint : null, R.color.centered_carousel_inactive_default));
        // The indicator needs the adapter's page count, so this must run after bindData installs
        // the adapter; otherwise it throws.
        if (this.viewPager.getAdapter() != null) {
            videoCirclePageIndicator.setViewPager(this.viewPager, this.viewPager.getAdapter().getCount());
            return;
        }
        throw new IllegalArgumentException("ViewPager has no adapter");
    }

    /**
     * Example with width 1080, item width 300, paddingLeft 40, pageMargin 0, trailingOffset 0 and
     * five items: itemsPerScreen is 1080 / 340 = 3, extraSpace 360 - 340 = 20, pageMargin 10,
     * remainingSpace 1080 - 1020 - 60 = 0, so paddingRight becomes 0 and paddingLeft stays 40.
     */
    @Override
    public void updateCarouselConfig(CarouselConfig carouselConfig, int itemCount) {
        carouselConfig.scale = 1.0f;
        // With fewer items than fit, the count drops to the item count so the items spread across
        // the whole width; bindData never passes zero.
        if (itemCount < carouselConfig.itemsPerScreen) {
            carouselConfig.itemsPerScreen = itemCount;
        }
        int itemWidth = carouselConfig.itemWidth;
        int itemSpan = carouselConfig.paddingLeft + itemWidth + carouselConfig.trailingOffset;
        int width = carouselConfig.width;
        int itemsPerScreen = carouselConfig.itemsPerScreen;
        // Each slot's share of the width minus the item's own span; half of it is added to the
        // page margin.
        int extraSpace = width / itemsPerScreen - itemSpan;
        int pageMargin = carouselConfig.pageMargin + extraSpace / 2;
        carouselConfig.pageMargin = pageMargin;
        // Width left over after the integer divisions; more than one pixel is split evenly between
        // both sides, otherwise the whole remainder becomes the right padding.
        int remainingSpace = width - itemSpan * itemsPerScreen - itemsPerScreen * pageMargin * 2;
        if (remainingSpace > 1) {
            carouselConfig.paddingLeft = remainingSpace / 2;
            carouselConfig.paddingRight = carouselConfig.paddingLeft;
        } else {
            carouselConfig.paddingRight = remainingSpace;
        }
        // Both offsets take the final page margin.
        carouselConfig.leadingOffset = pageMargin;
        carouselConfig.trailingOffset = pageMargin;
        // Recomputed with the new paddingLeft but the original item width; a zero span keeps the
        // count above.
        if (itemWidth + carouselConfig.paddingLeft != 0) {
            carouselConfig.itemsPerScreen = width / (itemWidth + carouselConfig.paddingLeft);
        }
    }

    @Override
    public CarouselPagerAdapter getPagerAdapter(WidgetHost widgetHost, String paginationImageUrl, List<ValueWrapper<BaseComponent>> items, CarouselConfig carouselConfig) {
        return new PagedCarouselPagerAdapter(widgetHost, this, this, paginationImageUrl, items, carouselConfig);
    }
}

package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel;

import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselConfig;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.ScrollListener;

/**
 * TouchScrollCarouselWidget responsible for handleing the carousel images move between each page.
 */
public class TouchScrollCarouselWidget extends FixedPeekCarouselWidget implements ScrollListener {
    /**
     * Set in updateCarouselConfig. Until then, scrolled ignores every event.
     */
    private CarouselConfig carouselConfig;
    /**
     * Target page, moved by whole screens and changed only in scrolled.
     */
    private int currentScrollPosition = 0;
    private int scrollThreshold;

    /**
     * Width left after itemsPerScreen items and their margins, minus half an item. For example,
     * 1080 - 2 × (400 + 20) - 200 = 40. The result is 0 when half the item width is 0.
     */
    int computeTrailingSpace(CarouselConfig carouselConfig2) {
        int i = 0;
        if (carouselConfig2 != null) {
            int width = carouselConfig2.width - (carouselConfig2.itemsPerScreen * (carouselConfig2.itemWidth + carouselConfig2.pageMargin));
            int itemWidth = carouselConfig2.itemWidth / 2;
            if (itemWidth != 0) {
                i = width - itemWidth;
            }
        }
        return i;
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        View createView = super.createView(viewGroup);
        if (this.viewPager != null) {
            this.viewPager.setTouchEventListener(this);
        }
        return createView;
    }

    @Override
    public void scrolled(long j, int i) {
        if (this.carouselConfig != null && j >= ((long) this.scrollThreshold)) {
            if (i == 1) {
                this.currentScrollPosition += this.carouselConfig.itemsPerScreen;
            } else if (i == 2) {
                this.currentScrollPosition -= this.carouselConfig.itemsPerScreen;
            }
            this.viewPager.setCurrentItem(this.currentScrollPosition, true);
            this.currentScrollPosition = this.viewPager.getCurrentItem();
        }
    }

    @Override
    public void updateCarouselConfig(CarouselConfig carouselConfig2, int i) {
        if (carouselConfig2.paddingLeft != 0) {
            carouselConfig2.paddingLeft = carouselConfig2.pageMargin;
        }
        carouselConfig2.paddingRight = 0;
        carouselConfig2.scale = ((float) carouselConfig2.itemWidth) / ((float) (carouselConfig2.width - carouselConfig2.paddingLeft));
        carouselConfig2.pageMargin = carouselConfig2.pageMargin + (computeTrailingSpace(carouselConfig2) / carouselConfig2.itemsPerScreen);
        this.carouselConfig = carouselConfig2;
        this.scrollThreshold = carouselConfig2.itemWidth / 2;
    }
}

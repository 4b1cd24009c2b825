/*
 * Pages the fixed-peek carousel by whole screens in response to touch scrolls reported by the
 * pager. updateCarouselConfig widens the page margin with the trailing space and stores the config
 * and a threshold of half the item width; until bindData has called it, scrolled does nothing.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel;

import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselConfig;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.ScrollListener;

/**
 * TouchScrollCarouselWidget responsible for handleing the carousel images move between each page.
 */
public class TouchScrollCarouselWidget extends FixedPeekCarouselWidget implements ScrollListener {
    private CarouselConfig carouselConfig;
    /**
     * The item the pager was last moved to; starts at 0, matching the inherited start position.
     */
    private int currentScrollPosition = 0;
    private int scrollThreshold;

    /**
     * Width left after itemsPerScreen items and their margins, minus half an item; for example
     * width 1080, one item of 600 and margin 16 give 464 - 300 = 164. A null config, or an item
     * width below 2, gives 0.
     */
    int computeTrailingSpace(CarouselConfig config) {
        int trailingSpace = 0;
        if (config != null) {
            int width = config.width - (config.itemsPerScreen * (config.itemWidth + config.pageMargin));
            int halfItemWidth = config.itemWidth / 2;
            if (halfItemWidth != 0) {
                trailingSpace = width - halfItemWidth;
            }
        }
        return trailingSpace;
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        View view = super.createView(viewGroup);
        if (this.viewPager != null) {
            // Registers this widget to receive scrolled callbacks from the pager.
            this.viewPager.setTouchEventListener(this);
        }
        return view;
    }

    @Override
    public void scrolled(long time, int lastPosition) {
        // Acts only after a bind and once time reaches the threshold. 1 moves forward and 2 moves
        // back by itemsPerScreen, while any other value re-selects the current position; reading
        // the item back keeps the counter at the page the pager actually moved to.
        if (this.carouselConfig != null && time >= ((long) this.scrollThreshold)) {
            if (lastPosition == 1) {
                this.currentScrollPosition += this.carouselConfig.itemsPerScreen;
            } else if (lastPosition == 2) {
                this.currentScrollPosition -= this.carouselConfig.itemsPerScreen;
            }
            this.viewPager.setCurrentItem(this.currentScrollPosition, true);
            this.currentScrollPosition = this.viewPager.getCurrentItem();
        }
    }

    @Override
    public void updateCarouselConfig(CarouselConfig carouselConfig, int itemCount) {
        if (carouselConfig.paddingLeft != 0) {
            carouselConfig.paddingLeft = carouselConfig.pageMargin;
        }
        carouselConfig.paddingRight = 0;
        carouselConfig.scale = ((float) carouselConfig.itemWidth) / ((float) (carouselConfig.width - carouselConfig.paddingLeft));
        // Spreads the trailing space over the items on screen, using the margin before this
        // increase; with the example in computeTrailingSpace, 16 + 164 / 1 gives 180. The scale
        // above is computed before this change.
        carouselConfig.pageMargin = carouselConfig.pageMargin + (computeTrailingSpace(carouselConfig) / carouselConfig.itemsPerScreen);
        this.carouselConfig = carouselConfig;
        this.scrollThreshold = carouselConfig.itemWidth / 2;
    }
}

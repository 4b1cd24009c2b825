/*
 * Shows one full-width item per page on the looping pager of DefaultRichCarouselWidget, with a
 * rounded, cyclic dot indicator whose colors and background come from the widget attributes.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel;

import app.cart.model.ProductPageData;

import app.ui.BaseComponent;

import wrapper.ValueWrapper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.VideoCirclePageIndicator;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.CarouselConfig;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.List;

/**
 * CircleIndicatorCarouselWidget responsible for handleing the carousel images move between each page.
 */
public class CircleIndicatorCarouselWidget extends DefaultRichCarouselWidget {
    @Override
    protected void setUpViewPagerIndicator(List<ValueWrapper<BaseComponent>> list, CarouselConfig carouselConfig, ProductPageData productPageData) {
        super.setUpViewPagerIndicator(list, carouselConfig, productPageData);
        // Uses the secondary indicator, shown only when there are at least two items.
        VideoCirclePageIndicator videoCirclePageIndicator = (VideoCirclePageIndicator) this.rootView.findViewById(R.id.secondary_indicator);
        if (list.size() > 1) {
            videoCirclePageIndicator.setVisibility(View.VISIBLE);
        } else {
            videoCirclePageIndicator.setVisibility(View.GONE);
        }
        Context context = this.rootView.getContext();
        Resources resources = context.getResources();
        int dimension = (int) resources.getDimension(R.dimen.centered_carousel_indicator_size);
        // color and hint give the active and inactive dot colors, with resource colors passed as
        // defaults.
        int activeColor = ColorUtils.parseColor(context, productPageData != null ? productPageData.color : null, R.color.product_summary_rating_text);
        int inactiveColor = ColorUtils.parseColor(context, productPageData != null ? productPageData.hint : null, R.color.circle_indicator_inactive_default);
        // The indicator's background must be a GradientDrawable or this cast throws; its corner
        // radius is twice the dot size, and caption gives its color.
        GradientDrawable gradientDrawable = (GradientDrawable) videoCirclePageIndicator.getBackground();
        gradientDrawable.setCornerRadius((float) (dimension * 2));
        gradientDrawable.setColor(ColorUtils.parseColor(context, productPageData != null ? productPageData.caption : null, R.color.circle_indicator_background_default));
        videoCirclePageIndicator.setIndicatorHeight(dimension);
        videoCirclePageIndicator.setIndicatorWidth(dimension);
        videoCirclePageIndicator.setIndicatorMargin((int) resources.getDimension(R.dimen.circle_indicator_margin));
        videoCirclePageIndicator.setActiveColor(activeColor);
        videoCirclePageIndicator.setInactiveColor(inactiveColor);
        videoCirclePageIndicator.setCyclic(true);
        // The indicator is given the list size rather than the adapter's page count.
        videoCirclePageIndicator.setViewPager(this.viewPager, list.size());
        // Auto transition follows the auto-swipe rule in bindData, with the added need for more
        // than one item.
        if (list.size() <= 1 || productPageData == null || productPageData.version == null || productPageData.version.compareTo(Integer.valueOf(0)) <= 0) {
            videoCirclePageIndicator.setAutoTransition(false);
        } else {
            videoCirclePageIndicator.setAutoTransition(true);
        }
    }

    /**
     * The item fills the width between the side paddings; for example width 1080 with paddings of
     * 40 each gives an item width of 1000. The pager height then becomes just the item height,
     * replacing the padded height from generateCarousalConfig, and defaultAspectRatio already
     * holds the ratio chosen in bindData.
     */
    @Override
    public void updateCarouselConfig(CarouselConfig carouselConfig, int itemCount) {
        carouselConfig.itemWidth = (carouselConfig.width - carouselConfig.paddingLeft) - carouselConfig.paddingRight;
        carouselConfig.itemHeight = ImageUtils.getHeight(carouselConfig.itemWidth, this.defaultAspectRatio);
        carouselConfig.height = carouselConfig.itemHeight;
        carouselConfig.scale = 1.0f;
    }
}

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
    @Override
    public int getCurrentPosition(int i) {
        return 0;
    }

    @Override
    protected Double getAspectRatio(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo) {
        List widgetDataList = getWidgetDataList(widgetDetails);
        Double d = null;
        if (widgetDataList != null && !widgetDataList.isEmpty()) {
            ValueWrapper valueWrapper = (ValueWrapper) widgetDataList.get(0);
            BannerContent bannerContent = (valueWrapper == null || !(valueWrapper.value instanceof BannerContent)) ? null : (BannerContent) valueWrapper.value;
            if (bannerContent != null) {
                d = ImageUtils.convertAspectRatioToDouble(bannerContent.primaryImage.aspectRatio);
            }
        }
        return d;
    }

    @Override
    public CarouselPagerAdapter getPagerAdapter(WidgetHost widgetHost, String str, List<ValueWrapper<BaseComponent>> list, CarouselConfig carouselConfig) {
        return new ImageTextCarouselPagerAdapter(widgetHost, this, this, str, list, carouselConfig);
    }

    @Override
    public void updateCarouselConfig(CarouselConfig carouselConfig, int i) {
        if (carouselConfig.paddingLeft != 0) {
            carouselConfig.paddingLeft = carouselConfig.pageMargin;
        }
        carouselConfig.paddingRight = 0;
        carouselConfig.scale = ((float) carouselConfig.itemWidth) / ((float) (carouselConfig.width - carouselConfig.paddingLeft));
    }

    @Override
    public void updatePadding(CarouselConfig carouselConfig, int i, int i2) {
        int i3;
        int i4;
        if (i < 0 || i >= i2 - carouselConfig.getNumOfModuleInScreen()) {
            i3 = carouselConfig.paddingRight;
            i4 = carouselConfig.paddingLeft;
        } else {
            i3 = carouselConfig.paddingLeft;
            i4 = carouselConfig.paddingRight;
        }
        setPadding(i3, carouselConfig.paddingTop, i4, carouselConfig.paddingBottom);
    }

}

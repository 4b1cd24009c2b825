/*
 * Picks and validates banner widgets by item count. One ListSection entry maps to id 17 and
 * SingleBannerWidget; more than one maps to id 18 and BannerCarouselWidget. getId and validateData
 * apply the same count rule, so the widget chosen and the validator run agree.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import java.util.List;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.model8.BaseEntity;
import app.model8.ListSection;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.banner.BannerCarouselWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.banner.SingleBannerWidget;

public class BannerWidgetGenerator extends WidgetGenerator {

    public BannerWidgetGenerator() {
        super(new int[]{17, 18}, "BANNER");
    }

    @Override
    public Widget createWidget(int id) {
        switch (id) {
            case 17:
                return new SingleBannerWidget();
            case 18:
            // Any id other than 17, including the 0 that getId returns for empty data, falls
            // through to the carousel.
            default:
                return new BannerCarouselWidget();
        }
    }

    @Override
    public int getId(WidgetDetails widgetDetails, String pageSource) {
        ResponseDataEvent responseDataEvent = widgetDetails.getData_();
        if (responseDataEvent != null) {
            BaseEntity baseEntity = responseDataEvent.data;
            if (baseEntity != null) {
                // The entity is cast to ListSection, so an entity of any other type fails here.
                List items = ((ListSection) baseEntity).entries;
                if (items != null && items.size() > 0) {
                    if (items.size() == 1) {
                        return 17;
                    } else {
                        return 18;
                    }
                }
            }
        }
        // A missing response, a null entity or an empty entry list all end here.
        return 0;
    }

    @Override
    public boolean validateData(String id, BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData, String widgetViewType, String pageContext) {
        List items = null;
        // A null entity leaves items null, so validation returns false.
        if (baseEntity != null) {
            items = ((ListSection) baseEntity).entries;
        }
        if (items != null && !items.isEmpty()) {
            if (items.size() == 1) {
                return new SingleBannerWidget().validateData(baseEntity, valueWrapper, productPageData);
            } else {
                return new BannerCarouselWidget().validateData(baseEntity, valueWrapper, productPageData);
            }
        }
        return false;
    }
}

/*
 * Selects one of six carousel or banner widgets from the theme in the widget attributes and the
 * number of entries in the data. getId turns the theme into an id, and createWidget maps each id
 * to its widget class. validateData picks its validator from the viewType argument instead of the
 * theme. With the same string in both, a LEFT_ALIGN_DOTS_BELOW_CONTENT list of several entries is
 * built as a CenteredCarouselWidget but validated with FixedPeekCarouselWidget's rules.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import android.text.TextUtils;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.model8.BaseEntity;
import app.model8.ListSection;
import app.ui.BaseComponent;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.banner.BannerWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.CenteredCarouselWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.CircleIndicatorCarouselWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.DefaultRichCarouselWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.FixedPeekCarouselWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.TouchScrollCarouselWidget;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

public class RichCarouselWidgetGenerator extends WidgetGenerator {

    public RichCarouselWidgetGenerator() {
        super(new int[]{54, 55, 56, 138, 139, 176}, "RICH_CAROUSEL");
    }

    @Override
    public Widget createWidget(int id) {
        // Id 0, which getId returns when there is no data, and any other unlisted id produce an
        // EmptyWidget.
        switch (id) {
            case 54:
                return new FixedPeekCarouselWidget();
            case 55:
                return new DefaultRichCarouselWidget();
            case 56:
                return new BannerWidget();
            case 138:
                return new CenteredCarouselWidget();
            case 139:
                return new CircleIndicatorCarouselWidget();
            case 176:
                return new TouchScrollCarouselWidget();
            default:
                return new EmptyWidget();
        }
    }

    @Override
    public int getId(WidgetDetails widgetDetails, String viewType) {
        ProductPageData widgetAttributes = widgetDetails.getWidget_attributes();
        ResponseDataEvent dataEvent = widgetDetails.getData_();
        // Without response data the method returns 0 before the theme is read.
        if (dataEvent != null) {
            String theme = widgetAttributes != null ? widgetAttributes.theme : null;
            // A null theme, or null widget attributes, gives the fixed-peek id 54.
            if (theme != null) {
                theme = theme.toUpperCase();
                switch (theme) {
                    case "LEFT_ALIGN_VIEW":
                    case "LEFT_ALIGN_DOTS_BELOW_CONTENT": {
                        // The list comes from the inherited getWidgetDataList helper; with one
                        // entry the carousel becomes a plain banner (56).
                        List<ValueWrapper<BaseComponent>> modelList = getWidgetDataList(dataEvent);
                        if (!StringUtils.isNullOrEmpty(modelList)) {
                            if (modelList.size() == 1) {
                                return 56;//banner
                            } else {
                                // With two or more entries, the dots-below theme gives 138 and
                                // plain left-align gives 54.
                                if ("LEFT_ALIGN_DOTS_BELOW_CONTENT".equals(theme.toUpperCase()))
                                    return 138;
                                else return 54;
                            }
                        }
                    }
                    // Reached only when the left-align list is null or empty, so the method goes
                    // on to return 55.
                    break;
                    case "CENTER_CYCLIC_VIEW":
                        return 55;//default RichCarousel
                    case "LEFT_ALIGN_VIEW_PEEK":
                        return 176;
                    case "CENTER_CYCLIC_DOTS_ON_CONTENT":
                        return 139;
                    // Any other theme, such as an unrecognised string, uses the fixed-peek layout
                    // 54.
                    default:
                        return 54;//default FixedPeekCarouselWidget
                }
                return 55;//default RichCarousel
            }
            return 54;//default FixedPeekCarouselWidget
        }
        return 0;
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Matches on the upper-cased viewType; a null or empty one skips to the fixed-peek check
        // at the end.
        if (!TextUtils.isEmpty(viewType)) {
            viewType = viewType.toUpperCase();
            switch (viewType) {
                case "LEFT_ALIGN_VIEW":
                case "LEFT_ALIGN_DOTS_BELOW_CONTENT": {
                    // A non-null entity is cast to ListSection; one entry validates as a banner
                    // and several validate as a fixed-peek carousel.
                    List<ValueWrapper<BaseComponent>> modelList = baseEntity != null ? ((ListSection) baseEntity).entries : null;
                    if (!StringUtils.isNullOrEmpty(modelList)) {
                        return (modelList.size() == 1) ?
                                new BannerWidget().validateData(baseEntity, headerWrapper, productPageData) :
                                new FixedPeekCarouselWidget().validateData(baseEntity, headerWrapper, productPageData);
                    } else {
                        // A null entity or an empty list goes to DefaultRichCarouselWidget, which
                        // matches getId returning 55 for an empty left-align list.
                        return new DefaultRichCarouselWidget().validateData(baseEntity, headerWrapper, productPageData);
                    }
                }
                case "CENTER_CYCLIC_VIEW":
                case "CENTER_CYCLIC_DOTS_ON_CONTENT":
                    // Both centre cyclic view types share the default rich carousel's rules,
                    // although getId builds a CircleIndicatorCarouselWidget for the
                    // dots-on-content theme.
                    return new DefaultRichCarouselWidget().validateData(baseEntity, headerWrapper, productPageData);
            }
        }
        // Covers LEFT_ALIGN_VIEW_PEEK and every other view type.
        return new FixedPeekCarouselWidget().validateData(baseEntity, headerWrapper, productPageData);
    }
}

/*
 * Chooses between a single-button footer and a dynamic-buttons footer by counting the entries in
 * the widget's data. getId delegates to resolveId, which returns 85 for exactly two entries and 82
 * otherwise. createWidget maps 85 to DynamicButtonsWidget and every other id to ButtonWidget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.model8.BaseEntity;
import app.model8.ListSection;
import app.ui.BaseComponent;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ButtonWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.DynamicButtonsWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

import java.util.List;

public class ButtonFooterWidgetGenerator extends WidgetGenerator{

    public ButtonFooterWidgetGenerator() {
        super(new int[]{82, 85}, "BUTTON_FOOTER");
    }

    @Override
    public Widget createWidget(int id) {
        return id == 85 ? new DynamicButtonsWidget() : new ButtonWidget();
    }

    /**
     * A non-null data entity is cast to ListSection, so an entity of any other type makes the cast
     * throw ClassCastException.
     */
    private int resolveId(WidgetDetails widgetDetails){
        ResponseDataEvent data = widgetDetails.getData_();
            if (data != null) {
                BaseEntity section = data.data;
                if (section != null) {
                    List<ValueWrapper<BaseComponent>> components = ((ListSection) section).entries;
                    // A null entries list counts as zero, so 0, 1 or 3 entries all give 82.
                    int size = components != null ? components.size() : 0;
                    if (size == 2)
                        return 85;//dynamic buttons widget
                    return 82;//button widget
                }
            }
        return 82;//button widget
    }

    @Override
    public int getId(WidgetDetails widgetDetails, String viewType) {
        return resolveId(widgetDetails);
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Accepts any data without checks, whichever button widget is chosen.
        return true;
    }
}

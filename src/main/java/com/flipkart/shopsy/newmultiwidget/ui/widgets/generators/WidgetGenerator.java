/*
 * Base class for each generator shown here. A subclass registers one or more integer view types
 * under a serialized name, builds a Widget for a given view type and decides whether a payload can
 * be shown. getId must return one of the registered types; the default version works only for
 * generators with a single type.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.event.ResponseDataEvent;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.model8.ListSection;
import app.ui.BaseComponent;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

import java.util.List;

public abstract class WidgetGenerator {

    protected final int[] types;
    private final String serializedName;


    protected WidgetGenerator(int type, String serializedName) {
        this.types = new int[]{type};
        this.serializedName = serializedName;
    }


    /**
     * Keeps the caller's array itself rather than a copy. getTypes hands out that same array, so
     * changing it changes this generator.
     */
    protected WidgetGenerator(int[] types, String serializedNames) {
        this.types = types;
        this.serializedName = serializedNames;
    }


    public abstract Widget createWidget(int viewType);


    public int getId(WidgetDetails details, String pageSource) {
        // With exactly one type, for example {81}, that type is the answer. Generators with
        // several types must override this method, or it throws at runtime.
        if (types != null && types.length == 1) {
            return types[0];
        }

        throw new RuntimeException("Please override getId() (and not call super) " +
                "to return a single Id from amongst ");
    }

    public String getSerializedNames() {
        return serializedName;
    }

    public int[] getTypes() {
        return types;
    }


    public abstract boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext);


    public List<ValueWrapper<BaseComponent>> getWidgetDataList(ResponseDataEvent pageData) {
        if (pageData != null) {
            // The cast assumes the payload is a ListSection; any other type throws
            // ClassCastException. A null pageData, data or entries list gives null, not an empty
            // list.
            ListSection listSection = (ListSection) pageData.data;
            if (listSection != null && listSection.entries != null) {
                return listSection.entries;
            }
        }

        return null;
    }


}

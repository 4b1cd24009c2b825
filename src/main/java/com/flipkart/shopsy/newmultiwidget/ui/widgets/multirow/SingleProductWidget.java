/*
 * Shows one product card from the widget's data. createView inflates the single-product layout and
 * builds one holder on containerSingleProduct. fillRows binds only the first data entry, using
 * this widget's own product image size. validateData rejects data whose list is null or empty, and
 * fillRows repeats the empty check.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;
import app.cart.model.ProductPageData;

import app.model4.WidgetHeader;
import app.ui.BaseComponent;

import app.model8.BaseEntity;

import wrapper.ValueWrapper;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.PmuWidgetBase;

import java.util.List;

/**
 * A product widget that shows the first product of its data list in a single row view
 */
public class SingleProductWidget extends PmuWidgetBase {
    /**
     * Null until createView runs, which is why fillRows checks it.
     */
    private com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.RowViewHolder rowHolder;

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        setUpTitle(rootView);
        rowHolder = new RowViewHolder(rootView.findViewById(R.id.containerSingleProduct));
        // The widget itself handles the card's clicks.
        rowHolder.setOnClickListner(SingleProductWidget.this);
        return rootView;
    }

    @Override
    protected void fillRows(WidgetHost host, List<ValueWrapper<BaseComponent>> widgetDataList, int rowCount) {
        // rowCount is not used: at most the first entry is bound, whatever the count.
        if (widgetDataList.isEmpty() || rowHolder == null) return;
        Context context = getContext();
        Resources resources = context.getResources();
        // These dimensions, not the price-list ones used by MultiRowWidget, set the image request
        // size, truncated to whole pixels.
        int productWidth = (int) resources.getDimension(R.dimen.single_product_widget_product_width);
        int productHeight = (int) resources.getDimension(R.dimen.single_product_widget_product_height);
        ValueWrapper<BaseComponent> responseValueWrapper = widgetDataList.get(0);
        rowHolder.fillRow(context, host, responseValueWrapper, 0, SingleProductWidget.this, productWidth, productHeight);
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData pageData) {
        // Accepts the data only when getWidgetDataList yields a non-empty list. header and
        // pageData are not consulted.
        List<ValueWrapper<BaseComponent>> dataList = getWidgetDataList(data);
        return dataList != null && !dataList.isEmpty();
    }

    @Override
    protected int getMaxSupportedRows() {
        // One row, matching the single holder built in createView.
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_product_widget;
    }
}

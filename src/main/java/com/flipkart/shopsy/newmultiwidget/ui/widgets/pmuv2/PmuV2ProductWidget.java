/*
 * Shows a single product card under a title. createView inflates the layout, sets up the title,
 * wraps the product_item view in one ProductCardHolder and routes that card's clicks to this
 * widget. fillRows then binds only the first data entry into that holder, using the recommendation
 * card dimensions as the image size. validateData accepts data only when its widget data list is
 * non-null and non-empty.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import app.cart.model.ProductPageData;

import java.util.List;

import app.model4.WidgetHeader;
import app.model4.BaseModel;

import app.model8.BaseEntity;

import wrapper.ValueWrapper;

public class PmuV2ProductWidget extends PmuBaseWidget {
    private ProductCardHolder rowHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.vp_pmu_v2_product_widget;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }

    @Override
    protected void fillRows(WidgetHost multiWidgetHost, List<ValueWrapper<BaseModel>> widgetDataList, int position) {
        // Skips binding when createView has not built the holder yet or the list is empty; entries
        // after index 0 are never shown.
        if (rowHolder != null && !widgetDataList.isEmpty()) {
            Context context = getContext();
            Resources resources = context.getResources();
            // The dimensions are truncated to whole pixels and passed to the holder as the
            // requested image width and height.
            int width = (int) resources.getDimension(R.dimen.recommendations_product_item_card_width);
            int height = (int) resources.getDimension(R.dimen.recommendations_product_item_card_height);
            rowHolder.fillRow(context, multiWidgetHost, widgetDataList.get(0), 0, this, width, height);
        }
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> widgetHeader, ProductPageData widgetAttributes) {
        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(data);
        return widgetDataList != null && !widgetDataList.isEmpty();
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        setUpTitle(rootView);
        rowHolder = new ProductCardHolder(rootView.findViewById(R.id.product_item));
        rowHolder.setOnClickListner(this);
        return rootView;
    }
}

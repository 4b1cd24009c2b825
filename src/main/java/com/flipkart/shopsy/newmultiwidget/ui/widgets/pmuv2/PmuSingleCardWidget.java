/*
 * Shows a single product card under a title, using at most one row of data. The card holder only
 * exists after createView has inflated the layout, so fillRows does nothing before that. When
 * filled, the card is sized from dimension resources, and the widget itself handles clicks on the
 * card. Data counts as valid only when the widget data yields a non-null, non-empty list, so an
 * empty list is turned away before any rows are filled.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import app.cart.model.ProductPageData;

import app.model4.WidgetHeader;
import app.ui.BaseComponent;

import app.model8.BaseEntity;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import java.util.List;

import wrapper.ValueWrapper;

public class PmuSingleCardWidget extends PmuWidgetBase {

    private ProductCardHolder productHolder;

    @Override
    public View createView(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        rootView = inflater.inflate(getLayoutId(), viewGroup, false);
        setUpTitle(rootView);
        productHolder = new ProductCardHolder(rootView.findViewById(R.id.product_view_holder));
        // The widget itself is the card's click listener, so a card click goes to this class's
        // onClick.
        productHolder.setOnClickListner(this);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_product_widget;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }

    @Override
    protected void fillRows(WidgetHost host, List<ValueWrapper<BaseComponent>> rows, int widgetPosition) {
        // The null check covers fillRows running before createView. The empty check avoids
        // rows.get(0) failing on an empty list.
        if (productHolder != null && !rows.isEmpty()) {
            Context context = getContext();
            Resources resources = context.getResources();
            // getDimension returns pixels as a float, and the int cast truncates it, so 120.75
            // becomes 120.
            int width = (int) resources.getDimension(R.dimen.single_product_widget_product_width);
            int height = (int) resources.getDimension(R.dimen.single_product_widget_product_height);
            // Only the first row is shown, at index 0, even when more rows are supplied.
            productHolder.fillRow(context, host, rows.get(0), 0, this, width, height);
        }
    }

    @Override
    public boolean validateData(BaseEntity widgetData, ValueWrapper<WidgetHeader> widgetHeader, ProductPageData pageData) {
        List<ValueWrapper<BaseComponent>> widgetDataList = getWidgetDataList(widgetData);
        return widgetDataList != null && !widgetDataList.isEmpty();
    }
}

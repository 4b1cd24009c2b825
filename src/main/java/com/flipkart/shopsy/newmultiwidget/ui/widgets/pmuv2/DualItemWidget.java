/*
 * Shows the first two entries of a widget's component list side by side, each in a
 * ProductCardHolder bound to the left and right cards of the inflated layout. createView must
 * build the holders before data is bound, because fillRows does nothing while either holder is
 * null. The base bindData passes the list to fillRows, and both cards get the same margin and
 * width dimensions. On recycle, the base state is reset first and then each holder is released.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;
import app.cart.model.ProductPageData;

import app.ui.BaseComponent;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;
import app.model8.ListSection;

import wrapper.ValueWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import java.util.List;

public class DualItemWidget extends PmuWidgetBase {
    private ProductCardHolder firstItem, secondItem;

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        rootView = inflater.inflate(getLayoutId(), parent, false);
        setUpTitle(rootView);

        firstItem = new ProductCardHolder(rootView.findViewById(R.id.left_big_card));
        // Both cards send their clicks to this widget.
        firstItem.setOnClickListner(this);
        secondItem = new ProductCardHolder(rootView.findViewById(R.id.right_big_card));
        secondItem.setOnClickListner(this);

        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dual_item_widget;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }

    @Override
    protected void fillRows(WidgetHost viewHost, List<ValueWrapper<BaseComponent>> widgetData, int rowCount) {
        // Fewer than two entries, or a call before createView has built the holders, leaves the
        // cards untouched instead of failing on get(1) or a null holder.
        if(widgetData.size() < 2 || firstItem == null || secondItem == null)
            return;

        Context context = getContext();
        int margin = (int) (getContext().getResources().getDimension(R.dimen.dual_item_widget_margin));
        int width = (int) (getContext().getResources().getDimension(R.dimen.dual_item_widget_width));

        // Positions 0 and 1 tell each card its index. Margin and width are float pixel dimensions
        // truncated to int.
        firstItem.fillRow(context, viewHost, widgetData.get(0), 0, this, margin, width);
        secondItem.fillRow(context, viewHost, widgetData.get(1), 1, this, margin, width);
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if(null != firstItem) {
            firstItem.onRecycled(getContext());
        }
        if(null != secondItem) {
            secondItem.onRecycled(getContext());
        }
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> widgetHeader, ProductPageData widgetAttributes) {
        ListSection section = data instanceof ListSection ? (ListSection) data : null;
        // Only a ListSection with at least two entries passes. Null, any other entity type, a null
        // entries list or a shorter list all fail.
        return section != null && section.entries != null && section.entries.size() >= 2;
    }

}

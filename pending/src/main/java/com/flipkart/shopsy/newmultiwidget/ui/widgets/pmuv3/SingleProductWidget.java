/*
 * Shows a single product card. createView inflates the layout and wraps the product_row child in a
 * RowHolder whose clicks go to this widget, and fillRows binds only the first model in the list,
 * ignoring drawCount. validateData accepts the widget only when its data list is non-null and
 * non-empty, which matches fillRows' early return on an empty list.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv3;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.PmuBaseWidget;

import app.model4.BaseModel;
import app.model4.WidgetHeader;
import app.cart.model.ProductPageData;
import wrapper.ValueWrapper;
import app.model8.BaseEntity;

import java.util.List;

public class SingleProductWidget extends PmuBaseWidget {
    /**
     * Null until createView runs; fillRows checks for that.
     */
    private RowHolder row;

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater;
        inflater = LayoutInflater.from(parent.getContext());
        rootView = inflater.inflate(getLayoutId(), parent, false);
        setUpTitle(rootView);
        row=new RowHolder(rootView.findViewById(R.id.product_row));
        row.setOnClickListner(this);
        return rootView;
    }

    @Override
    protected void fillRows(WidgetHost host, List<ValueWrapper<BaseModel>> widgetData, int drawCount) {
        // Unlike the multi-row widget, drawCount is not checked, so any list with at least one
        // entry draws entry 0.
        if(widgetData.isEmpty() || row==null){
            return;
        }

        Context context = getContext();
        Resources resources = context.getResources();
        // These dimension resources differ from the multi-row widget's and are passed as the row's
        // size and image size.
        int basePadding = (int) resources.getDimension(2131165977);
        int sizeShift = (int) resources.getDimension(2131165978);
        row.fillRow(context,host,widgetData.get(0),0,this,basePadding,sizeShift);
    }

    @Override
    protected int getLayoutId() {
        return 2131624609;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> firmlyTypedWidgetHeader, ProductPageData widgetAttributes) {
        List<ValueWrapper<BaseModel>> data_ = getWidgetDataList(data);
        return data_ != null && !data_.isEmpty();
    }
}

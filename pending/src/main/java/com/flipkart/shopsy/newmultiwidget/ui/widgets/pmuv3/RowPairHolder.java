/*
 * Pairs two RowHolders, found by the product_1 and product_2 ids inside one view, and forwards
 * fill, recycle and click-listener calls to both. fill binds modelOne at position 0 and modelTwo
 * at position 1, and each forward checks its holder for null first.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv3;

import android.content.Context;
import android.view.View;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class RowPairHolder {
    private RowHolder first;
    private RowHolder second;

    RowPairHolder(View v) {
        first = new RowHolder(v.findViewById(R.id.product_1));
        second = new RowHolder(v.findViewById(R.id.product_2));
    }

    /**
     * Positions are fixed at 0 and 1 for the impression events, whatever the pair's place in a
     * list.
     */
    public void fill(Context context, WidgetHost widgetHost, ValueWrapper<BaseModel> modelOne, ValueWrapper<BaseModel> modelTwo, TrackableWidget widget, int size, int imageSize) {
        if (first != null) {
            first.fillRow(context, widgetHost, modelOne, 0, widget, size, imageSize);
        }
        if (second != null) {
            second.fillRow(context, widgetHost, modelTwo, 1, widget, size, imageSize);
        }
    }

    public void onRecycled(Context context) {
        if (first != null) {
            first.onRecycled(context);
        }

        if (second != null) {
            second.onRecycled(context);
        }
    }

    protected void setOnClickListener(View.OnClickListener listener) {
        if (first != null) {
            first.setOnClickListner(listener);
        }

        if (second != null) {
            second.setOnClickListner(listener);
        }
    }
}

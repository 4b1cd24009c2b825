/*
 * Pairs two ProductCardHolders, for the first_row and second_row views of one container, so a
 * caller can fill, recycle and wire clicks for both cards with one call. fill gives each card a
 * fixed position, 0 for the first and 1 for the second, and ProductCardHolder records that
 * position in each card's impression tag.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import android.content.Context;
import android.view.View;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import wrapper.ValueWrapper;
import app.model4.BaseModel;

class PmuV2RowsHolder {
    private ProductCardHolder firstRow;
    private ProductCardHolder secondRow;

    PmuV2RowsHolder(View v) {
        firstRow = new ProductCardHolder(v.findViewById(R.id.first_row));
        secondRow = new ProductCardHolder(v.findViewById(R.id.second_row));
    }

    public void fill(Context context, WidgetHost multiWidgetHost, ValueWrapper<BaseModel> first, ValueWrapper<BaseModel> second, TrackableWidget trackableWidget, int rukminiPixelWidth, int rukminiPixelHeight) {
        firstRow.fillRow(context, multiWidgetHost, first, 0, trackableWidget, rukminiPixelWidth, rukminiPixelHeight);
        secondRow.fillRow(context, multiWidgetHost, second, 1, trackableWidget, rukminiPixelWidth, rukminiPixelHeight);
    }

    /**
     * Releases each card's image load target through ProductCardHolder.onRecycled.
     */
    public void onRecycled(Context context) {
        firstRow.onRecycled(context);
        secondRow.onRecycled(context);
    }

    protected void setOnClickListener(View.OnClickListener clickListener) {
        firstRow.setOnClickListner(clickListener);
        secondRow.setOnClickListner(clickListener);
    }
}

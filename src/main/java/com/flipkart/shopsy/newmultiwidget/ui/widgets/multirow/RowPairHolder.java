/*
 * Binds two product cards under one container, card_left as row 0 and card_right as row 1. It
 * forwards filling, recycling and click listeners to both cards. Each holder is checked for null
 * before every use.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;
import app.ui.BaseComponent;

import wrapper.ValueWrapper;

import android.content.Context;
import android.view.View;

import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

//Holds a pair of row view holders inside one container
public class RowPairHolder {
    private RowViewHolder firstRow;
    private RowViewHolder secondRow;

    /**
     * Both holders are built as soon as the pair is created, from the card views found in the
     * given container.
     */
    RowPairHolder(View container) {
        firstRow = new RowViewHolder(container.findViewById(R.id.card_left));
        secondRow = new RowViewHolder(container.findViewById(R.id.card_right));
    }

    /**
     * first fills row 0 and second fills row 1. Both rows get the same tracking widget and image
     * request size, and the int sizes widen to fillRow's float parameters.
     */
    public void fill(Context context, WidgetHost widgetHost, ValueWrapper<BaseComponent> first, ValueWrapper<BaseComponent> second, TrackableWidget trackableWidget, int pmuImageRequestWidth, int pmuImageRequestHeight) {
        if (firstRow != null)
            firstRow.fillRow(context, widgetHost, first, 0, trackableWidget, pmuImageRequestWidth, pmuImageRequestHeight);
        if (secondRow != null)
            secondRow.fillRow(context, widgetHost, second, 1, trackableWidget, pmuImageRequestWidth, pmuImageRequestHeight);
    }

    /**
     * Recycles both cards with the same context.
     */
    public void onRecycled(Context context) {
        if (firstRow != null)
            firstRow.onRecycled(context);
        if (secondRow != null)
            secondRow.onRecycled(context);
    }

    /**
     * One listener is shared by both cards.
     */
    protected void setOnClickListener(View.OnClickListener listener) {
        if (firstRow != null)
            firstRow.setOnClickListner(listener);
        if (secondRow != null)
            secondRow.setOnClickListner(listener);
    }
}

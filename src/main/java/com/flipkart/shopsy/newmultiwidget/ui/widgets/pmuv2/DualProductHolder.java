/*
 * Drives two product cards as one unit, holding a left and a right card found in a shared root
 * view. A fill, recycle or click-listener call on the pair is forwarded to both cards in the same
 * way. Only the product and the index differ between the two cards.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import app.ui.BaseComponent;

import android.content.Context;
import android.view.View;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import wrapper.ValueWrapper;

class DualProductHolder {
    private ProductCardHolder leftHolder;
    private ProductCardHolder rightHolder;

    /**
     * The root view must contain both left_product and right_product views, since each card is
     * built from one of them.
     */
    DualProductHolder(View rootView) {
        leftHolder = new ProductCardHolder(rootView.findViewById(R.id.left_product));
        rightHolder = new ProductCardHolder(rootView.findViewById(R.id.right_product));
    }

    /**
     * The left card gets index 0 and the right card gets index 1. Both use the same width and
     * height.
     */
    public void fill(Context context, WidgetHost host, ValueWrapper<BaseComponent> leftProduct, ValueWrapper<BaseComponent> rightProduct, TrackableWidget widget, int width, int height) {
        leftHolder.fillRow(context, host, leftProduct, 0, widget, width, height);
        rightHolder.fillRow(context, host, rightProduct, 1, widget, width, height);
    }

    public void onRecycled(Context context) {
        leftHolder.onRecycled(context);
        rightHolder.onRecycled(context);
    }

    /**
     * One listener is shared by both cards, so the handler must use the clicked view to tell them
     * apart.
     */
    protected void setOnClickListener(View.OnClickListener onClickListener) {
        leftHolder.setOnClickListner(onClickListener);
        rightHolder.setOnClickListner(onClickListener);
    }
}

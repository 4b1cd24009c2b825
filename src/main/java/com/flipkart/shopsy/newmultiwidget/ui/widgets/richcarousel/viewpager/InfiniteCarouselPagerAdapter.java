/*
 * Repeats the items across a fixed run of pages so the carousel can keep scrolling: more than one
 * item yields 100 pages, each mapped back to an item by modulo.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager;

import android.view.View.OnClickListener;

import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import java.util.List;

import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class InfiniteCarouselPagerAdapter extends ImageTextCarouselPagerAdapter {
    public InfiniteCarouselPagerAdapter(WidgetHost widget, OnClickListener clickListener, TrackableWidget tracker, String widgetId, List<? extends ValueWrapper<? extends BaseModel>> items, CarouselConfig styleObject) {
        super(widget, clickListener, tracker, widgetId, items, styleObject);
    }

    private int getItemCount() {
        return items.size();
    }

    @Override
    public int getAbsolutePosition(int position) {
        // With 3 items, page 7 maps to item 1. getCount returns 0 for an empty list, so no
        // position ever reaches this division.
        return position % getItemCount();
    }

    @Override
    public int getCount() {
        if (items == null || items.isEmpty())
            return 0;
        if (items.size() == 1)
            return 1;
        return 100;
    }
}

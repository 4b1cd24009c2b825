/*
 * Pages through image-text items in groups of style.itemsPerScreen, laying out each group as one
 * horizontal row built from the parent class's item views.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import java.util.List;

import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class GridCarouselPagerAdapter extends ImageTextCarouselPagerAdapter {

    public GridCarouselPagerAdapter(WidgetHost widget, OnClickListener clickListener, TrackableWidget tracker, String widgetId, List<? extends ValueWrapper<? extends BaseModel>> items, CarouselConfig styleObject) {
        super(widget, clickListener, tracker, widgetId, items, styleObject);
    }

    @Override
    public int getCount() {
        // Uses ceiling division: 7 items at 3 per screen give 2 full pages plus 1 for the
        // remainder, so 3 pages. itemsPerScreen must be nonzero.
        int size = items.size() / style.itemsPerScreen;
        return items.size() % style.itemsPerScreen != 0 ? size + 1 : size;
    }

    @Override
    protected View getLayout(ViewGroup parent, int position) {
        LinearLayout container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The row's height follows its items.
        container.setLayoutParams(new LinearLayout.LayoutParams(style.width, ViewGroup.LayoutParams.WRAP_CONTENT));
        int j = 0;
        // Page p covers items p*k to p*k+k-1 and stops early at the end of the list: with 7 items
        // and k of 3, page 2 holds only item 6.
        for (int i = position * style.itemsPerScreen; i < items.size() && j < style.itemsPerScreen; i++) {
            View view = getImageTextItemView(container, i);
            // The cast holds because each item is inflated against this LinearLayout, which
            // supplies LinearLayout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.setMargins(style.marginLeft, style.marginTop, style.marginRight, style.marginBottom);
            view.setLayoutParams(params);
            container.addView(view);
            j++;
        }
        return container;
    }
}

/*
 * Splits the inherited items into pages of style.itemsPerScreen and builds each page as one
 * horizontal row of item views. getCount and getLayout must use the same itemsPerScreen, so page
 * indices map onto item ranges without gaps, and itemsPerScreen must be above zero for the
 * division.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager;

import app.model4.BaseModel;
import wrapper.ValueWrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import java.util.List;

/**
 * Puts several items side by side on each page, style.itemsPerScreen at a time.
 */
public class PagedCarouselPagerAdapter extends ImageTextCarouselPagerAdapter {

    public PagedCarouselPagerAdapter(WidgetHost widget, View.OnClickListener clickListener,
                                     TrackableWidget impressionTracker, String paginationImageUrl,
                                     List<? extends ValueWrapper<? extends BaseModel>> items, CarouselConfig config) {
        super(widget, clickListener, impressionTracker, paginationImageUrl, items, config);
    }

    @Override
    public int getCount() {
        // Rounds up: 7 items at 3 per screen gives 2, then 3 pages once the remainder of 1 is
        // counted; an empty list gives 0 pages.
        int paginationCount = items.size()/style.itemsPerScreen;
        if(items.size()%style.itemsPerScreen != 0) paginationCount++;
        return paginationCount;
    }

    @Override
    protected View getLayout(ViewGroup container, int page) {
        LinearLayout imageTextLayout = new LinearLayout(container.getContext());
        imageTextLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row takes style.width, while its height follows the tallest child.
        imageTextLayout.setLayoutParams(new LinearLayout.LayoutParams(style.width, LinearLayout.LayoutParams.WRAP_CONTENT));

        int count = 0;
        // Page p covers items p*itemsPerScreen onward. It stops at itemsPerScreen children or at the
        // list end.
        for (int i = page * style.itemsPerScreen; i < items.size() && count < style.itemsPerScreen; i++, count++) {
            View child = getImageTextItemView(imageTextLayout, i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)child.getLayoutParams();
            // Overrides the width the item view came with, so each item keeps its natural width
            // inside the row.
            layoutParams.width=LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.setMargins(style.marginLeft, style.marginTop, style.marginRight,
                    style.marginBottom);

            child.setLayoutParams(layoutParams);
            imageTextLayout.addView(child);
        }
        return imageTextLayout;
    }

}

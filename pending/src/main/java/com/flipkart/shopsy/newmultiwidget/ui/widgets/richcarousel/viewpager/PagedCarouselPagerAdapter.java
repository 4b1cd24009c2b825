package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager;

import app.ui.BaseComponent;
import wrapper.ValueWrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import java.util.List;

/**
 * Puts several items side by side on each page, config.itemsPerScreen at a time.
 */
public class PagedCarouselPagerAdapter extends ImageTextCarouselPagerAdapter {

    public PagedCarouselPagerAdapter(WidgetHost widget, View.OnClickListener clickListener,
                                     TrackableWidget impressionTracker, String paginationImageUrl,
                                     List<ValueWrapper<BaseComponent>> items, CarouselConfig config) {
        super(widget, clickListener, impressionTracker, paginationImageUrl, items, config);
    }

    @Override
    public int getCount() {
        // Rounds up, so 7 items at 3 per page give 3 pages and the last holds one item.
        int paginationCount = items.size()/config.itemsPerScreen;
        if(items.size()%config.itemsPerScreen != 0) paginationCount++;
        return paginationCount;
    }

    @Override
    protected View getLayout(ViewGroup container, int page) {
        LinearLayout imageTextLayout = new LinearLayout(container.getContext());
        imageTextLayout.setOrientation(LinearLayout.HORIZONTAL);
        imageTextLayout.setLayoutParams(new LinearLayout.LayoutParams(config.width, LinearLayout.LayoutParams.WRAP_CONTENT));

        int count = 0;
        // Page p covers items p*itemsPerScreen onward. It stops at itemsPerScreen children or at the
        // list end.
        for (int i = page * config.itemsPerScreen; i < items.size() && count < config.itemsPerScreen; i++, count++) {
            View child = getImageTextItemView(imageTextLayout, i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)child.getLayoutParams();
            // Width wraps the child's own size. The config margins then set the spacing between
            // children.
            layoutParams.width=LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.setMargins(config.marginLeft, config.marginTop, config.marginRight,
                    config.marginBottom);

            child.setLayoutParams(layoutParams);
            imageTextLayout.addView(child);
        }
        return imageTextLayout;
    }

}

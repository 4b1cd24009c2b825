/*
 * Shows up to three product cards stacked vertically under a title, with a divider after each
 * card. createView inflates the container, sets rootView and sets up the title area. bindData
 * applies layout details, binds the header and rebuilds the cards in the "main" layout from the
 * widget data list. Each card gets this widget as click listener and sends an impression. When the
 * data list or rootView is null, the widget collapses to zero height instead.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.model4.BaseModel;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmu.ProductCardView;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker;

import layout.LayoutDetails;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import java.util.List;

public class ProductListWidget extends BaseWidget {

    /**
     * Wraps one inflated card layout and a divider in a vertical viewability-tracking layout, so
     * the divider sits below the card. The divider spans the width, and its height comes from the
     * divider dimension.
     */
    private View createItemView(ViewGroup parent){
        LinearLayoutViewTracker linearLayoutViewTracker = new LinearLayoutViewTracker(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutViewTracker.setLayoutParams(layoutParams);
        linearLayoutViewTracker.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.product_card_list,parent,false);
        View divider = new View(getContext());
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getContext().getResources().getDimensionPixelSize(R.dimen.divider)));
        divider.setBackgroundColor(DrawableUtils.getColor(getContext(),R.color.divider_color));
        linearLayoutViewTracker.addView(linearLayout);
        linearLayoutViewTracker.addView(divider);
        return linearLayoutViewTracker;
    }
    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo widgetPageInfo, WidgetHost eventListener) {
        super.bindData(widgetData, widgetPageInfo, eventListener);
        LayoutDetails layoutDetails = widgetData.getLayout_details();
        applyLayoutDetailsToWidget(layoutDetails);
        // getDimension returns pixels as a float, and the int cast drops the fraction: 120.75
        // becomes 120.
        int minWidth = (int)getContext().getResources().getDimension(R.dimen.product_card_img);
        int maxWidth = (int)getContext().getResources().getDimension(R.dimen.product_card_width);
        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(widgetData);
        if(widgetDataList != null && rootView!=null){
            bindDataToTitle(widgetData.getWidget_header(),null,eventListener);
            LinearLayout l = rootView.findViewById(R.id.main);
            // Clearing first keeps a rebind of the same view from adding new cards after the old
            // ones.
            l.removeAllViews();
            int i = 0;
            int maxCards = 3; // Limit to 3 cards
            int totalCards = widgetDataList.size();
            // The card count is the smaller of 3 and the list size: 5 items give 3 cards, 2 give 2
            // and 0 give none, with the title still bound.
            for(i=0;i<maxCards && totalCards>i;i++){
                View view = createItemView(l);
                ProductCardView productCardView = new ProductCardView(getContext(),view,minWidth,maxWidth);
                productCardView.setOnClickListener(this);
                productCardView.setProductLayout(widgetDataList.get(i));
                // Impression positions are 1-based, so the first card reports 1.
                productCardView.sendContentImpressionEvent(this, widgetDataList.get(i),i+1);
                l.addView(view,i);
            }

        }
        else {
            View v = getView();
            if(v!=null){
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // The collapse runs only when the height is not already 0. A view already at
                // height 0 is left alone, including its visibility.
                if(layoutParams.height!=0){
                    layoutParams.height = 0;
                    v.setLayoutParams(layoutParams);
                    v.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout container = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_widget_container,parent,false);
        // Full width and wrap-content height replace whatever params the inflated container had.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(layoutParams);
        rootView = container;
        setUpTitle(container);
        return rootView;
    }

}

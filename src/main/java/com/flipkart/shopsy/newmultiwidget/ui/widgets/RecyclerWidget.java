/*
 * Shows a widget's list of components in a RecycleView placed under the widget title. createView
 * inflates the layout, sets up the title and adds the list view. Each bind with a non-empty list
 * builds a fresh MultiWidgetAdapter from the widget's header navigation data and attributes, then
 * attaches it. onViewRecycled drops the adapter so a later bind starts clean.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import app.ui.BaseComponent;
import app.model4.WidgetHeader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.cart.model.NavigationData;
import wrapper.ValueWrapper;
import app.database.WidgetDetails;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.RecycleView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.utils.MultiWidgetAdapter;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

public class RecyclerWidget extends BaseWidget {


    private RecycleView               recyclerView;
    private MultiWidgetAdapter        adapter;

    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo widgetPageInfo, WidgetHost host) {
            super.bindData(widgetData, widgetPageInfo,host);
            // For a null or empty list no adapter is built, and whatever adapter the field still
            // holds is attached again.
            List<ValueWrapper<BaseComponent>> dataList = getWidgetDataList(widgetData);
            if (!StringUtils.isNullOrEmpty(dataList)) {
                ValueWrapper<WidgetHeader> valueWrapper = widgetData.getWidget_header();
                applyLayoutDetailsToWidget(widgetData.getLayout_details());
                NavigationData ninetyNineMoreHeader = valueWrapper != null ? valueWrapper.navigationData : null;
                bindDataToTitle(valueWrapper,widgetData.getWidget_attributes(),host);
                // A new adapter is made on every non-empty bind, and this widget is passed in
                // twice.
                adapter = new MultiWidgetAdapter(getContext(), this, ninetyNineMoreHeader, 2, "", this, widgetData.getWidget_attributes(), false);
                adapter.addItems(dataList);
            }
            // Here the adapter can be null, which happens when the list is empty after a recycle.
            recyclerView.setAdapter(adapter);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
    }

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.n_multiwidget_recyclerview,parent,false);
        setUpTitle(linearLayout);
        // setUpTitle runs first; the header button is hidden for this widget whatever the data,
        // and the null check skips it when no button is set.
        if(headerButton != null){
            headerButton.setVisibility(View.GONE);
        }
        recyclerView = new RecycleView(parent.getContext(),"SMU");
        // Turning off nested scrolling stops the inner list from taking scroll gestures away from
        // the outer scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        linearLayout.addView(recyclerView);
        rootView = linearLayout;
        return linearLayout;
    }

    @Override
    public void onViewRecycled() {
        // The adapter is cleared before the base cleanup so an empty bind after a recycle cannot
        // reattach the old items.
        adapter = null;
        super.onViewRecycled();
    }

}

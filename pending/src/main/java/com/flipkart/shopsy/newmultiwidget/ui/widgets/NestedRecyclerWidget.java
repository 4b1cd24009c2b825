/*
 * Renders a widget's entries as a list inside a nested RecycleView placed under the widget title.
 * createView inflates the layout, sets up the title, hides the header button and appends a
 * RecycleView with nested scrolling off; bindData later builds a fresh MultiWidgetAdapter from the
 * entries and the header's action. createView has to run first, since bindData uses the
 * recyclerView it creates, and onViewRecycled drops the adapter so the next bind starts from a new
 * one.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.RecycleView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.MultiWidgetAdapter;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.database.WidgetDetails;
import wrapper.ValueWrapper;

import java.util.List;

import app.model4.BaseModel;
import app.model4.WidgetHeader;

public class NestedRecyclerWidget extends BaseWidget {
    private RecycleView recyclerView;
    private MultiWidgetAdapter adapter;

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(data, widgetPageInfo, host);
        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(data);
        if (!StringUtils.isNullOrEmpty(widgetDataList)) {
            ValueWrapper<WidgetHeader> widgetHeader = data.getWidget_header();
            applyLayoutDetailsToWidget(data.getLayout_details());
            // Stays null when there is no header, and the adapter is then built with no header
            // action.
            RenderableAction action = null;
            if(widgetHeader != null){
                action = widgetHeader.action;
            }
            bindDataToTitle(widgetHeader, data.getWidget_attributes(), host);
            adapter = new MultiWidgetAdapter(getContext(), this, action, 2, "", this, data.getWidget_attributes(),false);
            adapter.addItems(widgetDataList);
        }
        // Also runs when the entry list is empty; the field then still holds whatever adapter the
        // last bind left, or null after onViewRecycled.
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nested_recycler_layout,parent,false);
        LinearLayout v = (LinearLayout) rootView;
        setUpTitle(v);
        if(headerButton != null){
            headerButton.setVisibility(View.GONE);
        }
        recyclerView = new RecycleView(parent.getContext(),"SMU");
        recyclerView.setNestedScrollingEnabled(false);
        v.addView(recyclerView);
        this.rootView = v;
        return rootView;
    }

    @Override
    public void onViewRecycled() {
        adapter = null;
        super.onViewRecycled();
    }
}

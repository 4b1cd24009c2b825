/*
 * Binds the first two data items to two inflated DynamicButton views, reusing
 * ButtonWidget.bindButton. createView must run first to set the container and buttons that
 * bindData uses.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model4.BaseModel;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.sync.DynamicButton;

import java.util.List;

import app.database.WidgetDetails;
import wrapper.ValueWrapper;

public class DynamicButtonsWidget extends BaseWidget {
    private DynamicButton firstButton;
    private DynamicButton secondButton;
    private View container;

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost widgetContext) {
        super.bindData(widgetModel, widgetPageInfo, widgetContext);
        // Made visible before the data check, so with fewer than two items the widget still shows
        // its unbound buttons.
        container.setVisibility(View.VISIBLE);
        List<ValueWrapper<BaseModel>> dataList = getWidgetDataList(widgetModel);
        // Needs at least two items, and any items after the second are ignored.
        if (dataList == null || dataList.size() < 2)
            return;
        ButtonWidget.bindButton(dataList.get(0), firstButton);
        ButtonWidget.bindButton(dataList.get(1), secondButton);
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_dynamic_buttons, parent, false);
        this.container = view;
        this.firstButton = container.findViewById(R.id.first_button);
        this.secondButton = container.findViewById(R.id.second_button);
        rootView = view;
        // The root and both buttons send their clicks to this widget's click handler.
        rootView.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        return rootView;
    }

    /**
     * Names the same layout that createView inflates.
     */
    protected int getLayoutId() {
        return R.layout.widget_dynamic_buttons;
    }
}

/*
 * Renders a card widget whose items sit in a recycler list built from the widget response.
 * bindData first lets the base class bind, then sets the title from the header when present,
 * creates a new adapter and fills it through setItems. Padding and background overrides do
 * nothing, and elevation is moved from the given view onto recyclerView. onViewRecycled drops the
 * adapter before the base cleanup, so every later bindData starts with a freshly built one.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.cart.model.NavigationData;
import app.database.WidgetDetails;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.RecycleView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.MultiWidgetAdapter;

import java.util.List;

import layout.LayoutDetails;

import app.model4.BaseModel;

import wrapper.ValueWrapper;

public class OmuRecyclerWidget extends OmuBaseWidget {

    @Override
    public void bindData(WidgetDetails response, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(response, widgetPageInfo, widgetHost);
        // Stays null when the response has no header, and the adapter is then built with null
        // navigation data.
        NavigationData navigationData = null;
        widgetHeader = response.getWidget_header();
        if (widgetHeader != null) {
            navigationData = widgetHeader.navigationData;
            bindDataToTitle(widgetHeader, response.getWidget_attributes(),widgetHost);
        }
        // The adapter must exist before setItems runs, because items are only added when
        // adapter is non-null.
        adapter = new MultiWidgetAdapter(rootView.getContext(), this, navigationData, 0, null , this, response.getWidget_attributes(), true);
        List<ValueWrapper<BaseModel>> widgetData = getWidgetDataList(response);
        setItems(widgetData,response.getWidget_header());
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        if(subtitleText != null){
            // Letter spacing is in ems, so 0.1 adds a tenth of the text size between characters.
            subtitleText.setLetterSpacing(0.1f);
        }
        return view;
    }

    @Override
    public void setWidgetPadding(LayoutDetails model, View view) {
        // padding is intentionally not applied
    }

    @Override
    public void onViewRecycled() {
        // Cleared here because bindData always builds a new adapter, so no items from the old
        // binding carry over.
        adapter = null;
        super.onViewRecycled();
    }

    @Override
    protected void setWidgetBackground(LayoutDetails model, View view) {
        // background is intentionally not applied
    }


    @Override
    protected void setWidgetElevation(LayoutDetails model, View view) {
        // elevation goes on the list instead of the given view
        if(recyclerView != null){
            // Before createView has run, recyclerView is null and no elevation is applied.
            super.setWidgetElevation(model, recyclerView);
        }
    }

    @Override
    protected LinearLayout useXmlLayout(ViewGroup parent) {
        // The cast needs the root of omu_recycler_widget to be a LinearLayout; passing false lets
        // the caller attach the view.
        return (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.omu_recycler_widget, parent, false);
    }

}

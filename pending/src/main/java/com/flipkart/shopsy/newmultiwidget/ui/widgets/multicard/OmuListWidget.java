/*
 * Binds a list-style multi-card widget whose items sit in a recycler view below a title. bindData
 * runs the base binding first, which stores the widget and screen ids, then passes the header
 * action (if any) into a new MultiWidgetAdapter. It then hands the widget's data list to setItems,
 * which filters it and either fills the recycler or hides and removes the widget. The view is the
 * base holder with a letter-spaced subtitle; background and padding are left unset, and elevation
 * goes onto the recycler view.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.MultiWidgetAdapter;

import java.util.List;

import app.database.WidgetDetails;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import layout.LayoutDetails;
import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class OmuListWidget extends OmuBaseWidget {

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost multiWidgetHost) {
        super.bindData(widgetModel, widgetPageInfo, multiWidgetHost);
        widgetHeader = widgetModel.getWidget_header();
        RenderableAction action=null;
        if (widgetHeader != null) {
            action = widgetHeader.action;
            bindDataToTitle(widgetHeader,widgetModel.getWidget_attributes(),multiWidgetHost);
        }
        // The adapter has to exist before setItems runs, because populateItems hands items to the
        // recycler only through a non-null adapter. Without it the list would stay empty. The
        // action passed here is null when the widget has no header.
        adapter = new MultiWidgetAdapter(rootView.getContext(), this, action,
                0, null, this, widgetModel.getWidget_attributes(), true);

        List<ValueWrapper<BaseModel>> widgetItems = getWidgetDataList(widgetModel);
        setItems(widgetItems, widgetModel.getWidget_header());
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = super.createView(parent);
        if (subtitleText != null) {
            subtitleText.setLetterSpacing(0.1f);
        }
        return rootView;
    }

    @Override
    public void onViewRecycled() {
        // Dropping the adapter on recycle does no harm, because each bindData builds a new one
        // before any items are set.
        adapter = null;
        super.onViewRecycled();
    }

    @Override
    protected LinearLayout useXmlLayout(ViewGroup parent) {
        return (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.om_wdgt_omu_list, parent, false);
    }

    @Override
    protected void setWidgetBackground(LayoutDetails layoutDetails, View view) {
        //no background is set on this widget
    }

    @Override
    public void setWidgetPadding(LayoutDetails layoutDetails, View view) {
        //no padding is set on this widget
    }

    @Override
    protected void setWidgetElevation(LayoutDetails layoutDetails, View view) {
        // Elevation is put on the recycler view, not on the view passed in. It is skipped while
        // createView has not yet created the recycler.
        if (recyclerView != null) {
            super.setWidgetElevation(layoutDetails, recyclerView);
        }
    }

}

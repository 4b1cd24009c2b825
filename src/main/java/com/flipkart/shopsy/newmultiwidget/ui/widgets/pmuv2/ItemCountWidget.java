/*
 * Shows a widget header title followed by a count of the items in the bound data. createView
 * inflates the root layout and caches the count label; bindData, called afterwards, uses both. The
 * count is the number of entries plus the number of extra values, and the host callback receives
 * the same count.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import app.model4.WidgetHeader;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.response.ExtendedComponent;
import wrapper.ValueWrapper;

public class ItemCountWidget extends BaseWidget {
    /**
     * Looked up once in createView, so it stays null until the view has been created.
     */
    private TextView countView;
    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo pageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, pageInfo, widgetHost);

        ResponseDataEvent responseDataEvent = widgetDetails.getData_();

        // Only ExtendedComponent payloads are handled; a null event or any other data type leaves
        // the views unchanged.
        if (responseDataEvent != null && responseDataEvent.data instanceof ExtendedComponent) {
            ExtendedComponent extCompData = (ExtendedComponent) responseDataEvent.data;
            setWidgetElevation(widgetDetails.getLayout_details(), rootView);
            // For example, 3 entries plus 2 extra values gives a count of 5.
            int count = 0;
            if (extCompData.entries != null)
                count += extCompData.entries.size();
            if (extCompData.extra != null)
                count += extCompData.extra.values.size();
            ValueWrapper widgetHeader = widgetDetails.getWidget_header();
            // The header value is cast to WidgetHeader, and its title text must be non-empty for
            // the count to be shown.
            if (widgetHeader != null && widgetHeader.value != null && ((WidgetHeader) widgetHeader.value).title != null && !TextUtils.isEmpty(((WidgetHeader) widgetHeader.value).title.text)) {
                // The title text is followed by the postfix string resource formatted with the
                // count.
                String countTitle = ((WidgetHeader) widgetHeader.value).title.text + getContext().getString(R.string.item_count_postfix, count);
                if (countView != null) {
                    countView.setText(countTitle);
                    countView.setVisibility(View.VISIBLE);
                }
                // The host callback is notified only when the titled count is shown.
                if (widgetInterfaceCallback != null)
                    widgetInterfaceCallback.showCounter(count);
            } else {
                countView.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // Inflated without attaching to the parent, so the caller attaches the returned view.
        rootView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_count_widget_root_view, parent, false);
        countView = rootView.findViewById(R.id.item_count_view);
        return rootView;
    }
}

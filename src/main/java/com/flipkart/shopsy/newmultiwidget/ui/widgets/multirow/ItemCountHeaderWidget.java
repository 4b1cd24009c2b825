/*
 * Renders a single header line that appends an item count to the widget title when the data is a
 * DetailedBlock. createView inflates the layout and finds the header TextView. bindData counts the
 * block's entries plus its analytics values and formats that count with a string resource after
 * the title text. It then shows the header, or hides it when there is no usable title.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import app.cart.model.ProductPageData;

import wrapper.ValueWrapper;

import app.event.ResponseDataEvent;

import app.model8.BaseEntity;

import app.model4.WidgetHeader;

import model2.DetailedBlock;

import app.database.WidgetDetails;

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

public class ItemCountHeaderWidget extends BaseWidget {
    /**
     * Set in createView. bindData checks it for null, so binding before the view exists does not
     * fail.
     */
    private TextView headerView;

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData) {
        return data instanceof DetailedBlock;
    }

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetModel, widgetPageInfo, widgetHost);
        ResponseDataEvent responseEvent = widgetModel.getData_();
        if (responseEvent != null) {
            BaseEntity responseModel = responseEvent.data;
            if (responseModel instanceof DetailedBlock) {
                DetailedBlock detailedBlockResponse = (DetailedBlock) responseModel;
                setWidgetElevation(widgetModel.getLayout_details(), rootView);
                // Both sources add into one total: for example, 4 entries and 2 analytics values
                // give a count of 6.
                int itemCount = 0;
                if (detailedBlockResponse.entries != null) {
                    itemCount += detailedBlockResponse.entries.size();
                }
                if (detailedBlockResponse.analytics != null) {
                    itemCount += detailedBlockResponse.analytics.values.size();
                }
                ValueWrapper<WidgetHeader> header = widgetModel.getWidget_header();
                if (header != null) {
                    WidgetHeader widgetHeader = header.value;
                    if (widgetHeader != null && widgetHeader.title != null && !TextUtils.isEmpty(widgetHeader.title.text)) {
                        String headerText = header.value.title.text;
                        // The count is formatted through the item_count_text resource and appended
                        // directly after the title, so any spacing between them has to come from
                        // the resource.
                        headerText += getContext().getString(R.string.item_count_text, itemCount);
                        if (headerView != null) {
                            headerView.setText(headerText);
                            headerView.setVisibility(View.VISIBLE);
                        }
                        // Returning here skips the hide step below. That step runs only when the
                        // header wrapper, its value, its title or its text is missing or empty.
                        return;
                    }
                }
                if (headerView != null) {
                    headerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public View createView(ViewGroup root) {
        rootView = (LinearLayout) LayoutInflater.from(root.getContext())
                .inflate(R.layout.pmu_item_capture_widget, root, false);
        headerView = (TextView) rootView.findViewById(R.id.item_capture_header_view_pmu);
        return rootView;
    }

}

/*
 * Builds a header line from the widget header's title and a count of the products in the payload.
 * bindData adds the size of the direct product list to the size of the records' items. It then
 * writes the title plus a formatted count suffix into timerText and passes the count to the host
 * callback. createView must run first, because it inflates the layout and looks up timerText.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.model4.WidgetHeader;

import app.data.DataRecord;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import java.util.List;

import payload.WidgetPayload;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import com.flipkart.mapi.model.component.data.renderables.ProductCardData;

public class ProductCountHeaderWidget extends BaseWidget {

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo pageInfo, WidgetHost host) {
        super.bindData(data, pageInfo, host);
        // A missing data object or a payload of another type, including a null payload, stops
        // binding before the elevation is set.
        if (data.getData_() == null || !(data.getData_().payload instanceof WidgetPayload)) return;
        WidgetPayload widgetPayloadChunks = (WidgetPayload) data.getData_().payload;
        setWidgetElevation(data.getLayout_details(), rootView);

        // The count starts at zero and each source is added only when it is present. For example,
        // 3 direct products and 2 record items give 5, and with neither source the count stays 0.
        int productCount = 0;

        List<ValueWrapper<ProductCardData>> directProducts = widgetPayloadChunks.products;
        if (directProducts != null)
            productCount += directProducts.size();

        DataRecord productRecords = widgetPayloadChunks.records;
        if (productRecords != null)
            productCount += productRecords.items.size();

        ValueWrapper widgetHeader = data.getWidget_header();
        // Without a non-empty title the header is hidden and the method returns, so showCounter is
        // not called for this binding.
        if (widgetHeader == null || widgetHeader.value == null || ((WidgetHeader) widgetHeader.value).title == null
                || TextUtils.isEmpty(((WidgetHeader) widgetHeader.value).title.text)) {
            timerText.setVisibility(View.GONE);
            return;
        }

        // The count is formatted into a string resource and appended directly to the title text,
        // so a count of 5 puts 5 in the suffix.
        String headerText = ((WidgetHeader) widgetHeader.value).title.text + getContext().getString(2131952506, productCount);

        if (timerText != null) {
            timerText.setText(headerText);
            timerText.setVisibility(View.VISIBLE);
        }
        if (widgetInterfaceCallback != null)
            widgetInterfaceCallback.showCounter(productCount);
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(2131624230, parent, false);
        timerText = rootView.findViewById(R.id.timer_subtitle);
        return rootView;
    }
}

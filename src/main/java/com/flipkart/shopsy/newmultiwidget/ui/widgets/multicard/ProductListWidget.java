/*
 * Shows a list of products with an optional header on top of OmuBaseWidget. bindData runs the base
 * binding, then, for a non-empty data list, binds the title, decides header visibility and
 * tracking, builds a new MultiWidgetAdapter with this widget as click listener and tracking
 * widget, and hands the items to setItems. createView keeps the inflated root view that bindData
 * later reads its context from. onViewRecycled drops the adapter before the base recycle.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard;

import app.model4.BaseModel;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;

import wrapper.ValueWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.MultiWidgetAdapter;
import com.flipkart.shopsy.utils.TrackingParams;

import java.util.List;

import app.database.WidgetDetails;

public class ProductListWidget extends OmuBaseWidget {

    /**
     * widgetHeader is updated even when the list is null or empty. In that case nothing else is
     * bound and the adapter keeps its previous value.
     */
    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, widgetPageInfo, widgetHost);

        List<ValueWrapper<BaseModel>> list = getWidgetDataList(widgetDetails);
        widgetHeader = widgetDetails.getWidget_header();
        if (list != null && !list.isEmpty()) {
            ProductPageData productPageData = widgetDetails.getWidget_attributes();
            bindDataToTitle(widgetHeader, widgetDetails.getWidget_attributes(), widgetHost);
            NavigationData navigationData = null;
            // The header view is hidden when the header has no title. Tracking params
            // and impression info are rebuilt only when navigation data is present; otherwise the
            // earlier values stay.
            if (widgetHeader == null || widgetHeader.value == null || widgetHeader.value.title == null) {
                backgroundView.setVisibility(View.GONE);
            } else {
                navigationData = widgetHeader.navigationData;
                if (navigationData != null) {
                    widgetTracking = new TrackingParams(widgetHeader.navigationData.headers);
                    impressionInfo = new ImpressionInfo(widgetTracking.getImpressionId(), contextName, widgetTracking.getUseBaseImpression());
                }
            }

            // navigationData is non-null only when the header had a title and navigation data;
            // otherwise the adapter gets null. The adapter must exist before setItems runs.
            adapter = new MultiWidgetAdapter(rootView.getContext(), this, navigationData, 0, null, this, productPageData);
            setItems(list, widgetHeader);
        }
    }

    @Override
    protected LinearLayout useXmlLayout(ViewGroup parent) {
        return (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_product_list, parent, false);
    }

    @Override public View createView(ViewGroup parent) {
        rootView = super.createView(parent);
        return rootView;
    }

    /**
     * A later bindData with data builds a fresh adapter, so none is carried across recycling.
     */
    @Override public void onViewRecycled() {
        adapter = null;
        super.onViewRecycled();
    }
}

/*
 * Shows up to three products from a widget's data as stacked rows, each followed by a thin
 * separator line. createView inflates the widget layout, stores it in rootView and sets up the
 * title. bindData then applies layout details. It hides and collapses the widget when there is no
 * item list or no root view; otherwise it binds the header and rebuilds the product rows. Each row
 * gets its own ProductViewHolder, which reports clicks to this widget and sends an impression
 * event for its item.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import app.ui.BaseComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.database.WidgetDetails;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmu.ProductViewHolder;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker;

import java.util.List;

public class ProductGridWidget extends BaseWidget {

    /**
     * Builds one row: a vertical LinearLayoutViewTracker wrapping the inflated row layout and a
     * full-width separator of dimen_0_2dp height in the brown colour. The row is inflated against
     * parent only for its layout params and is not attached, because bindProductView adds the
     * wrapper itself.
     */
    private View createProductRow(ViewGroup parent) {
        LinearLayout content = new LinearLayoutViewTracker(getContext());
        LinearLayout.LayoutParams rootParamsContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.setLayoutParams(rootParamsContent);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_product_grid_row, parent, false);
        View separator = new View(getContext());
        LinearLayout.LayoutParams sepLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_0_2dp));
        separator.setLayoutParams(sepLayoutParam);
        separator.setBackgroundColor(DrawableUtils.getColor(getContext(), R.color.brown));
        content.addView(row);
        content.addView(separator);
        return content;
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo widgetPageInfo, WidgetHost cb) {
        super.bindData(data, widgetPageInfo, cb);
        applyLayoutDetailsToWidget(data.getLayout_details());
        // getDimension returns a float and the cast drops any fraction, so a size of 125.6 px
        // becomes 125.
        int fixedWidth = (int) getContext().getResources().getDimension(R.dimen.dimen_125dp);
        int fixedHeight = (int) getContext().getResources().getDimension(R.dimen.dimen_158dp);
        List<ValueWrapper<BaseComponent>> items = getWidgetDataList(data);
        // Either case collapses the widget by forcing its height to 0 and setting it GONE, but
        // only when the height was not already 0.
        if (items == null || rootView == null) {
            View view = getView();
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams.height != 0) {
                    layoutParams.height = 0;
                    view.setLayoutParams(layoutParams);
                    view.setVisibility(View.GONE);
                }
            }
            return;
        }
        bindDataToTitle(data.getWidget_header(), null, cb);
        bindProductView(items, fixedWidth, fixedHeight);
    }

    private void bindProductView(List<ValueWrapper<BaseComponent>> gridData, int fixedWidth, int fixedHeight) {
        LinearLayout containerLayout = rootView.findViewById(R.id.product_container);

        // Clearing first stops a rebind from stacking new rows on top of rows left by an earlier
        // bind.
        containerLayout.removeAllViews();
        int baseComponentsSize = gridData.size();
        // Stops at whichever is smaller, three or the list size: five items give rows 0 to 2, two
        // items give rows 0 and 1, and an empty list leaves the container empty.
        for (int i = 0; i < 3 && baseComponentsSize > i; i++) {
            View view = createProductRow(containerLayout);
            ProductViewHolder holder = new ProductViewHolder(getContext(), view, fixedWidth, fixedHeight);
            holder.setOnClickListener(this);
            holder.setProductLayout(gridData.get(i));
            // The impression position is 1-based, so the first row reports 1 and the third reports
            // 3.
            holder.sendContentImpressionEvent(this, gridData.get(i), i+1);
            containerLayout.addView(view, i);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout content = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.product_grid_widget, parent, false);
        LinearLayout.LayoutParams rootParamsContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.setLayoutParams(rootParamsContent);
        rootView = content;
        setUpTitle(content);
        return rootView;
    }
}

/*
 * Displays exactly two product rows stacked in one widget built on PmuWidgetBase. createView
 * inflates the layout, sets up the title, and wraps the two card views in RowViewHolders that
 * route clicks to this widget. fillRows then binds the first two entries into those holders with
 * fixed tile dimensions. onViewRecycled releases both holders after the base cleanup. validateData
 * admits only a ListSection with at least two entries.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import app.cart.model.ProductPageData;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import app.model8.ListSection;

import app.ui.BaseComponent;

import app.model4.WidgetHeader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.PmuWidgetBase;

import java.util.List;

public class DoubleRowWidget extends PmuWidgetBase {

    /**
     * Both holders are null until createView runs, so fillRows and onViewRecycled check for null
     * before using either one.
     */
    private RowViewHolder firstRow;
    private RowViewHolder secondRow;

    @Override
    protected int getLayoutId() {
        return R.layout.pmu_widget_double_row_layout;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }

    @Override
    public View createView(ViewGroup root) {
        LayoutInflater layoutInflater = LayoutInflater.from(root.getContext());
        rootView = layoutInflater
                .inflate(getLayoutId(), root, false);
        setUpTitle(rootView);
        firstRow = new RowViewHolder(rootView.findViewById(R.id.first_card_view));
        firstRow.setOnClickListner(this);
        secondRow = new RowViewHolder(rootView.findViewById(R.id.second_card_view));
        secondRow.setOnClickListner(this);
        return rootView;
    }

    @Override
    protected void fillRows(WidgetHost widgetHost, List<ValueWrapper<BaseComponent>> rowsData, int rowImageSize) {
        // Entries after the second are ignored. Fewer than two entries, or holders not yet
        // created, leave the rows untouched. rowImageSize is not used here, and both tiles get the
        // same width and height from dimension resources.
        if (rowsData.size() >= 2 && this.firstRow != null && secondRow != null) {
            Context context = getContext();
            int firstWidth = (int) getContext().getResources().getDimension(R.dimen.double_tile_image_width);
            int firstHeight = (int) getContext().getResources().getDimension(R.dimen.double_tile_image_height);
            firstRow.fillRow(context, widgetHost, rowsData.get(0), 0, this, (float) firstWidth, (float) firstHeight);
            secondRow.fillRow(context, widgetHost, rowsData.get(1), 1, this, (float) firstWidth, (float) firstHeight);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (firstRow != null) firstRow.onRecycled(getContext());
        if (secondRow != null) secondRow.onRecycled(getContext());
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData) {
        // Anything that is not a ListSection becomes null, so the method returns false instead of
        // failing on the cast below.
        data = data instanceof ListSection ? (ListSection) data : null;
        List<ValueWrapper<BaseComponent>> list = data != null ? ((ListSection) data).entries : null;
        return list != null && list.size() >= 2;
    }

}

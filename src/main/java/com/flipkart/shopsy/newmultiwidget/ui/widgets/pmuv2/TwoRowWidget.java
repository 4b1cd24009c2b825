/*
 * Shows two product cards, one at first_row and one at second_row, each wrapped in a
 * ProductCardHolder with this widget as its click listener. validateData needs at least two
 * entries, and fillRows binds only the first two models, with spacing taken from dimension
 * resources.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import app.cart.model.ProductPageData;

import java.util.List;

import app.model4.BaseModel;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;
import entity.TypedEntryList;

import wrapper.ValueWrapper;

public class TwoRowWidget extends PmuBaseWidget {

    private ProductCardHolder firstRow;
    private ProductCardHolder secondRow;

    @Override
    protected int getLayoutId() {
        return R.layout.pmu_two_rows_layout;
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);

        setUpTitle(rootView);

        // Both holders are created here, so fillRows and onViewRecycled do nothing useful until
        // createView has run.
        firstRow = new ProductCardHolder(rootView.findViewById(R.id.first_row));
        firstRow.setOnClickListner(this);

        secondRow = new ProductCardHolder(rootView.findViewById(R.id.second_row));
        secondRow.setOnClickListner(this);

        return rootView;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        // Each holder is null-checked because recycling can happen before createView has created
        // it.
        if (null != firstRow) {
            firstRow.onRecycled(getContext());
        }
        if (null != secondRow) {
            secondRow.onRecycled(getContext());
        }

    }

    /**
     * Only a TypedEntryList carries entries here. Any other BaseEntity fails validation, and so
     * does a list with fewer than two items.
     */
    @Override
    public boolean validateData(BaseEntity baseModels, ValueWrapper<WidgetHeader> header, ProductPageData widgetAttributes) {
        List<?> models = null;
        if (baseModels instanceof TypedEntryList) {
            models = ((TypedEntryList) baseModels).entries;
        }

        return models != null && models.size() >= 2;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }

    @Override
    protected void fillRows(WidgetHost widgetHost, List<ValueWrapper<BaseModel>> rows, int rowCount) {
        // rowCount is ignored; models beyond the second are not shown, and fewer than two models
        // leaves both cards as they were.
        if (rows.size() >= 2 && null != firstRow && null != secondRow) {
            Context context = getContext();
            // Both cards use the same horizontal and vertical spacing, truncated to whole pixels.
            int spacingX = (int) getContext().getResources().getDimension(R.dimen.space_s);
            int spacingY = (int) getContext().getResources().getDimension(R.dimen.pmu_two_row_spacing_y);
            firstRow.fillRow(context, widgetHost, rows.get(0), 0, this, spacingX, spacingY);
            secondRow.fillRow(context, widgetHost, rows.get(1), 1, this, spacingX, spacingY);
        }
    }
}

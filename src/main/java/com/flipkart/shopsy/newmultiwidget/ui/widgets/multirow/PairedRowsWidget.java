/*
 * Lays out product cards two per row, for as many rows as getMaxSupportedRows reports. createView
 * builds one RowPairHolder per row from the view id for that position and wires its clicks to this
 * widget. fillRows then hands each holder a consecutive pair of entries sized with small-card
 * dimensions. bindData also applies a jacket colour when the widget attributes carry a non-empty
 * kind. validateData accepts only an even number of entries.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import app.cart.model.ProductPageData;

import wrapper.ValueWrapper;

import layout.LayoutDetails;

import app.model8.BaseEntity;

import app.ui.BaseComponent;

import app.model4.WidgetHeader;

import app.database.WidgetDetails;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.PmuWidgetBase;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

public class PairedRowsWidget extends PmuWidgetBase {

    /**
     * Sized to getMaxSupportedRows in createView and indexed by row. It is null before then, which
     * fillRows and onViewRecycled check.
     */
    protected RowPairHolder[] rowHolders;

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetModel, widgetPageInfo, widgetHost);
        ProductPageData widgetData = widgetModel.getWidget_attributes();
        if(widgetData != null && !StringUtils.isNullOrEmpty(widgetData.kind)) {
            fillJacketColor(widgetData);
        }
    }

    @Override
    public View createView(ViewGroup root) {
        rootView = super.createView(root);
        int maxRows = getMaxSupportedRows();
        rowHolders = new RowPairHolder[maxRows];
        for (int row = 0; row < maxRows; row++) {
            rowHolders[row] = new RowPairHolder(rootView.findViewById(getIdForPosition(row)));
            rowHolders[row].setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    protected void fillRows(WidgetHost widgetHost, List<ValueWrapper<BaseComponent>> rowsData, int rowImageSize) {
        int totalCards = rowsData.size();
        // Each row shows two consecutive cards
        if (totalCards / 2 == rowImageSize && rowHolders != null) {
            Context context = getContext();
            Resources resources = context.getResources();
            int width = (int) resources.getDimension(R.dimen.small_card_width);
            int height = (int) resources.getDimension(R.dimen.small_card_height);
            for (int row = 0; row < rowImageSize; row++) {
                int index = row * 2;
                ValueWrapper<BaseComponent> first = rowsData.get(index);
                ValueWrapper<BaseComponent> second = rowsData.get(index + 1);
                // A row whose pair contains a null entry is skipped and keeps whatever it showed
                // before.
                if (first != null && second != null) {
                    rowHolders[row].fill(context, widgetHost, first, second, this, width, height);
                }
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (rowHolders != null) {
            for (RowPairHolder rowHolder : rowHolders) {
                rowHolder.onRecycled(getContext());
            }
        }
    }

    @Override
    protected void setWidgetBackground(final LayoutDetails data, View root) {
        // When the layout has a card_view, the background goes onto that card instead of onto the
        // whole widget root.
        if (data == null || root == null) return;
        View cardView = root.findViewById(R.id.card_view);
        if (cardView != null) {
            setCardBackground(data, cardView);
        } else {
            super.setWidgetBackground(data, root);
        }
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData) {
        List<ValueWrapper<BaseComponent>> widgetDataList = getWidgetDataList(data);
        return widgetDataList != null && widgetDataList.size() % 2 == 0;
    }

}

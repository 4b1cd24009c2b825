/*
 * Shows product models in pairs, with each PmuV2RowsHolder filled from two consecutive models.
 * validateData accepts only an even number of models, and fillRows checks that the pair count
 * equals the row limit. It reuses the inherited inflation, title setup and binding flow, then adds
 * holders, an optional jacket colour and a card background that prefers an inner_card view when
 * the layout has one.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.StringUtils;

import app.cart.model.ProductPageData;

import java.util.List;

import layout.LayoutDetails;

import app.database.WidgetDetails;

import app.model4.BaseModel;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;

import wrapper.ValueWrapper;

public class PairedRowsWidget extends PmuBaseWidget {

    protected PmuV2RowsHolder[] pairHolders;

    @Override
    public void bindData(WidgetDetails model, WidgetPageInfo widgetPageInfo, WidgetHost baseWidgetHostInterface) {
        // The base binding runs first and fills the rows; the jacket colour is applied afterwards
        // on the rootView built by createView.
        super.bindData(model, widgetPageInfo, baseWidgetHostInterface);
        ProductPageData widgetAttributes = model.getWidget_attributes();
        if (widgetAttributes != null && !StringUtils.isNullOrEmpty(widgetAttributes.jacketColor)) {
            fillJacketColor(widgetAttributes);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // The inherited createView inflates the layout and sets up the title; the pair holders are
        // then found inside that root.
        rootView = super.createView(parent);
        final int maxRows = getMaxSupportedRows();
        pairHolders = new PmuV2RowsHolder[maxRows];
        for (int i = 0; i < maxRows; i++) {
            pairHolders[i] = new PmuV2RowsHolder(rootView.findViewById(getIdForPosition(i)));
            pairHolders[i].setOnClickListener(this);
        }

        return rootView;
    }

    @Override
    protected void fillRows(WidgetHost widgetHost, List<ValueWrapper<BaseModel>> rows, int rowCount) {
        // Integer division is used here. With rowCount 2, both four and five models pass, filling
        // pairs (0,1) and (2,3); validateData is what keeps the count even.
        if (rows.size() / 2 == rowCount) {
            Context context = getContext();
            Resources resources = context.getResources();

            int spacingX = (int) resources.getDimension(R.dimen.space_hspacing_smaller);
            int spacingY = (int) resources.getDimension(R.dimen.pmu_pair_row_spacing_y);

            for (int i = 0; i < rowCount; i++) {
                // Pair i always uses models 2i and 2i+1, so row 1 takes models 2 and 3.
                ValueWrapper<BaseModel> startModel = rows.get(2 * i);
                ValueWrapper<BaseModel> endModel = rows.get(2 * i + 1);

                // If either half of a pair is null, that holder is skipped and keeps its previous
                // contents.
                if (null != startModel && null != endModel && null != pairHolders) {
                    pairHolders[i].fill(context, widgetHost, startModel, endModel, this, spacingX, spacingY);
                }
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        if (pairHolders != null) {
            for (PmuV2RowsHolder pmuV2RowsHolder : pairHolders) {
                pmuV2RowsHolder.onRecycled(getContext());
            }
        }
    }

    @Override
    protected void setWidgetBackground(LayoutDetails layoutDetails, View card) {
        if (layoutDetails == null || card == null)
            return;
        // When the layout has an inner_card, the shadowed title-card background goes on that view
        // instead of the whole card. Otherwise the inherited background handling is used.
        View innerCard = card.findViewById(R.id.inner_card);
        if (innerCard != null) {
            setCardBackground(layoutDetails, innerCard);
        } else {
            super.setWidgetBackground(layoutDetails, card);
        }
    }

    @Override
    public boolean validateData(BaseEntity baseModels, ValueWrapper<WidgetHeader> header, ProductPageData widgetAttributes) {
        List<ValueWrapper<BaseModel>> models = getWidgetDataList(baseModels);
        // Zero models also passes this check, because 0 % 2 is 0.
        return models != null && models.size() % 2 == 0;
    }


}

/*
 * Shows a horizontal list of image pages and scrolls to the first page marked selected. createView
 * sets up the recycler with a horizontal layout manager and item spacing, and bindData attaches a
 * new adapter built from the record's pages. bindData's cast relies on validateData, which accepts
 * only a PageListEntry with at least one page. A bind with no data envelope removes the widget
 * from its screen instead.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.rnraw;

import app.model.widget.ImageWidgetData;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.ItemSpacingDecoration;
import com.flipkart.shopsy.utils.ScreenUtils;

import app.cart.model.ProductPageData;

import java.util.List;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.model4.WidgetHeader;

import app.event.ResponseDataEvent;

import app.model8.BaseEntity;

import model.entries.PageListEntry;

public class HorizontalListWidget extends BaseWidget {

    private RecyclerView recyclerView;
    /**
     * Kept as a field so bindData can scroll it. It stays null until createView runs.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Index of the first page marked selected, skipping null wrappers and models, or -1 when none
     * is marked.
     */
    private int findSelectedIndex(List<ValueWrapper<ImageWidgetData>> pages) {
        for (int i = 0; i < pages.size(); i++) {
            ValueWrapper<ImageWidgetData> wrapper = pages.get(i);
            if (wrapper != null && wrapper.value != null && wrapper.value.selected) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(widgetModel, widgetPageInfo, host);

        ResponseDataEvent envelope = widgetModel.getData_();
        if(envelope != null) {
            // The record must be a PageListEntry; validateData accepts only that type with at
            // least one page.
            PageListEntry entry = (PageListEntry) envelope.record;

            // A new adapter is set on every bind, so a recycled view shows only the current pages.
            HorizontalListAdapter adapter = new HorizontalListAdapter(recyclerView.getContext(),
                    entry.pages, this, this);
            recyclerView.setAdapter(adapter);

            int index = findSelectedIndex(entry.pages);
            // With no selected page, no scroll is requested. Example: pages [a, b*, c] give index
            // 1, so b is scrolled to.
            if (index > -1) {
            // This is null only if bindData runs before createView.
            if(layoutManager != null){
                // Brings the selected page into view 60 px from the start edge; the offset is in
                // pixels.
                layoutManager.scrollToPositionWithOffset(index, 60);
            }
            }

        } else {
            removeWidget(widgetModel.get_id(), widgetModel.getScreen_id());
        }
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_horizontal_list, viewGroup, false);
        recyclerView = rootView.findViewById(R.id.horizontal_multiwidget_recycler_view);
        layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration is added once per created view, not per bind, so rebinding does not stack
        // extra spacing.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(ScreenUtils.dpToPx(viewGroup.getContext(), 16)));
        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity record, ValueWrapper<WidgetHeader> header,  ProductPageData attributes) {
        // Any other record type fails validation.
        if (record instanceof PageListEntry) {
            PageListEntry pageListEntry = (PageListEntry) record;
            // A null or empty page list fails validation.
            if (pageListEntry.pages != null && pageListEntry.pages.size() > 0) {
                return true;
            }
        }
        return false;
    }

}

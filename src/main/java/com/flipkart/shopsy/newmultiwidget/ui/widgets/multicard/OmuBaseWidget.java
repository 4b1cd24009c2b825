/*
 * Shared base for list-style multi-card widgets. It builds a vertical holder from a layout that
 * each subclass supplies, adds a recycler view at its end, and turns a widget's data list into
 * adapter items. Subclasses must call bindData, which records the widget and screen ids, and must
 * create an adapter before calling setItems. setItems clears old items and keeps only entries that
 * have both a value and an action. It then binds them to the recycler or, when none remain, hides
 * the widget and asks for its removal.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.customwidget.RecycleView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.MultiWidgetAdapter;

import java.util.ArrayList;
import java.util.List;

import app.database.WidgetDetails;

import app.model4.BaseModel;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

abstract class OmuBaseWidget extends BaseWidget {
    protected long widgetId;
    protected long screenId;
    protected ValueWrapper<WidgetHeader> widgetHeader;
    /**
     * Created in createView. populateItems calls setAdapter on it, so createView must run before
     * any items are set.
     */
    RecycleView recyclerView;
    protected MultiWidgetAdapter adapter;

    void setItems(List<ValueWrapper<BaseModel>> items, ValueWrapper<WidgetHeader> widgetHeader) {
        if (adapter != null) {
            adapter.clearItems();
        }
        List<ValueWrapper<BaseModel>> localItems = filterValidItems(items);
        populateItems(localItems, widgetHeader);
    }

    private void populateItems(List<ValueWrapper<BaseModel>> localItems, ValueWrapper<WidgetHeader> widgetHeader) {
        if (localItems != null && !localItems.isEmpty()) {
            if (widgetHeader != null && widgetHeader.action != null) {
                // One empty wrapper is appended after the valid items when the header carries an
                // action, so three valid items reach the adapter as four entries.
                localItems.add(new ValueWrapper<>());
            }
            if (adapter != null) {
                adapter.clearItems();
                adapter.addItems(localItems);
                recyclerView.setAdapter(adapter);
            }
        } else {
            // With no valid items the widget removes itself using the ids stored by bindData, so
            // bindData must run before setItems.
            setTitleGone();
            rootView.setVisibility(View.GONE);
            removeWidget(widgetId, screenId);
        }
    }

    /**
     * Builds a new list, so the caller's list is left unmodified; null or empty input yields an
     * empty list. Order is kept, since index always equals the new list's size and each add
     * therefore goes to the end.
     */
    private List<ValueWrapper<BaseModel>> filterValidItems(List<ValueWrapper<BaseModel>> items) {
        List<ValueWrapper<BaseModel>> localItems = new ArrayList<>();
        int index = 0;
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                if (items.get(i).value != null && items.get(i).action != null) {
                    localItems.add(index, items.get(i));
                    index++;
                }
            }
        }
        return localItems;
    }

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost multiWidgetHost) {
        super.bindData(widgetModel, widgetPageInfo, multiWidgetHost);
        applyLayoutDetailsToWidget(widgetModel.getLayout_details());
        widgetId = widgetModel.get_id();
        screenId = widgetModel.getScreen_id();
    }

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout rootHolderView = useXmlLayout(parent);
        rootView = rootHolderView;
        setUpTitle(rootHolderView);
        if (headerButton != null) {
            headerButton.setElevation(2);
        }
        recyclerView = new RecycleView(parent.getContext(), "OMU");
        RecyclerView.LayoutParams rootParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(rootParam);
        recyclerView.setNestedScrollingEnabled(false);
        rootHolderView.addView(recyclerView);
        return rootHolderView;
    }

    protected abstract LinearLayout useXmlLayout(ViewGroup parent);
}

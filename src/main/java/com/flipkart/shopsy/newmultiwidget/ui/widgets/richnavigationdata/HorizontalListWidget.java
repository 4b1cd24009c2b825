/*
 * Shows aspect tab labels in a horizontal RecyclerView with 16 dp item spacing and scrolls to the
 * first selected label. validateData accepts only AspectTabsWidgetData with a non-empty aspectTabs
 * list. createView builds the list and its layout manager, and bindData depends on both: it
 * attaches a new RawWidgetAdapter on each call, then scrolls.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richnavigationdata;

import app.event.ResponseDataEvent;

import app.cart.model.ProductPageData;

import wrapper.ValueWrapper;

import app.model4.WidgetHeader;

import app.model8.BaseEntity;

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

import app.model12.Label;

import widgets.AspectTabsWidgetData;

import java.util.List;

import app.database.WidgetDetails;

public class HorizontalListWidget extends BaseWidget {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Returns the index of the first entry whose Label is selected, or -1 when none is selected or
     * the list is empty; null wrappers and labels are skipped. E.g. [unselected, selected,
     * selected] gives 1.
     */
    private int findCheckedIndex(List<ValueWrapper<Label>> items) {
        int selectedIndex = -1;

        for (int index = 0; index < items.size(); index++) {
            ValueWrapper<Label> widgetValueWrapper = items.get(index);
            if (widgetValueWrapper != null) {
                Label label = widgetValueWrapper.value;
                if (label != null && label.selected) {
                    return index;
                }
            }
        }

        return selectedIndex;
    }

    @Override
    public void bindData(WidgetDetails details, WidgetPageInfo widgetPageInfo, WidgetHost context) {
        super.bindData(details, widgetPageInfo, context);
        ResponseDataEvent responseDataEvent = details.getData_();
        // Without a payload the widget asks for its row to be removed and binds nothing.
        if (responseDataEvent == null) {
            removeWidget(details.get_id(), details.getScreen_id());
            return;
        }
        // The cast throws ClassCastException for any payload other than AspectTabsWidgetData, the
        // only type validateData accepts.
        AspectTabsWidgetData aspectTabsWidgetData = (AspectTabsWidgetData) responseDataEvent.data;
        RawWidgetAdapter adapter = new RawWidgetAdapter(recyclerView.getContext(), aspectTabsWidgetData.aspectTabs, this, this);
        recyclerView.setAdapter(adapter);
        int selectedIndex = findCheckedIndex(aspectTabsWidgetData.aspectTabs);
        if (selectedIndex > -1 && this.layoutManager != null) {
            // Places the selected tab 60 px from the start edge; nothing scrolls when no tab is
            // selected.
            this.layoutManager.scrollToPositionWithOffset(selectedIndex, 60);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_horizontal_list_layout, parent, false);
        recyclerView = rootView.findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(ScreenUtils.dpToPx(parent.getContext(), 16)));
        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> widgetHeaderValueWrapper, ProductPageData productPageData) {
        // Another data type, or a null or empty tab list, fails validation.
        if (data instanceof AspectTabsWidgetData) {
            AspectTabsWidgetData aspectTabsWidgetData = (AspectTabsWidgetData) data;
            if (aspectTabsWidgetData.aspectTabs != null && aspectTabsWidgetData.aspectTabs.size() > 0) {
                return true;
            }
        }
        return false;
    }

}

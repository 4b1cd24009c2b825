/*
 * Shows a vertical list of language rows for a widget whose data is a WidgetItemList. bindData
 * builds a fresh LanguageAdapter over the widget's data list, with this widget as the click
 * listener for every row. Row clicks reach onClick, where a language param is tracked before the
 * base widget handles the action. createView must run first, since bindData uses the RecyclerView
 * it finds.
 */
package app.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ProductPageData;

import java.util.List;

import app.analytics2.OmnitureTracker;

import app.database.WidgetDetails;

import app.model4.BaseModel;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;

import wrapper.ValueWrapper;

import app.widget.model.WidgetItemList;

public class LanguageSelectionWidget extends BaseWidget {
    private RecyclerView recyclerView;
    private LanguageAdapter adapter;

    @Override
    public void bindData(WidgetDetails model, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(model, widgetPageInfo, host);
        List<ValueWrapper<BaseModel>> widgetItems = getWidgetDataList(model);
        ProductPageData attributes = model.getWidget_attributes();
        ValueWrapper<WidgetHeader> headerVW = model.getWidget_header();
        applyLayoutDetailsToWidget(model.getLayout_details());
        bindDataToTitle(headerVW, attributes, host);
        // A new adapter and layout manager are created on each bind, replacing the previous ones,
        // so the rows always reflect the latest data.
        adapter = new LanguageAdapter(widgetItems, this, getWidgetImpressionId());
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        rootView = inflater.inflate(R.layout.language_item_widget, parent, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity recordMarker, ValueWrapper<WidgetHeader> headerValueWrapper, ProductPageData attributes) {
        // Data passes only if the base checks pass and the record is a WidgetItemList; any other
        // entity type is rejected.
        return super.validateData(recordMarker, headerValueWrapper, attributes) && recordMarker instanceof WidgetItemList;
    }

    @Override
    public void onClick(View v) {
        Object wtag = v.getTag();
        if (wtag instanceof RenderableAction) {
            // Only a non-null language param is tracked, with source defaulting to "Selection pop
            // up"; an action without that param still reaches the base handler.
            String lang = ((RenderableAction) wtag).params.get("language");
            if(lang != null) {
                String source = ((RenderableAction) wtag).params.get("source");
                OmnitureTracker.sendVernacularSelection(lang, source == null ? "Selection pop up" : source);
            }
            super.onClick(v);
        }
    }

}

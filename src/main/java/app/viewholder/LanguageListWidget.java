/*
 * Widget that shows a vertical list of languages. bindData reads the component list, applies
 * layout and title, and installs a LanguageAdapter with this widget as the row click listener.
 * Clicks on rows tagged with NavigationData report the chosen language before the base class
 * handles navigation. createView must run before bindData, because bindData uses the RecyclerView
 * found there.
 */
package app.viewholder;

import app.analytics2.OmnitureTracker;
import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import model.LanguageListData;
import app.model8.BaseEntity;
import app.ui.BaseComponent;
import app.model4.WidgetHeader;

import wrapper.ValueWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import java.util.List;

public class LanguageListWidget extends BaseWidget {

    private RecyclerView recyclerView;
    private LanguageAdapter adapter;

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo pageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, pageInfo, widgetHost);

        List<ValueWrapper<BaseComponent>> components = getWidgetDataList(widgetDetails);
        ProductPageData attributes = widgetDetails.getWidget_attributes();

        final ValueWrapper<WidgetHeader> headerWrapper = widgetDetails.getWidget_header();
        applyLayoutDetailsToWidget(widgetDetails.getLayout_details());
        bindDataToTitle(headerWrapper, attributes, widgetHost);

        // Passing this makes onClick below receive every row click, together with the
        // NavigationData tag the row set.
        adapter = new LanguageAdapter(components, this, getWidgetImpressionId());
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_list_widget_root_view, parent, false);
        recyclerView = rootView.findViewById(R.id.recycler_view_languages);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only views tagged with NavigationData are handled, so clicks on untagged rows do
        // nothing, not even the base handling.
        if (tag instanceof NavigationData) {
            NavigationData navigationData = (NavigationData) tag;
            String vernac = navigationData.headers.get("language");
            // Tracking is sent only when a language header exists. The source header is used when
            // present, otherwise the fixed text "Selection pop up".
            if (vernac != null) {
                String source = navigationData.headers.get("source");
                OmnitureTracker.sendVernacularSelection(vernac, source != null ? source : "Selection pop up");
            }
            super.onClick(v);
        }
    }

    @Override
    public boolean validateData(BaseEntity baseEntity, ValueWrapper<WidgetHeader> baseHeader,
        ProductPageData baseWidgetAttributes) {
        // Data is rejected unless the base checks pass and the entity is a LanguageListData.
        return super.validateData(baseEntity, baseHeader, baseWidgetAttributes) && (baseEntity instanceof LanguageListData);
    }
}

/*
 * Binds a list-style widget. After the base binding it reads the item list and header and stops
 * early when there are no items. Otherwise it binds the title, builds a MultiWidgetAdapter and
 * hands the items to setItems. The header's action, when present, feeds both the adapter and the
 * tracking objects; without one the title row is hidden. The adapter field is created on every
 * bind and dropped on recycle, so a recycled view holds no adapter until the next bindData.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.MultiWidgetAdapter;
import com.flipkart.shopsy.utils.TrackingParams;

import java.util.List;

import app.database.WidgetDetails;

import app.model4.BaseModel;
import wrapper.ValueWrapper;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ProductPageData;

/**
 * Binds a widget's items through a MultiWidgetAdapter. The title row is hidden unless the header value
 * carries an action.
 */
public class ItemListWidget extends OmuBaseWidget {

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost widgetContext) {
        super.bindData(widgetModel, widgetPageInfo, widgetContext);
        List<ValueWrapper<BaseModel>> widgetDataList = this.getWidgetDataList(widgetModel);
        this.widgetHeader = widgetModel.getWidget_header();
        // widgetHeader is stored even when there are no items, but the title, adapter and items
        // are then left as any earlier bind set them.
        if (widgetDataList == null || widgetDataList.isEmpty()) {
            return;
        }
        bindDataToTitle(widgetHeader, widgetModel.getWidget_attributes(), widgetContext);
        RenderableAction widgetAction = null;

        // The condition tests the header value's action, while the action taken is the wrapper's
        // own, hence the inner null check; tracking params and the impression info are built from
        // that action's URL.
        if (this.widgetHeader != null && this.widgetHeader.value != null && this.widgetHeader.value.action != null) {
            widgetAction = this.widgetHeader.action;
            if (widgetAction != null) {
                widgetTracking = new TrackingParams(this.widgetHeader.action.url);
                impressionInfo = new ImpressionInfo(widgetTracking.getImpressionId(), this.pageName, widgetTracking.getUseBaseImpression());
            }
        } else {
            this.titleContainer.setVisibility(View.GONE);
        }
        ProductPageData widgetAttributes = widgetModel.getWidget_attributes();
        adapter = new MultiWidgetAdapter(this.rootView.getContext(), this, widgetAction, 0, null, this, widgetAttributes);
        this.setItems(widgetDataList, this.widgetHeader);

    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = super.createView(parent);
        return rootView;
    }

    @Override
    public void onViewRecycled() {
        // Cleared before the base recycle so no adapter outlives this binding.
        adapter = null;
        super.onViewRecycled();
    }

    @Override
    protected LinearLayout useXmlLayout(ViewGroup parent) {
        // Inflated without attaching (false); the caller adds the returned layout to parent.
        return (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_item_list, parent, false);
    }

}

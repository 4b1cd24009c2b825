/*
 * Backs a one-item widget. createView inflates the row and builds an ItemViewHolder. bindData runs
 * after the parent applies layout details, hands the first item to that holder, and tags the root
 * with the item's action and tracking map. Root visibility is set on every bind, so a reused view
 * is hidden again when its new data does not fit. validateData checks the same first item and also
 * requires an action.
 */
package app.widget.compound;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.StringUtils;

import app.cart.model.ProductPageData;

import java.util.List;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.model4.BaseModel;
import app.model4.ProgressBlock;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;

/**
 * Shows only the first ProgressBlock item's content and makes the whole row clickable.
 */
public class SimpleDataWidget extends ProductWidget2 {
    /**
     * Assigned in createView and dereferenced in bindData, so createView must run before any bind.
     */
    private ItemViewHolder itemHolder;

    @Override
    public void bindData(WidgetDetails model, WidgetPageInfo pageInfo, WidgetHost multiWidgetHost) {
        super.bindData(model, pageInfo,multiWidgetHost);

        List<ValueWrapper<BaseModel>> itemList = getWidgetDataList(model);

        boolean hasVisibleContent = false;

        // Items after the first are ignored.
        if (!StringUtils.isNullOrEmpty(itemList)
            && itemList.get(0).value instanceof ProgressBlock) {

            ProgressBlock dataItem = (ProgressBlock) itemList.get(0).value;
            if (dataItem != null) {
                itemHolder.bindWidgetData(multiWidgetHost,dataItem);
                hasVisibleContent = true;
            }
            rootView.setTag(itemList.get(0).action);
            // The root is the click target, so ProductWidget2.onClick reads this tracking tag when
            // the row is tapped.
            WidgetViewUtils.setTrackingTag(rootView,itemList.get(0).tracking);
        }

        // The widget stays hidden unless the first value is a ProgressBlock.
        if (hasVisibleContent) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }

    }

    @Override
    public View createView(ViewGroup parent) {
        // The layout's root element must be a LinearLayout, or this cast throws
        // ClassCastException.
        rootView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_data_widget_item, parent, false);
        itemHolder = new ItemViewHolder(rootView);
        rootView.setOnClickListener(this);
        return rootView;
    }

    /**
     * Only the first item is checked: it must be a ProgressBlock with a non-null action.
     */
    @Override
    public boolean validateData(BaseEntity model, ValueWrapper<WidgetHeader> headerVal, ProductPageData attributes) {
        List<ValueWrapper<BaseModel>> itemList = getWidgetDataList(model);
        if (!StringUtils.isNullOrEmpty(itemList)
                && itemList.get(0).value instanceof ProgressBlock) {

            ProgressBlock primaryItem = (ProgressBlock) itemList.get(0).value;

            // A ProgressBlock with a null action fails here, even though bindData would still show
            // it.
            if (primaryItem != null && itemList.get(0).action!=null) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Single-card widget. validateData requires the first component to be a ProgressBlock with
 * navigation data, and bindData has the shared view holder fill the card from it and puts its
 * navigation and tracking on the root. The root is shown only when that block was bound.
 * createView must run before bindData, which uses the root and holder it sets up.
 */
package widgets;

import app.cart.model.ProductPageData;
import wrapper.ValueWrapper;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.ui.BaseComponent;
import app.ui.ProgressBlock;
import app.model4.WidgetHeader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

public class SimpleWidget extends LayoutWidget {
    private WidgetViewHolder viewHolder;

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo pageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, pageInfo, widgetHost);
        boolean isVisible = false;
        List<ValueWrapper<BaseComponent>> components = getWidgetDataList(widgetDetails);
        // An empty list or a non-ProgressBlock first component keeps isVisible false, so the root
        // is hidden rather than left showing earlier content.
        if (!StringUtils.isNullOrEmpty(components) && components.get(0).value instanceof ProgressBlock) {
            ProgressBlock progressBlock = (ProgressBlock) components.get(0).value;
            if (progressBlock != null) {
                viewHolder.bind(widgetHost, progressBlock);
                isVisible = true;
            }
            // The root is also the click target set in createView, so LayoutWidget.onClick sends
            // this tracking map.
            rootView.setTag(components.get(0).navigationData);
            WidgetViewHelper.storeTrackingTag(rootView, components.get(0).tracking);
        }
        if (isVisible) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        rootView = (LinearLayout) inflater.inflate(R.layout.simple_widget_layout, parent, false);
        viewHolder = new WidgetViewHolder(rootView);
        rootView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity baseEntity, ValueWrapper<WidgetHeader> header, ProductPageData pageData) {
        List<ValueWrapper<BaseComponent>> components = getWidgetDataList(baseEntity);
        // Only the first component is checked; any others are ignored.
        return !StringUtils.isNullOrEmpty(components)
                && (components.get(0).value instanceof ProgressBlock)
                && (ProgressBlock) components.get(0).value != null
                && components.get(0).navigationData != null;
    }
}

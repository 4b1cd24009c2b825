/*
 * Shows an empty spacer whose margin, padding and background colour come from the widget's layout
 * details, applied on every bind.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.database.WidgetDetails;
import layout.LayoutDetails;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.utils.ColorUtils;

public class SpacingWidget extends BaseWidget {

    /**
     * Works on rootView, so createView must have run first. Null details change nothing, and an
     * empty background colour keeps the current background.
     */
    private void applyLayoutDetails(LayoutDetails layoutDetail) {
        if (layoutDetail != null) {
            setWidgetMargin(layoutDetail, rootView);
            setWidgetPadding(layoutDetail, rootView);
            if (!TextUtils.isEmpty(layoutDetail.backgroundColor) ) {
                int color = ColorUtils.parseColor(layoutDetail.backgroundColor);
                rootView.setBackgroundColor(color);
            }
        }
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo viewId, WidgetHost widgetCallback) {
        super.bindData(data, viewId, widgetCallback);
        // Uses its own applyLayoutDetails here rather than the base applyLayoutDetailsToWidget
        // that the product grid and promo widgets call.
        applyLayoutDetails(data.getLayout_details());
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_spacing, parent, false);
        this.rootView = rootView;
        return rootView;
    }
}

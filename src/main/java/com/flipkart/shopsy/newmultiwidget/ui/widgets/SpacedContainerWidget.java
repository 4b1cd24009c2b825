/*
 * Plain container widget whose only binding is spacing and background. createView must run first
 * so that rootView exists. bindData applies the margin, padding and background colour from the
 * record's layout details to that root view.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.utils.ColorUtils;

import layout.LayoutDetails;

import app.database.WidgetDetails;

public class SpacedContainerWidget extends BaseWidget {

    /**
     * Null details change nothing. Margin and padding come from the inherited helpers. The
     * background is set only for a non-empty colour string, and ColorUtils does the parsing.
     */
    private void applyLayoutDetails(LayoutDetails layoutDetails) {
        if (layoutDetails != null) {
            setWidgetMargin(layoutDetails, rootView);
            setWidgetPadding(layoutDetails, rootView);

            if (!TextUtils.isEmpty(layoutDetails.backgroundColor)) {
                int backgroundColor = ColorUtils.parseColor(layoutDetails.backgroundColor);
                rootView.setBackgroundColor(backgroundColor);
            }
        }
    }

    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo widgetPageInfo, WidgetHost eventListener) {
        super.bindData(widgetData, widgetPageInfo, eventListener);
        applyLayoutDetails(widgetData.getLayout_details());
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        rootView = inflater.inflate(R.layout.generic_widget_container, parent, false);

        return rootView;
    }
}

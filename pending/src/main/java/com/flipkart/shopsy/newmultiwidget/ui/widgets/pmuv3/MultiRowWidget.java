/*
 * Renders a fixed number of product rows inside one card. createView inflates the subclass's
 * layout and builds one RowHolder per slot from getMaxSupportedRows and getIdForPosition, and
 * fillRows later binds the first drawCount models into those holders. The rows array is the state
 * shared by creation, filling and recycling, so fillRows and onViewRecycled return early until
 * createView has run. setWidgetBackground gives the card a filled, shadowed background from the
 * layout's color string or a default color resource.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.PmuBaseWidget;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import java.util.List;

import app.model4.BaseModel;
import wrapper.ValueWrapper;
import layout.LayoutDetails;

/**
 * Multi row pmu widget
 *
 */

public class MultiRowWidget extends PmuBaseWidget {
    /**
     * One holder per slot, sized by getMaxSupportedRows; null until createView runs.
     */
    protected RowHolder[] rows;

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater;
        inflater = LayoutInflater.from(parent.getContext());
        rootView = inflater.inflate(getLayoutId(), parent, false);
        setUpTitle(rootView);
        int max = getMaxSupportedRows();
        rows = new RowHolder[max];
        for (int i = 0; i < max; ++i) {
            // Each holder wraps the child view whose id the subclass maps to slot i, and clicks on
            // that child are routed to this widget.
            rows[i] = new RowHolder(rootView.findViewById(getIdForPosition(i)));
            rows[i].setOnClickListner(this);
        }
        return rootView;
    }

    @Override
    protected void fillRows(WidgetHost host, List<ValueWrapper<BaseModel>> widgetData, int drawCount) {
        // Returns without binding anything when fewer models than drawCount arrive, e.g. 2 models
        // with a drawCount of 3, so a partly filled card is never drawn.
        if (widgetData.size() < drawCount || rows == null) {
            return;
        }

        Context context = getContext();
        Resources resources = context.getResources();
        // Both dimensions are read once per fill and passed to every row as its size and image
        // size arguments.
        int basePadding = (int) resources.getDimension(2131165881);
        int sizeShift = (int) resources.getDimension(2131165882);
        for (int i = 0; i < drawCount; ++i) {
            ValueWrapper<BaseModel> model = widgetData.get(i);
            // A null entry is skipped, and that slot's holder is left untouched.
            if (model != null) {
                rows[i].fillRow(context, host, model, i, this, basePadding, sizeShift);
            }

        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (rows == null) {
            return;
        }
        // Every holder is recycled, including slots past the last drawCount used.
        for (RowHolder holder : rows) {
            holder.onRecycled(getContext());
        }
    }

    @Override
    protected void setWidgetBackground(LayoutDetails layoutDetails, View v) {
        if (layoutDetails == null || v == null) {
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        int parsedColor;
        // A null or empty color string falls back to a color resource; otherwise the string is
        // parsed into the fill color.
        if (!TextUtils.isEmpty(layoutDetails.backgroundColor)) {
            parsedColor = ColorUtils.parseColor(layoutDetails.backgroundColor);
        } else {
            parsedColor = ContextCompat.getColor(getContext(), 2131100115);
        }
        //Fill Color
        gradientDrawable.setColor(parsedColor);
        //Shadow
        DrawableUtils.setBackground(v, shadowify(getContext(), gradientDrawable, false));
    }
}

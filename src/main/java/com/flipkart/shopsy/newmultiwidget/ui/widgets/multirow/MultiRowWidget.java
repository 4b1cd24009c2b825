/*
 * Builds a widget whose rows are each a RowViewHolder inside one inflated layout. Subclasses
 * choose the layout, the number of rows and the view id of each row. createView must run before
 * fillRows and onViewRecycled, which do nothing while rowHolders is null. fillRows binds the first
 * rowCount data entries to holders by index, using shared image request sizes. setWidgetBackground
 * paints the root with a shadowed colour taken from the layout details.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;
import app.ui.BaseComponent;

import wrapper.ValueWrapper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.PmuWidgetBase;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import layout.LayoutDetails;

import java.util.List;

public class MultiRowWidget extends PmuWidgetBase {
    /**
     * One holder per supported row, indexed by row position. It stays null until createView builds
     * it.
     */
    protected RowViewHolder[] rowHolders;

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        setUpTitle(rootView);
        int rowsCount = getMaxSupportedRows();
        rowHolders = new RowViewHolder[rowsCount];
        for (int i = 0; i < rowsCount; i++) {
            // The subclass supplies the view id for position i, so the layout must contain an id
            // for every position from 0 to getMaxSupportedRows() - 1.
            rowHolders[i] = new RowViewHolder(rootView.findViewById(getIdForPosition(i)));
            // The widget itself handles clicks on every row.
            rowHolders[i].setOnClickListner(MultiRowWidget.this);
        }
        return rootView;
    }

    @Override
    protected void fillRows(WidgetHost host, List<ValueWrapper<BaseComponent>> widgetDataList, int rowCount) {
        // Nothing is bound when the list has fewer than rowCount entries. Row i indexes rowHolders
        // directly, so rowCount must not exceed getMaxSupportedRows(). For example, rowCount 3 on
        // a two-row widget would reach past the end of the array.
        if (widgetDataList.size() >= rowCount && rowHolders != null) {
            Context context = getContext();
            Resources resources = context.getResources();
            // The image request sizes are read once, truncated to whole pixels and passed to every
            // row.
            int pmuImageWidth = (int) resources.getDimension(R.dimen.price_list_adapter_product_image_height);
            int pmuImageHeight = (int) resources.getDimension(R.dimen.price_list_adapter_product_image_width);
            for (int i = 0; i < rowCount; i++) {
                ValueWrapper<BaseComponent> responseValueWrapper = widgetDataList.get(i);
                // A null entry skips that row, and the loop index still serves as the row number
                // for the rows after it.
                if (responseValueWrapper != null) {
                    rowHolders[i].fillRow(context, host, responseValueWrapper, i, MultiRowWidget.this, pmuImageWidth, pmuImageHeight);
                }
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Guards against recycling before createView has built the holders.
        if (rowHolders != null) {
            for (RowViewHolder rowHolder : rowHolders) {
                rowHolder.onRecycled(getContext());
            }
        }
    }

    @Override
    protected void setWidgetBackground(LayoutDetails widgetData, View rootView) {
        if (widgetData != null && rootView != null) {
            GradientDrawable backgroundDrawable = new GradientDrawable();
            // An empty backgroundColor falls back to a resource colour; any other value is parsed as a
            // colour string.
            backgroundDrawable.setColor(TextUtils.isEmpty(widgetData.backgroundColor) ? ContextCompat.getColor(getContext(), R.color.product_summary_rating_text) : ColorUtils.parseColor(widgetData.backgroundColor));
            // The colour drawable is wrapped by shadowify before it becomes the root's background.
            DrawableHelper.setBackground(rootView, shadowify(getContext(), backgroundDrawable, false));
        }
    }
}

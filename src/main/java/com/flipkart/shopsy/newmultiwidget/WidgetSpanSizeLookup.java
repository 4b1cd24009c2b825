/*
 * Tells a GridLayoutManager how many columns each adapter position takes. It reads the widget's
 * column span from the current cursor and falls back to the full span count.
 */
package com.flipkart.shopsy.newmultiwidget;

import androidx.recyclerview.widget.GridLayoutManager;

import app.database.WidgetDetails;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;

class WidgetSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    WidgetModelCursor provider;
    int spanCount;

    WidgetSpanSizeLookup(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Changes only the fallback width returned for widgets without a column span.
     */
    void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return this.spanCount;
    }

    /**
     * Example: with spanCount 2, a widget whose column_span is 1 takes half a row. With no cursor,
     * no widget at that position, or a null column_span, the result is 2, a full row.
     */
    @Override
    public int getSpanSize(int position) {
        WidgetDetails widgetDetails = null;
        if(provider != null)
            widgetDetails = provider.getWidget(position);
        Long columnSpan = widgetDetails == null ? null : widgetDetails.getColumn_span();
        return columnSpan == null ? spanCount : columnSpan.intValue();
    }

    /**
     * Replaces the cursor reference only; a null cursor makes every position full width.
     */
    public void swapCursor(WidgetModelCursor provider) {
        this.provider = provider;
    }
}

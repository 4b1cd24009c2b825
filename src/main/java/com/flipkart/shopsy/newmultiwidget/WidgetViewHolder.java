/*
 * Wraps a Widget in a RecyclerView holder: the widget builds its item view inside the parent,
 * receives the callback, and stays reachable for later binding.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class WidgetViewHolder extends RecyclerView.ViewHolder {

    private Widget baseWidget;

    public WidgetViewHolder(ViewGroup parent, Widget widget, MultiWidgetCallback callback) {
        // The widget's view must be created inside the super call, because the holder's itemView
        // is fixed when it is constructed.
        super(widget.createView(parent));
        baseWidget = widget;
        widget.setWidgetInterfaceCallback(callback);
    }

    public Widget getBaseWidget() {
        return baseWidget;
    }
}

/*
 * Holder for a single big button in the carousel. It binds the button_text view and, when the
 * whole item is tapped, forwards the first widget component's action to the callback.
 */
package com.flipkart.chat.ui.builder.ui.input.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.flipkart.chat.ui.builder.R;

public class ButtonViewHolder extends WidgetViewHolder {

    public TextView text;

    public ButtonViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;
        itemView.setOnClickListener(this);

        text = (TextView) itemView.findViewById(R.id.button_text);
    }

    @Override
    public void onClick(View v) {

        // as its single button, we will access the first element
        if (widgetComponents != null && widgetComponents.size() > 0 &&
                widgetComponents.get(0) != null &&
                widgetComponents.get(0).data != null) {

            // Nothing happens when the list is empty or its first component has no data.
            callback.onAction(widgetComponents.get(0).data.action);
        }
    }
}

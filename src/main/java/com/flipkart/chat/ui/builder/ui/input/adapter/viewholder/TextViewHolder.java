/*
 * Holder for plain text items. It binds only the message text view and never registers itself for
 * clicks, so its onClick is empty.
 */
package com.flipkart.chat.ui.builder.ui.input.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.flipkart.chat.ui.builder.R;

public class TextViewHolder extends WidgetViewHolder {

    public TextView text;

    public TextViewHolder(View view) {
        super(view);

        text = (TextView) view.findViewById(R.id.tv_message_contents);
    }


    @Override
    public void onClick(View v) {

    }
}

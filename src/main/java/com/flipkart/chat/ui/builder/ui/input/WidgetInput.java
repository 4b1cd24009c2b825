/*
 * Base for inputs that supply their own view: contents and action both default to null, and each
 * subclass builds its view from a message.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.content.Context;
import android.view.View;

import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.events.Input;

public abstract class WidgetInput extends Input<Object> {

    @Override
    public Object getContents() {
        return null;
    }

    public Object getAction() {
        return null;
    }

    public abstract View getView(Context context, final MessageAndContact messageAndContact);
}

/*
 * Turns a widget, given as JSON text or as an object, into a Widget on a background thread. It
 * then hands any non-null result to the message action listener on the main thread.
 */
package com.flipkart.chat.ui.builder.ui.input.utils;

import android.os.AsyncTask;

import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.ui.input.model.Widget;
import com.google.gson.Gson;

public class ChatMessageActionAsyncTask extends AsyncTask<Object, Void, Widget> {

    MessageActionListener actionListener;

    public ChatMessageActionAsyncTask(MessageActionListener listener) {
        actionListener = listener;
    }

    @Override
    protected Widget doInBackground(Object... strings) {
        Gson gson = new Gson();
        Widget widget = null;
        if (strings[0] instanceof String) {
            widget = gson.fromJson((String) strings[0], Widget.class);
            // The optional second argument is the id of the message being answered
            if (widget != null && strings[1] instanceof String) {
                widget.responseToId = (String) strings[1];
            }
        } else
            widget = gson.fromJson(gson.toJsonTree(strings[0]).getAsJsonObject(), Widget.class);
        return widget;
    }

    @Override
    protected void onPostExecute(Widget widget) {
        super.onPostExecute(widget);
        if (widget != null) {
            actionListener.sendWidgetInputToConversation(widget);
        }
    }
}

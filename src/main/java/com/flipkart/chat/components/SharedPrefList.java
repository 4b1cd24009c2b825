/*
 * Writes each added event as Gson JSON into a private SharedPreferences file named by the
 * constructor argument, keyed by the event id.
 */
package com.flipkart.chat.components;

import android.content.Context;
import android.content.SharedPreferences;

import com.flipkart.chat.events.CommEvent;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Stores events in the SharedPreferences file named by tablename.
 */
public class SharedPrefList {

    private final SharedPreferences.Editor editor;
    private final Gson gson;
    private ArrayList<CommEvent> delegate = new ArrayList<>();

    public SharedPrefList(String tablename, Context context) {
        editor = context.getSharedPreferences(tablename, Context.MODE_PRIVATE).edit();
        gson = new Gson();
    }

    /**
     * An event whose id is already stored overwrites the earlier entry. apply saves to disk
     * asynchronously, so the call returns before the write finishes.
     */
    public void add(CommEvent event) {
        String jsonString = gson.toJson(event);

        editor.putString(event.getId(), jsonString);
        editor.apply();
    }

    public static class ObjectWrapper {

        private final int position;
        private CommEvent commEvent;

        public ObjectWrapper(int pos, CommEvent event) {
            position = pos;
            commEvent = event;
        }
    }


}

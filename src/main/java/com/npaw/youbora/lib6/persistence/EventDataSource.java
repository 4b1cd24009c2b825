/*
 * Both constructors create two empty ArrayLists with initial capacity one and store nothing in
 * fields.
 */
package com.npaw.youbora.lib6.persistence;

import android.content.Context;

import java.util.ArrayList;

public class EventDataSource {
    public EventDataSource(Context context) {
        new ArrayList<>(1);
        new ArrayList<>(1);
    }

    public EventDataSource() {
        new ArrayList<>(1);
        new ArrayList<>(1);
    }
}

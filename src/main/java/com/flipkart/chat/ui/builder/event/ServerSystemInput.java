/*
 * Base for system inputs: it has no contents, is always valid and writes nothing to a Parcel, so
 * subclasses keep their data only in fields.
 */
package com.flipkart.chat.ui.builder.event;

import android.os.Parcel;

import com.flipkart.chat.events.Input;

public class ServerSystemInput extends Input{

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Object getContents() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}

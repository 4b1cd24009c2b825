/*
 * Message input with no fields of its own, rendered as type 112 by
 * OptionedListResponseViewGenerator. Its contents are null and isValid always returns false.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.os.Parcel;

import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.events.Input;

@SerializableInput("OptionedListResponseInput")
@RenderedInput(generator = OptionedListResponseViewGenerator.class, type = 112)
public class OptionedListResponseInput extends Input<String> {
    @Override
    public String getContents() {
        // Callers get null here, not an empty string.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}

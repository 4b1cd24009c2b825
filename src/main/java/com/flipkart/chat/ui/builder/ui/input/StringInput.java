/*
 * Wraps a plain text message as an Input of String, registered under the serialized name "message"
 * and rendered by StringInputViewGenerator with view type VIEW_NORMAL. It is valid only when its
 * contents are non-null, and toString returns the raw contents unchanged.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.os.Parcel;

import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.events.Input;

@SerializableInput("message")
@RenderedInput(
        generator = StringInputViewGenerator.class,
        type = ViewGenerator.VIEW_NORMAL
)
public class StringInput extends Input<String> {

    private String contents;

    public StringInput(String contents) {
        this.contents = contents;
    }

    @Override
    public String getContents() {
        return contents;
    }

    @Override
    public boolean isValid() {
        return contents != null;
    }

    @Override
    public String toString() {
        return contents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}

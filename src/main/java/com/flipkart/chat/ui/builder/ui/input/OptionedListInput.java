/*
 * Deserialized message input whose only state is a package-visible title field. isValid always
 * reports false.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.os.Parcel;

import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.events.Input;

/**
 * Rendered as type 16. getContents returns optionListTitle, which the generator shows as the
 * title.
 */
@SerializableInput("OptionedListInput")
@RenderedInput(generator = OptionedListInputViewGenerator.class, type = 16)
public class OptionedListInput extends Input<String> {
    /**
     * No constructor or setter in this class assigns it, so it is filled from outside the class.
     */
    String optionListTitle;

    @Override
    public String getContents() {
        return optionListTitle;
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

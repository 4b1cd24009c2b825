/*
 * System log message built from a LogMessage type and string parameters, rendered as type 4 by
 * LogInputViewGenerator. The text is built once in the constructor by type.build and is never
 * rebuilt; toString and getMessage both return it.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.os.Parcel;

import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.enums.LogMessage;
import com.flipkart.chat.events.Input;
import com.google.gson.annotations.SerializedName;

@SerializableInput("log")
@RenderedInput(generator = LogInputViewGenerator.class, type = 4)
public class LogInput extends Input {
    private final String message;
    /**
     * In JSON the type is stored under the key "logType".
     */
    @SerializedName(value = "logType")
    private final LogMessage type;
    /**
     * The contacts array is stored and returned as the same reference, so changes made through
     * getContacts are visible in this input.
     */
    private final int[] contacts;

    public LogInput(LogMessage type, int[] contacts, String... params) {
        this.type = type;
        // The type must be non-null, because build is called on it here.
        this.message = type.build(params);
        this.contacts = contacts;
    }

    @Override
    public String getContents() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public String toString() {
        return message;
    }

    public String getMessage() {
        return message;
    }

    public LogMessage getType() {
        return type;
    }

    public int[] getContacts() {
        return contacts;
    }
}

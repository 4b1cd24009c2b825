/*
 * Input that keeps a raw message string but always presents the fixed text returned by
 * getContents. It is rendered through StringInputViewGenerator and registered for serialization
 * under the "undecoded" key.
 */
package com.flipkart.chat.ui.builder.event;

import android.os.Parcel;

import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.ui.builder.ui.input.RenderedInput;
import com.flipkart.chat.ui.builder.ui.input.StringInputViewGenerator;

@SerializableInput("undecoded")
@RenderedInput(generator = StringInputViewGenerator.class, type = 1)
public class UndecodedInput extends Input {
    
    private final String undecodedMessage;
    
    public UndecodedInput(String undecodedMessage) {
        this.undecodedMessage = undecodedMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Object getContents() {
        return "This message is not supported.";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String toString() {
        // Relies on getContents returning a String; the cast would throw if an override returned
        // another type.
        return (String) getContents();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

    }
    
}

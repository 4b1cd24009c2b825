/*
 * Gson-mapped input of kind "optionedMessage" that holds a list of responses, a dataType string
 * and a data payload, rendered through four generators for types 10 to 13. getContents returns
 * dataType. describeContents reports the response count, and toString joins dataType with the
 * payload's header text.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.os.Parcel;

import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.ui.builder.ui.input.model.OMIData;
import com.flipkart.chat.ui.builder.ui.input.model.OMIResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SerializableInput("optionedMessage")
@RenderedInput(generator = {OptionedMessageViewGenerator2.class, OptionedMessageViewGenerator3.class, OptionedMessageViewGenerator4.class, OptionedMessageViewGenerator5.class},
        type = {10, 11, 12, 13})
public class OptionedMessageInput extends Input<String> {
    @SerializedName(value = "responses")
    public List<OMIResponse> responses = null;

    @SerializedName(value = "dataType")
    public String dataType;

    @SerializedName(value = "data")
    public OMIData data;

    @Override
    public String getContents() {
        return dataType;
    }

    @Override
    public int describeContents() {
        // The number of responses is returned here: null gives 0, and three responses give 3.
        return responses == null ? 0 : responses.size();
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
        // A null payload gives an empty string; otherwise, dataType "text" with header "Pick one"
        // gives "text : Pick one".
        return (data!=null) ? dataType + " : " + data.headerText:"";
    }
}

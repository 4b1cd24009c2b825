/*
 * The reply record created when an option is tapped. It holds the chosen response and the server
 * id of the option message it answers, is serialized under the name optionedResponse, and is shown
 * by OptionedResponseViewGenerator.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.os.Parcel;

import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.ui.builder.ui.input.model.OMIResponse;
import com.google.gson.annotations.SerializedName;

@SerializableInput("optionedResponse")
@RenderedInput(generator = OptionedResponseViewGenerator.class, type = 14)
public class OptionedResponseInput extends Input<String> {

    @SerializedName("response")
    public OMIResponse response;

    @SerializedName("responseToId")
    public String responseToId;

    public OptionedResponseInput(OMIResponse response, String responseToId) {

        this.response = response;
        this.responseToId = responseToId;
    }

    @Override
    public int describeContents() {
        return response != null ? 1 : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public String getContents() {
        // Contents are the response's dataType, or null when there is no response.
        return response != null ? response.dataType : null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String toString() {
        // Shows the response text, falling back to an empty string when the response or its data
        // is null.
        return response != null && response.data != null ? response.data.text : "";
    }
}

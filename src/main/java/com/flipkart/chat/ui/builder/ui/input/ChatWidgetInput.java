/*
 * Gson-mapped message input of kind "widget" that holds a view type, a list of widget components
 * and the id of the message it responds to. The annotations link it to two generators, for render
 * types 18 and 19.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.os.Parcel;

import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.ui.builder.ui.input.model.WidgetComponent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SerializableInput("widget")
@RenderedInput(generator = {TextWidgetViewGenerator.class, ProductDetailsWidgetViewGenerator.class},type = {18, 19})
public class ChatWidgetInput extends Input<String> {

    // @Expose marks the field for Gson setups that serialize only exposed fields; @SerializedName
    // fixes the JSON key.
    @Expose
    @SerializedName(value = "viewType")
    public String viewType;
    @Expose
    @SerializedName(value = "widgetComponents")
    public List<WidgetComponent> widgetComponents;
    @Expose
    @SerializedName(value = "responseToId")
    public String responseToId;

    public ChatWidgetInput(String viewType, List<WidgetComponent> widgetComponents, String responseToId) {
        this.viewType = viewType;
        this.widgetComponents = widgetComponents;
        this.responseToId = responseToId;
    }

    @Override
    public String getContents() {
        // Its text contents are always empty; the payload is in the widget components, not in a
        // string.
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // Every instance counts as valid, whatever its fields hold.
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public String toString() {
        // The preview text is fixed and does not depend on the view type or the components.
        return "Has sent you a message";
    }
}

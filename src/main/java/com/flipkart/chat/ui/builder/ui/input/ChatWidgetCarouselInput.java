/*
 * Chat input holding a list of widgets, filled by Gson from the widgets field and rendered as type
 * 17 through ChatWidgetCarouselInputViewGenerator. It always reports valid, returns empty contents
 * and a fixed sentence from toString. It writes nothing when parcelled, so the widgets are not
 * carried through a Parcel.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.os.Parcel;

import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.ui.builder.ui.input.model.Widget;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Widget Carousel input
 */
@SerializableInput("widgetCarousel")
@RenderedInput(generator = ChatWidgetCarouselInputViewGenerator.class, type = 17)
public class ChatWidgetCarouselInput extends Input<String> {

    @Expose
    @SerializedName("widgets")
    public List<Widget> widgets;

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getContents() {
        return "";
    }

    @Override
    public String toString() {
        return "Has sent you a message";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

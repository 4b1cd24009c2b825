/*
 * Maps TrackingInfo to an object with the keys "displayMessage", "comboId" and "count", stored in
 * the fields trackingId, trackingType and position. The two string keys go through Gson's built-in
 * string adapter and may be null, while count is written straight from its field. The constructor
 * ignores the Gson context.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import adapters.CommonAdapters;
import app.model.widget.TrackingInfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DisplayMessageTypeAdapter extends TypeAdapter<TrackingInfo> {
    public static final TypeToken<TrackingInfo> TYPE_TOKEN = TypeToken.get(TrackingInfo.class);

    public DisplayMessageTypeAdapter(Gson context) {
    }

    @Override
    public void write(JsonWriter writer, TrackingInfo displayMessage) throws IOException {
        if (displayMessage == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("displayMessage");
        // Key names differ from field names: displayMessage holds trackingId and comboId holds
        // trackingType.
        if (displayMessage.trackingId != null) {
            TypeAdapters.STRING.write(writer, displayMessage.trackingId);
        } else {
            writer.nullValue();
        }
        writer.name("comboId");
        if (displayMessage.trackingType != null) {
            TypeAdapters.STRING.write(writer, displayMessage.trackingType);
        } else {
            writer.nullValue();
        }
        writer.name("count");
        // position is passed to writer.value directly, with no null check, unlike the two string
        // keys above.
        writer.value(displayMessage.position);
        writer.endObject();
    }

    @Override
    public TrackingInfo read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        TrackingInfo displayMessage = new TrackingInfo();
        // A missing count leaves position as the new instance has it, and a repeated key lets its
        // last value win.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "displayMessage":
                    displayMessage.trackingId = TypeAdapters.STRING.read(reader);
                    break;
                case "comboId":
                    displayMessage.trackingType = TypeAdapters.STRING.read(reader);
                    break;
                case "count":
                    // The helper receives the field's current value as well as the reader, and its
                    // result replaces the field.
                    displayMessage.position = CommonAdapters.PrimitiveIntAdapter.read(reader, displayMessage.position);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return displayMessage;
    }
}

/*
 * Gson adapter that converts between raw JSON and ElementEvent, keeping the whole parsed value as
 * the event's element and writing it back unchanged.
 */
package com.flipkart.shopsy.reactnative.misc;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ElementEventTypeAdapter extends TypeAdapter<ElementEvent> {
    public static final ElementEventTypeAdapter INSTANCE = new ElementEventTypeAdapter();

    @Override
    public ElementEvent read(JsonReader in) throws IOException {
        JsonElement jsonElement = TypeAdapters.JSON_ELEMENT.read(in);
        return new ElementEvent(jsonElement);
    }

    @Override
    public void write(JsonWriter out, ElementEvent value) throws IOException {
        // A null event or a null element is written as an empty object {} instead of JSON null, so
        // output in that case is still an object.
        if (value == null || value.element == null) {
            // serialize null event with empty object.
            out.beginObject();
            out.endObject();
            return;
        }
        TypeAdapters.JSON_ELEMENT.write(out, value.element);
    }
}

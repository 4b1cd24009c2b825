/*
 * Reads and writes TitleValue as a JSON object with two string keys, title and value. Both keys go
 * through TypeAdapters.STRING, so the constructor fetches nothing from the Gson it receives.
 * Unknown keys are skipped on read.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import flights.TitleValue;

import java.io.IOException;

public final class TitleValueTypeAdapter extends TypeAdapter<TitleValue> {
    public static final TypeToken<TitleValue> TYPE_TOKEN = TypeToken.get(TitleValue.class);

    public TitleValueTypeAdapter(Gson gson) {
    }

    @Override
    public TitleValue read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if(JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Non-object input such as ["a", "b"] is skipped entirely and read as null instead of
        // raising an error.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        TitleValue titleValue = new TitleValue();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "title": {
                    // A JSON number such as 5 is read as the string "5", and a JSON null sets the
                    // field to null.
                    titleValue.title = TypeAdapters.STRING.read(in);
                    break;
                }case "value": {
                    titleValue.value = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }

        in.endObject();
        return titleValue;
    }

    @Override
    public void write(JsonWriter out, TitleValue value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // title is always emitted before value, whatever order the input had.
        out.beginObject();
        out.name("title");
        String title = value.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        out.name("value");
        // itemValue holds the value field; the parameter named value is the whole TitleValue being
        // written.
        String itemValue = value.value;
        if (itemValue != null) {
            TypeAdapters.STRING.write(out, itemValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

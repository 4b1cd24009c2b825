/*
 * Streams a PinWidget to and from a JSON object with the single boolean key "showPinWidget". read
 * returns null for a JSON null or for any non-object token, which it skips, and ignores every
 * other key. write emits the object with that one key.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;

import java.io.IOException;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class PinWidgetAdapter extends TypeAdapter<PinWidget> {
    public static final TypeToken<PinWidget> TYPE_TOKEN = TypeToken.get(PinWidget.class);

    /**
     * Needs no nested adapters, so the Gson argument is not used.
     */
    public PinWidgetAdapter(Gson gson) {
    }

    @Override
    public PinWidget read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (NULL == jsonToken) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == jsonToken) {
            reader.beginObject();
            PinWidget instance = new PinWidget();
            while (reader.hasNext()) {
                String _name = reader.nextName();
                switch (_name) {
                    case "showPinWidget": {
                        // A missing key leaves the field false; the current value, false on a
                        // fresh instance, is passed to the helper as its second argument.
                        instance.showPinWidget = BooleanAdapter.read(reader, instance.showPinWidget);
                        break;
                    }
                    default: {
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            return instance;
        } else {
            reader.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter writer, PinWidget value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // write "showPinWidget" object
        writer.name("showPinWidget");
        // A primitive boolean is never null, so it is written directly with no null branch.
        writer.value(value.showPinWidget);
        writer.endObject();
    }
}

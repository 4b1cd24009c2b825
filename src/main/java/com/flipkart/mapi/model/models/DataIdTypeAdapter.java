/*
 * Converts WidgetDataRef to and from a JSON object whose only recognised key is "dataId". Reading
 * builds a new instance and hands the number to the shared long adapter in CommonAdapters; writing
 * emits the same key through that adapter.
 */
package com.flipkart.mapi.model.models;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.product.widget.WidgetDataRef;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class DataIdTypeAdapter extends TypeAdapter<WidgetDataRef> {

    /**
     * Public token for WidgetDataRef, so callers can ask a Gson instance for this type's adapter
     * without building their own token.
     */
    public static final TypeToken<WidgetDataRef> dataIdType = TypeToken.get(WidgetDataRef.class);

    public DataIdTypeAdapter(Gson gson) {
    }

    @Override
    public WidgetDataRef read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        WidgetDataRef temp = new WidgetDataRef();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "dataId":
                    temp.dataId = CommonAdapters.longAdapter.read(reader);
                    break;
                // Unknown keys are skipped so extra fields don't break parsing; a repeated
                // "dataId" key overwrites the earlier value.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        return temp;
    }

    @Override
    public void write(JsonWriter writer, WidgetDataRef instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("dataId");
        Long temp = instance.dataId;
        // A null id goes out through nullValue, so whether "dataId" appears at all depends on the
        // writer's serializeNulls setting.
        if (temp != null) {
            CommonAdapters.longAdapter.write(writer, temp);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

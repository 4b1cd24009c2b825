/*
 * Converts WarrantyData to and from a JSON object with four string members: type, warranty,
 * coveredInWarranty and notCoveredInWarranty. read returns null for JSON null or for any
 * non-object value, skips unknown keys, and rejects an object that has no type. write names every
 * member, passes absent optional strings to nullValue, and refuses an item whose type is null.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class WarrantyDataTypeAdapter extends TypeAdapter<WarrantyData> {
    static {
        TypeToken.get(WarrantyData.class);
    }

    /**
     * Every member is a string handled by Gson's STRING adapter, so no nested adapters are taken
     * from the Gson context.
     */
    public WarrantyDataTypeAdapter(Gson gsonContext) {
    }

    @Override
    public WarrantyData read(JsonReader reader) throws IOException {
        WarrantyData data;
        JsonToken firstToken = reader.peek();
        if (JsonToken.NULL == firstToken) {
            reader.nextNull();
            data = null;
        } else if (JsonToken.BEGIN_OBJECT != firstToken) {
            reader.skipValue();
            data = null;
        } else {
            reader.beginObject();
            WarrantyData item = new WarrantyData();

            while (reader.hasNext()) {
                String key = reader.nextName();
                // A duplicate key keeps its last value. A numeric value such as "warranty": 12 is
                // stored as the text "12" by the STRING adapter.
                switch (key) {
                    case "type": {
                        item.type = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "warranty": {
                        item.warranty = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "coveredInWarranty": {
                        item.coveredInWarranty = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "notCoveredInWarranty": {
                        item.notCoveredInWarranty = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // {"warranty":"1 year"} is read through to its closing brace and then rejected with an
            // IOException because type is absent.
            if (item.type == null)    throw new IOException("type cannot be null");
            data = item;
        }
        return data;

    }

    @Override
    public void write(JsonWriter writer, WarrantyData item) throws IOException {
        if (item == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // The same rule applies on output: an item without type cannot be written, and the
        // exception comes after the type name has been emitted.
        if (item.type == null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(writer, item.type);

        writer.name("warranty");
        String string = item.warranty;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }

        // Each absent optional string is handed to nullValue here rather than being omitted, so
        // the writer's own null settings decide what appears in the output.
        writer.name("coveredInWarranty");
        string = item.coveredInWarranty;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }
        writer.name("notCoveredInWarranty");
        string = item.notCoveredInWarranty;
        if (string != null) {
            TypeAdapters.STRING.write(writer, string);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

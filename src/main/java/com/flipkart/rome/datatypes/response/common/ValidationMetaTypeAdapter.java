/*
 * Reads and writes a StringList from an object whose only handled key is "validationIds", a JSON
 * array of strings. read returns null for JSON null and for any non-object token. write emits
 * {"validationIds":null} when the list is absent.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.StringList;

import java.io.IOException;
import java.util.List;

public final class ValidationMetaTypeAdapter extends TypeAdapter<StringList> {
    public static final TypeToken<StringList> TYPE_TOKEN = TypeToken.get(StringList.class);
    /**
     * Built directly from Gson's STRING adapter and an ArrayList factory rather than asked from
     * the context, so the elements always follow the string adapter's rules.
     */
    private final TypeAdapter<List<String>> validationIdsAdapter;

    public ValidationMetaTypeAdapter(Gson context) {
        // The Gson context is not used, because the only nested adapter is built by hand.
        this.validationIdsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());
    }

    @Override
    public StringList read(JsonReader inputReader) throws IOException {
        JsonToken next_token = inputReader.peek();
        if (JsonToken.NULL == next_token) {
            inputReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT == next_token) {
            inputReader.beginObject();
            StringList v = new StringList();
            while (inputReader.hasNext()) {
                String field_name = inputReader.nextName();
                switch (field_name) {
                    case "validationIds": {
                        v.values = validationIdsAdapter.read(inputReader);
                    }
                    break;
                    default: {
                        // Other keys are skipped. For example, {"validationIds":["a","b"],"x":1}
                        // reads as values [a, b].
                        inputReader.skipValue();
                    }
                    break;
                }
            }
            inputReader.endObject();
            return v;
        } else {
            // A bare array such as ["a"] is not taken as the list. It is skipped and null is
            // returned, because only an object is parsed.
            inputReader.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter writer, StringList value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("validationIds");
            if (value.values != null) {
                validationIdsAdapter.write(writer, value.values);
            } else {
                // A null list is written as an explicit null under the key rather than as an empty
                // array.
                writer.nullValue();
            }
            writer.endObject();
        }
    }

}

/*
 * Reads and writes a generic shared data reference. It holds a type, a key string and a fallback
 * value whose Java type is supplied at construction. The constructor resolves an adapter for that
 * value type from Gson once, and read and write hand only the fallback to it, so each instance
 * serves a single parameterization of SharedData. Type is the only required field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.SharedData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class SharedDataTypeAdapter<T> extends TypeAdapter<SharedData<T>> {

    private final TypeAdapter<T> valueAdapter;

    /**
     * args holds the type arguments of SharedData, and only args[0] is used; calling with no args
     * fails with ArrayIndexOutOfBoundsException. For SharedData<String>, args[0] is String.class
     * and valueAdapter becomes the adapter Gson has for String.
     */
    public SharedDataTypeAdapter(Gson context,  Type... args) {
        TypeToken valueType = TypeToken.get(args[0]);

        valueAdapter = context.getAdapter(valueType);
    }

    /**
     * JSON null or non-object JSON gives null. Unknown keys are skipped, and a repeated key keeps
     * its last value.
     */
    @Override
    public SharedData<T> read(JsonReader reader) throws IOException {
        JsonToken __jsonToken = reader.peek();
        if (JsonToken.NULL == __jsonToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != __jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        SharedData<T> __result = new SharedData<>();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "type": {
                    __result.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "sharedDataKey": {
                    __result.sharedDataKey = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "fallbackValue": {
                    __result.fallbackValue = valueAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // This check runs after endObject, so a missing type is caught wherever the other keys
        // appear.
        if (null == __result.type) {
            throw new IOException("type cannot be null");
        }
        return __result;
    }

    @Override
    public void write(JsonWriter writer, SharedData<T> object) throws IOException {
        if (null == object) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (null == object.type) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, object.type);
        writer.name("sharedDataKey");
        if (null != object.sharedDataKey) {
            TypeAdapters.STRING.write(writer, object.sharedDataKey);
        } else {
            writer.nullValue();
        }
        // fallbackValue goes through valueAdapter only when non-null; otherwise an explicit null
        // is emitted, which a writer with serializeNulls off drops along with the key.
        writer.name("fallbackValue");
        if (null != object.fallbackValue) {
            valueAdapter.write(writer, object.fallbackValue);
        } else {
            writer.nullValue();
        }
        writer.endObject();

    }
}

// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus.gson;

import com.flipkart.android.proteus.value.ObjectValue;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes Proteus values as JSON.
 */
public class ProteusTypeAdapterFactory implements TypeAdapterFactory {

    public final TypeAdapter<ObjectValue> OBJECT_TYPE_ADAPTER = new TypeAdapter<ObjectValue>() {
        @Override
        public void write(JsonWriter out, ObjectValue value) throws IOException {
            TypeAdapters.JSON_ELEMENT.write(out, value != null ? value.getAsJsonObject() : null);
        }

        @Override
        public ObjectValue read(JsonReader in) throws IOException {
            JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
            return element != null && element.isJsonObject() ? new ObjectValue(element.getAsJsonObject()) : null;
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return type.getRawType() == ObjectValue.class ? (TypeAdapter<T>) OBJECT_TYPE_ADAPTER : null;
    }
}

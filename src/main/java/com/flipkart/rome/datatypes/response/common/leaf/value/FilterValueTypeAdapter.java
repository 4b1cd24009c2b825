/*
 * Reads and writes FilterValue as a JSON object whose keys differ from the Java fields:
 * filterValueDisplayName, filterValueSubText and filterValueParams map to displayName, subText and
 * params. Reading accepts keys in any order and skips unknown ones, then requires type, display
 * name and params. Writing emits every field in a fixed order and enforces the same three. Strings
 * use Gson's built-in string adapter, and selected goes through a shared boolean helper.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.ui.FilterValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FilterValueTypeAdapter extends TypeAdapter<FilterValue> {

    public static final TypeToken<FilterValue> TYPE_TOKEN = TypeToken.get(FilterValue.class);

    public FilterValueTypeAdapter(Gson context) {
    }

    @Override
    @SuppressWarnings("all")
    public FilterValue read(JsonReader reader) throws IOException {
        // Null input gives null, and any non-object value is skipped and also gives null instead
        // of failing.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            // This object does not match its respective mapping object type
            return null;
        }

        reader.beginObject();

        FilterValue filterValue = new FilterValue();

        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "filterValueDisplayName":
                    filterValue.displayName = TypeAdapters.STRING.read(reader);
                    break;
                case "filterValueSubText":
                    filterValue.subText = TypeAdapters.STRING.read(reader);
                    break;
                case "filterValueParams":
                    filterValue.params = TypeAdapters.STRING.read(reader);
                    break;
                case "selected":
                    // The field's current value is passed to the helper along with the reader.
                    filterValue.selected = CommonAdapters.BooleanAdapter.read(reader, filterValue.selected);
                    break;
                case "type":
                    filterValue.type = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // The checks run in this order after the object is fully consumed. Input missing both type
        // and filterValueParams therefore reports only the type error.
        if (filterValue.type == null) {
            throw new IOException("type cannot be null");
        }
        if (filterValue.displayName == null) {
            throw new IOException("filterValueDisplayName cannot be null");
        }
        if (filterValue.params == null) {
            throw new IOException("filterValueParams cannot be null");
        }

        return filterValue;
    }

    @Override
    public void write(JsonWriter writer, FilterValue data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // Output order is type, filterValueDisplayName, filterValueSubText, selected,
        // filterValueParams, whatever order the input used. A failed required check throws after
        // its name is already written, which leaves the object unclosed.
        writer.name("type");
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, data.type);

        writer.name("filterValueDisplayName");
        if (data.displayName == null) {
            throw new IOException("filterValueDisplayName cannot be null");
        }
        TypeAdapters.STRING.write(writer, data.displayName);

        writer.name("filterValueSubText");
        if (data.subText != null) {
            TypeAdapters.STRING.write(writer, data.subText);
        } else {
            writer.nullValue();
        }

        writer.name("selected");
        // selected is written directly with no null branch, unlike subText, which is written as
        // JSON null when absent.
        writer.value(data.selected);

        writer.name("filterValueParams");
        if (data.params == null) {
            throw new IOException("filterValueParams cannot be null");
        }
        TypeAdapters.STRING.write(writer, data.params);

        writer.endObject();
    }
}

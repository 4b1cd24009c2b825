/*
 * Maps a FilterValue to and from a JSON object with the keys title, value, selected and dataType.
 * Both strings go through Gson's built-in STRING adapter. dataType goes through the adapter Gson
 * supplies for FilterDataTypeAdapter.typeToken, which is resolved once in the constructor.
 * selected goes through GsonAdapters.BooleanAdapter.
 */
package com.flipkart.mapi.model.models;

import app.page.model.FilterValue;
import com.flipkart.mapi.model.browse.FilterDataType;
import com.flipkart.mapi.model.browse.FilterDataTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;

import static com.google.gson.internal.bind.TypeAdapters.STRING;
import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class FilterValueTypeAdapter extends TypeAdapter<FilterValue> {
    private static final TypeToken objTypeToken = TypeToken.get(FilterValue.class);
    private final TypeAdapter<FilterDataType> dataTypeAdapter;

    public FilterValueTypeAdapter(final Gson context) {
        dataTypeAdapter = context.getAdapter(FilterDataTypeAdapter.typeToken);
    }

    /**
     * Returns null for a JSON null, and skips and returns null for any value that is not an
     * object. Keys may come in any order, unknown ones are ignored, and a repeated key keeps its
     * last value.
     */
    public FilterValue read(final JsonReader reader) throws IOException {
        FilterValue filterValue;
        final JsonToken token = reader.peek();
        if (NULL == token) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == token) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        filterValue = new FilterValue();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "value":
                    // STRING turns a JSON null into null and a number or boolean into its text, so
                    // "value": 5 is stored as "5".
                    filterValue.value = STRING.read(reader);
                    break;
                case "title":
                    filterValue.title = STRING.read(reader);
                    break;
                case "selected":
                    // The field's current value is passed to the adapter along with the reader.
                    // That is the fresh FilterValue's value unless selected appeared earlier in
                    // the same object.
                    filterValue.selected = GsonAdapters.BooleanAdapter.read(reader, filterValue.selected);
                    break;
                case "dataType":
                    filterValue.dataType = dataTypeAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return filterValue;
    }

    /**
     * Writes title first, then value, selected and dataType. The read side accepts this order or
     * any other.
     */
    public void write(final JsonWriter writer, final FilterValue filterValue) throws IOException {
        if (null == filterValue) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("title");
        if (null != filterValue.title) {
            STRING.write(writer, filterValue.title);
        } else {
            writer.nullValue();
        }
        writer.name("value");
        if (null != filterValue.value) {
            STRING.write(writer, filterValue.value);
        } else {
            writer.nullValue();
        }
        writer.name("selected");
        // selected is written straight to the writer with no null branch, unlike the other three
        // fields.
        writer.value(filterValue.selected);
        writer.name("dataType");
        if (null != filterValue.dataType) {
            dataTypeAdapter.write(writer, filterValue.dataType);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

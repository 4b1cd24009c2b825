/*
 * Converts a FilterValue to and from a JSON object. The keys filterValueDisplayName,
 * filterValueSubText and filterValueParams map to the fields displayName, subText and params,
 * while type and selected keep their names. read accepts the keys in any order and then requires
 * type, display name and params. write emits the keys in a fixed order and throws on those same
 * three fields when they are null. Every value is a string except selected, which is always
 * written as a JSON boolean.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.FilterValue;

import java.io.IOException;

public final class FilterValueAdapter extends TypeAdapter<FilterValue> {
    public static final TypeToken<FilterValue> typeToken = TypeToken.get(FilterValue.class);

    public FilterValueAdapter(Gson gson) {
    }

    @Override
    public FilterValue read(JsonReader reader) throws IOException {
        // A JSON null gives a null FilterValue. Any other non-object value is skipped and also
        // gives null.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        FilterValue ret = new FilterValue();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {


                case "type": {
                    ret.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "selected": {
                    // The project's boolean helper receives the field's current value along with
                    // the reader, and its result replaces the field.
                    ret.selected = GsonAdapters.BooleanAdapter.read(reader, ret.selected);
                    break;
                }
                case "filterValueDisplayName": {
                    ret.displayName = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "filterValueSubText": {
                    ret.subText = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "filterValueParams": {
                    ret.params = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    // Unknown keys are skipped, so extra properties in the payload do not fail the
                    // parse.
                    reader.skipValue();

                }
            }
        }
        reader.endObject();
        // subText and selected are optional. For example,
        // {"type":"x","filterValueDisplayName":"Red","filterValueParams":"c=red"} parses with
        // subText left null. Dropping filterValueParams from that object makes this check throw
        // after the object has been consumed.
        if (ret.type == null) {
            throw new IOException("type cannot be null");
        }
        if (ret.displayName == null) {
            throw new IOException("filterValueDisplayName cannot be null");
        }
        if (ret.params == null) {
            throw new IOException("filterValueParams cannot be null");
        }

        return ret;
    }

    @Override
    public void write(JsonWriter writer, FilterValue target) throws IOException {

        if (target == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The write order is type, display name, subText, selected, params. It differs from the
        // order of the read switch, which does not depend on key order.
        writer.name("type");
        {
            String data = target.type;
            if (data == null) {
                throw new IOException("type cannot be null");
            }
            TypeAdapters.STRING.write(writer, data);
        }
        writer.name("filterValueDisplayName");
        {
            String data = target.displayName;
            if (data == null) {
                throw new IOException("filterValueDisplayName cannot be null");
            }
            TypeAdapters.STRING.write(writer, data);
        }
        writer.name("filterValueSubText");
        {
            if (target.subText != null) {
                String data = target.subText;
                TypeAdapters.STRING.write(writer, data);
            } else {
                writer.nullValue();
            }

        }
        writer.name("selected");
        {
            // selected has no null branch and is always emitted as a JSON boolean.
            boolean data = target.selected;
            writer.value(data);
        }
        writer.name("filterValueParams");
        {
            String data = target.params;
            // A null params throws only after the four earlier keys have already been written.
            if (data == null) {
                throw new IOException("filterValueParams cannot be null");
            }
            TypeAdapters.STRING.write(writer, data);
        }
        writer.endObject();


    }
}

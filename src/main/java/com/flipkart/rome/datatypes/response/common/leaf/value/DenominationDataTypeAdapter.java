/*
 * Converts CustomDenominationValue objects to and from JSON objects with the keys type, selected,
 * denominationAttributeIndex and data, using a Gson stream. Reading accepts the keys in any order
 * and checks for a type only at the end. Writing emits the keys in a fixed order and stops as soon
 * as type is missing. The nested data value goes through a Theme adapter fetched once in the
 * constructor.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.ui.CustomDenominationValue;
import app.model4.Theme;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DenominationDataTypeAdapter extends TypeAdapter<CustomDenominationValue> {
    // Resolves the type token when the class loads; the result is not kept.
    static {
        TypeToken.get(CustomDenominationValue.class);
    }

    /**
     * Shared by read and write for the "data" key; it is the only state an instance holds.
     */
    private final TypeAdapter<Theme> dataAdapter;

    public DenominationDataTypeAdapter(Gson context) {
        // The token from SwatchValueTypeAdapter must describe Theme for this assignment
        // to type-check. It is the only nested adapter taken from the context.
        this.dataAdapter = context.getAdapter(SwatchValueTypeAdapter.typeToken);
    }

    @SuppressWarnings({"variables", "regexp"})
    @Override
    public CustomDenominationValue read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();

        // The null is consumed, not just peeked, so the reader moves past it and the caller gets
        // null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A string, number or array here is skipped whole and read as null rather than failing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final CustomDenominationValue instance = new CustomDenominationValue();

        while (in.hasNext()) {
            final String nextName = in.nextName();
            // If a key appears twice, it is read twice and the later value wins.
            switch (nextName) {
                case "data": {

                    instance.data = dataAdapter.read(in);
                    continue;
                }
                case "type": {

                    instance.type = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "denominationAttributeIndex": {

                    // The field's current value is handed in along with the reader.
                    instance.denominationAttributeIndex = CommonAdapters.PrimitiveIntAdapter.read(in, instance.denominationAttributeIndex);
                    continue;
                }
                case "selected": {

                    instance.selected = TypeAdapters.BOOLEAN.read(in);
                    continue;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();

        // This runs after endObject, so the whole object is consumed before a missing type is
        // reported; {"selected":true} is read fully and then throws.
        if (instance.type == null)
            throw new IOException("type cannot be null");
        return instance;

    }

    @Override
    public void write(JsonWriter out, CustomDenominationValue instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // The object and the "type" name are already written, so a throw here leaves the writer
        // inside an unfinished object.
        String type = instance.type;
        if (type == null)
            throw new IOException("type cannot be null");
        else
            TypeAdapters.STRING.write(out, type);

        out.name("selected");
        Boolean selected = instance.selected;
        if (selected != null)
            TypeAdapters.BOOLEAN.write(out, selected);
        else
            out.nullValue();

        out.name("denominationAttributeIndex");
        // This is the only field written without a null branch.
        out.value(instance.denominationAttributeIndex);
        out.name("data");
        Theme data = instance.data;
        // When serializeNulls is off, Gson's JsonWriter drops the name together with a null value.
        if (data != null)
            dataAdapter.write(out, data);
        else
            out.nullValue();

        out.endObject();
    }
}

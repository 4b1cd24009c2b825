/*
 * Converts a SelectableOption to and from JSON with the keys type, selected,
 * denominationAttributeIndex and data. data goes through the Gson adapter for
 * SwatchValueTypeAdapter.typeToken, fetched once in the constructor. denominationAttributeIndex is
 * written with no null check. selected and data are nullable and are written as null when absent.
 * type is required in both directions.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import model.SelectableOption;
import app.model4.Theme;

public final class SelectableOptionAdapter extends TypeAdapter<SelectableOption> {
    /**
     * Typed on Theme, the type SwatchValueTypeAdapter.typeToken resolves to.
     */
    private final TypeAdapter<Theme> dataAdapter;

    static {
        TypeToken.get(SelectableOption.class);
    }


    public SelectableOptionAdapter(Gson gson) {
        this.dataAdapter = gson.getAdapter(SwatchValueTypeAdapter.typeToken);
    }



    @Override
    public void write(JsonWriter out, SelectableOption value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("selected");
        // selected is boxed, so null and false are written differently.
        if (value.selected != null) {
            TypeAdapters.BOOLEAN.write(out, value.selected);
        } else {
            out.nullValue();
        }
        out.name("denominationAttributeIndex");
        // No null branch here: the index is written directly and is emitted even when it still
        // holds the value set by the constructor.
        out.value(value.denominationAttributeIndex);
        out.name("data");
        if (value.data != null) {
            dataAdapter.write(out, value.data);
        } else {
            out.nullValue();
        }
        out.endObject();
    }


    @Override
    public SelectableOption read(JsonReader in) throws IOException {
        if(JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();

        SelectableOption value = new SelectableOption();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type": {
                    value.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "selected": {
                    value.selected = TypeAdapters.BOOLEAN.read(in);
                    break;
                }
                case "denominationAttributeIndex": {
                    // The field's current value, which is whatever new SelectableOption() left in
                    // it unless an earlier duplicate key changed it, is passed as the second
                    // argument. If the key never appears, the field keeps that default.
                    value.denominationAttributeIndex = CommonAdapters.PrimitiveIntAdapter.read(in, value.denominationAttributeIndex);
                    break;
                }
                case "data": {
                    value.data = dataAdapter.read(in);
                    break;
                }
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // Only type is enforced; an object without selected, data or the index still parses.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }

        return value;
    }
}

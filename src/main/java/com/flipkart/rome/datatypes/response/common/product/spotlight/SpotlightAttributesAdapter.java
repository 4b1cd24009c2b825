/*
 * Maps Labels to and from a JSON object in which the key attributeType carries the primary field
 * and the key background carries the secondary field, both as strings. Unknown keys are skipped on
 * read. Write emits attributeType first and then background, each as null when its field is null.
 */
package com.flipkart.rome.datatypes.response.common.product.spotlight;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import app.response3.Labels;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("unused")
public final class SpotlightAttributesAdapter extends TypeAdapter<Labels> {
    public static final TypeToken<Labels> TYPE_TOKEN = TypeToken.get(Labels.class);


    public SpotlightAttributesAdapter(final Gson gson) {


    }
    @Override
    public Labels read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Non-object input is consumed and returns null rather than throwing, so a malformed
        // attributes block leaves the rest of the parent object readable.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Labels labels = new Labels();
        // Key order in the input does not matter. If a key repeats, the last value wins, and an
        // absent key leaves that field as constructed on the new Labels.
        while (in.hasNext()) {
            Switch:
            switch (in.nextName()) {
                case "background":
                    // TypeAdapters.STRING reads a JSON null as null and also accepts numbers and
                    // booleans, returning their text form, so 5 becomes "5".
                    labels.secondary = TypeAdapters.STRING.read(in);
                    break Switch;
                case "attributeType":
                    labels.primary = TypeAdapters.STRING.read(in);
                    break Switch;
                default:
                    in.skipValue();
                    break Switch;
            }
        }
        in.endObject();
        return labels;
    }

    @Override
    public void write(final JsonWriter out, final Labels labels) throws IOException {
        if (labels == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("attributeType");
            final String attributeType = labels.primary;
            if (attributeType != null) {
                TypeAdapters.STRING.write(out, attributeType);
            } else {
                out.nullValue();
            }
            out.name("background");
            final String background = labels.secondary;
            if (background != null) {
                TypeAdapters.STRING.write(out, background);
            } else {
                out.nullValue();
            }
            out.endObject();
        }
    }

}

/*
 * Converts between JSON objects and ItemSummary, mapping patchURL to name, baseVersion to offset
 * and targetVersion to length. patchURL is required: read throws IOException when it is still
 * missing after the object ends, and write throws when name is null. Output puts baseVersion and
 * targetVersion before patchURL.
 */
package com.flipkart.rome.datatypes.response.reactBundle;

import app.model.index.ItemSummary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.NumberAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings("ConstantConditions")
public final class PatchAdapter extends TypeAdapter<ItemSummary> {

    /**
     * Public token BundleAdapter uses to get the ItemSummary adapter from Gson.
     */
    public static final TypeToken<ItemSummary> patchToken = TypeToken.get(ItemSummary.class);


    /**
     * The Gson argument is unused because this adapter needs no nested adapters.
     */
    public PatchAdapter(final Gson gson) {

    }

    @Override
    public ItemSummary read(final JsonReader reader) throws IOException {
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // A non-object value is consumed and read as null, the same as a JSON null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final ItemSummary model = new ItemSummary();

        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "patchURL":
                    model.name = TypeAdapters.STRING.read(reader);
                    break;
                // Both version keys go through NumberAdapter, which gets the field's current value
                // along with the reader.
                case "baseVersion":
                    model.offset = NumberAdapter.read(reader, model.offset);
                    break;
                case "targetVersion":
                    model.length = NumberAdapter.read(reader, model.length);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // Only name is checked. {"baseVersion":1} fails with "patchURL cannot be null", while an
        // object holding only patchURL is accepted.
        if (model.name == null) {
            throw new IOException("patchURL cannot be null");
        }

        return model;
    }

    @Override
    public void write(final JsonWriter writer, final ItemSummary model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // offset and length are written without a check, before the required name.
        writer.name("baseVersion");
        writer.value(model.offset);

        writer.name("targetVersion");
        writer.value(model.length);

        writer.name("patchURL");
        final String name = model.name;
        if (name != null) {
            TypeAdapters.STRING.write(writer, name);
        } else {
            throw new IOException("patchURL cannot be null");
        }

        writer.endObject();
    }
}

/*
 * Converts ImageValuesLeaf objects to and from JSON objects holding a required "type" string and a
 * required "imageValues" array of Page values. The per-page adapter comes from Gson for
 * ImageTypeAdapter.typeToken. It is wrapped once in a list adapter that read and write share. Both
 * directions reject a missing type or a missing list with an IOException.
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
import app.model4.ImageValuesLeaf;
import app.model4.Page;

import java.io.IOException;
import java.util.List;

public final class ImageValuesValueAdapter extends TypeAdapter<ImageValuesLeaf> {
    private final TypeAdapter<List<Page>> imageValuesListAdapter;
    private final TypeAdapter<Page> imageValueAdapter;

    static {
        TypeToken.get(ImageValuesLeaf.class);
    }

    public ImageValuesValueAdapter(Gson gson) {
        imageValueAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        // The list adapter only walks the array and leaves each element to imageValueAdapter.
        imageValuesListAdapter = new GsonAdapters.ListAdapter<>(imageValueAdapter, new GsonAdapters.ListCreator<>());
    }


    @Override
    public ImageValuesLeaf read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ImageValuesLeaf value = new ImageValuesLeaf();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type": {
                    // Gson's STRING adapter returns null for a JSON null, which the check below
                    // then rejects.
                    value.type = TypeAdapters.STRING.read(reader);
                    continue;
                }

                case "imageValues": {
                    value.imageValues = imageValuesListAdapter.read(reader);
                    continue;
                }

                default: {
                    reader.skipValue();
                    continue;
                }

            }

        }

        reader.endObject();
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        // Only an absent or null list is rejected, so an empty array [] gives an empty list and
        // passes.
        if (value.imageValues == null) {
            throw new IOException("imageValues cannot be null");
        }
        return value;
    }

    @Override
    public void write(JsonWriter out, ImageValuesLeaf value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null)
            throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, value.type);

        out.name("imageValues");
        // This is checked after the name is written, so on failure the output holds a dangling
        // "imageValues" key.
        if (value.imageValues == null)
            throw new IOException("imageValues cannot be null");
        imageValuesListAdapter.write(out, value.imageValues);


        out.endObject();

    }
}

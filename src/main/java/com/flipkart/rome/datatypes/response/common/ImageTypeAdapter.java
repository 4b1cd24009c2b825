/*
 * Converts TypedEntityA to and from a JSON object with "alternateText" and "image" keys. The image
 * value is stored in the pageInfo field and handled by the adapter Gson provides for
 * ImageValueAdapter.imageValueTypeToken. No field is required: absent keys leave fields null on
 * read, and write always emits both keys, with JSON null for a missing value.
 */
package com.flipkart.rome.datatypes.response.common;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.TypedEntityA;
import app.ui.ImageComponent;

import java.io.IOException;

public final class ImageTypeAdapter extends TypeAdapter<TypedEntityA> {

    public static final TypeToken<TypedEntityA> typeToken = TypeToken.get(TypedEntityA.class);
    private final TypeAdapter<ImageComponent> imageAdapter;

    public ImageTypeAdapter(Gson context) {
        // Resolved once per adapter instance, so every read and write of an image reuses it.
        imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public TypedEntityA read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // Non-object input, such as "img.png" or [1,2], is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        TypedEntityA out = new TypedEntityA();
        while (in.hasNext()) {
            String _name = in.nextName();
            // A later duplicate key overwrites the earlier value; unknown keys and their values
            // are skipped.
            switch (_name) {
                case "alternateText":
                    out.alternateText = TypeAdapters.STRING.read(in);
                    break;
                case "image":
                    out.pageInfo = imageAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return out;
    }

    @Override
    public void write(JsonWriter out, TypedEntityA in) throws IOException {
        if (in == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("alternateText");
        String _alternateText = in.alternateText;
        if (_alternateText != null) {
            TypeAdapters.STRING.write(out, _alternateText);
        } else {
            out.nullValue();
        }

        out.name("image");
        ImageComponent _pageInfo = in.pageInfo;
        // Null is written explicitly, so an entity with no image serializes as
        // {"alternateText":...,"image":null} and the key is kept rather than dropped.
        if (_pageInfo != null) {
            imageAdapter.write(out, _pageInfo);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

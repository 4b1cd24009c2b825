/*
 * Converts ImageTitle objects to and from JSON objects with the keys type, image and title. The
 * nested image and title values go through adapters fetched from the Gson context. The title
 * adapter comes from TextTypeAdapter's public token, so it reads and writes CalloutData. Reading
 * takes the keys in any order, skips unknown keys, and requires a type once the object is closed.
 * Writing always emits type first and throws if type is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.CalloutData;
import app.ui.ImageComponent;
import ui.ImageTitle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ImageTitleTypeAdapter extends TypeAdapter<ImageTitle> {
    // Resolves the type token when the class loads; the result is not kept.
    static {
        TypeToken.get(ImageTitle.class);
    }

    /**
     * Fetched once in the constructor; read and write both delegate the "image" value to it.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;

    private final TypeAdapter<CalloutData> titleAdapter;

    public ImageTitleTypeAdapter(Gson context) {
        this.imageAdapter = context.getAdapter(ImageComponentTypeAdapter.imageComponentTypeToken);
        // The token describes CalloutData, so the title is handled by whatever adapter the context
        // registers for that type.
        this.titleAdapter = context.getAdapter(TextTypeAdapter.typeToken);

    }

    @SuppressWarnings({"variables", "regexp"})
    @Override
    public ImageTitle read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();

        // A JSON null yields a null ImageTitle. Any value that is not an object is skipped and
        // also yields null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final ImageTitle instance = new ImageTitle();

        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "image": {

                    // Any non-object image value is handed to the image adapter as is.
                    instance.image = imageAdapter.read(in);
                    continue;
                }
                case "title": {

                    instance.title = titleAdapter.read(in);
                    continue;
                }
                case "type": {

                    instance.type = TypeAdapters.STRING.read(in);
                    continue;
                }
                // Unknown keys are skipped, so extra fields in the input do not stop the parse.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();

        // This check runs after endObject, so the reader is already past the whole object when it
        // throws.
        if (instance.type == null)
            throw new IOException("type cannot be null");
        return instance;

    }

    @Override
    public void write(JsonWriter out, ImageTitle instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = instance.type;
        // The object and its "type" name have already been emitted when this throws.
        if (type == null)
            throw new IOException("type cannot be null");
        else
            TypeAdapters.STRING.write(out, type);

        out.name("image");
        ImageComponent image = instance.image;
        // A null image becomes an explicit JSON null, subject to the writer's serializeNulls
        // setting.
        if (image != null)
            imageAdapter.write(out, image);
        else
            out.nullValue();

        out.name("title");
        CalloutData title = instance.title;
        if (title != null)
            titleAdapter.write(out, title);
        else
            out.nullValue();

        out.endObject();
    }
}

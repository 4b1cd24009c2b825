/*
 * Reads and writes ImageTextModel as a JSON object with the keys "type", "text", "image" and
 * "position". "text" goes through the Gson adapter for StyledTextAdapter's Action token, "image"
 * through the one for ImageTypeAdapter's Page token, and the other two keys are plain strings.
 * Unlike most sibling adapters, both "type" and "text" are required: a null in either makes read
 * and write throw IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.Action;
import app.model4.ImageTextModel;
import app.model4.Page;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ImageTextAdapter extends TypeAdapter<ImageTextModel> {
    /**
     * Public so other adapters can call gson.getAdapter(ImageTextAdapter.typeToken), as this class
     * itself does with the tokens of StyledTextAdapter and ImageTypeAdapter.
     */
    public final static TypeToken<ImageTextModel> typeToken = TypeToken.get(ImageTextModel.class);

    public ImageTextAdapter(Gson gson) {
        // The returned adapter is typed TypeAdapter<Action>, matching the text field of
        // ImageTextModel.
        textAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
        imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    private final TypeAdapter<Action> textAdapter;
    private final TypeAdapter<Page> imageAdapter;

    @Override
    public ImageTextModel read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        // A null token gives null, and any non-object value is skipped and also gives null, so
        // only a JSON object builds a model.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        /** begin type checking **/
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            ImageTextModel instance = new ImageTextModel();
            while (in.hasNext()) {
                // Keys repeat-overwrite and may come in any order; unknown keys fall to default
                // and are skipped whole.
                switch (in.nextName()) {
                    case "type":
                        instance.type = TypeAdapters.STRING.read(in);
                        break;
                    case "text":
                        instance.text = textAdapter.read(in);
                        break;
                    case "image":
                        instance.image = imageAdapter.read(in);
                        break;
                    case "position":
                        instance.position = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            // Both checks run after the object is closed. For example, {"type":"a","image":{}}
            // reads fully and then fails with "text cannot be null". The type check comes first,
            // so an object missing both keys reports the type.
            if (null == instance.type) {
                throw new IOException("type cannot be null");
            }
            if (null == instance.text) {
                throw new IOException("text cannot be null");
            }
            return instance;
        }
    }

    @Override
    @SuppressWarnings("Duplicates")
    public void write(JsonWriter out, ImageTextModel instance) throws IOException {
        if (null == instance) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // As in read, type and then text are checked in turn. The name is already written when a
        // check throws, so the writer's output is incomplete on failure.
        if (null != instance.type) {
            TypeAdapters.STRING.write(out, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("text");
        if (null != instance.text) {
            textAdapter.write(out, instance.text);
        } else {
            throw new IOException("text cannot be null");
        }
        out.name("image");
        // image and position are optional. A null becomes nullValue, which the writer may drop
        // along with the name when null serialization is off.
        if (null != instance.image) {
            imageAdapter.write(out, instance.image);
        } else {
            out.nullValue();
        }
        out.name("position");
        if (null != instance.position) {
            TypeAdapters.STRING.write(out, instance.position);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}

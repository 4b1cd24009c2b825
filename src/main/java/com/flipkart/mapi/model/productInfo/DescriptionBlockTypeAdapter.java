/*
 * Converts a description block between its JSON object form and the DescriptionBlock model for
 * Gson, using five keys: two strings, two images and a flag. The constructor gets the image
 * adapter from the Gson instance once, and both read and write reuse it for the start and end
 * images. Reading matches keys by name, so their order in the input does not matter. Writing
 * always emits all five keys in a fixed order and uses JSON null for absent object values.
 */
package com.flipkart.mapi.model.productInfo;

import adapters.CommonAdapters;
import app.model.catalog.ComponentAction;
import app.model.catalog.DescriptionBlock;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DescriptionBlockTypeAdapter extends TypeAdapter<DescriptionBlock> {

    /**
     * Public token that other code can hand to Gson to look up the adapter for DescriptionBlock.
     */
    public static final TypeToken<DescriptionBlock> typeToken = TypeToken.get(DescriptionBlock.class);
    /**
     * One adapter instance serves both start_image and end_image. The token comes from
     * ImageSizesAdapter, and the assignment compiles only because that token is typed for
     * ComponentAction.
     */
    private final TypeAdapter<ComponentAction> imageAdapter;

    public DescriptionBlockTypeAdapter(Gson context) {
        imageAdapter = context.getAdapter(ImageSizesAdapter.TYPE_TOKEN);
    }

    /**
     * A JSON null gives null. Any other value that is not an object, such as a string or an array,
     * is consumed with skipValue and also gives null, so the reader moves past it and the
     * enclosing parse can continue.
     */
    @Override public DescriptionBlock read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            reader.beginObject();
            DescriptionBlock descriptionBlock = new DescriptionBlock();
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // A repeated key overwrites the value read earlier. Keys not listed here are
                // skipped whole, nested content included. A key that never appears leaves the
                // field as the DescriptionBlock constructor set it.
                switch (_name) {
                    case "body": {
                        descriptionBlock.body = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "start_image": {
                        descriptionBlock.startImage = imageAdapter.read(reader);
                        break;
                    }
                    case "end_image": {
                        descriptionBlock.endImage = imageAdapter.read(reader);
                        break;
                    }
                    case "bullet": {
                        descriptionBlock.bullet = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    case "ff": {
                        // The flag's current value is passed to the shared helper along with the
                        // reader, and whatever the helper returns replaces it.
                        descriptionBlock.ff = CommonAdapters.BooleanAdapter.read(reader, descriptionBlock.ff);
                        break;
                    }
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            return descriptionBlock;
        } else {
            reader.skipValue();
            return null;
        }
    }

    /**
     * Null object fields are written as explicit JSON null rather than left out, so every written
     * object carries all five keys, and read accepts each of them.
     */
    @Override public void write(JsonWriter writer, DescriptionBlock value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("bullet");
        final String bullet = value.bullet;
        if (bullet != null) {
            TypeAdapters.STRING.write(writer, bullet);
        } else {
            writer.nullValue();
        }
        writer.name("start_image");
        final ComponentAction componentAction = value.startImage;
        if (componentAction != null) {
            imageAdapter.write(writer, componentAction);
        } else {
            writer.nullValue();
        }
        writer.name("body");
        final String body = value.body;
        if (body != null) {
            TypeAdapters.STRING.write(writer, body);
        } else {
            writer.nullValue();
        }
        writer.name("end_image");
        final ComponentAction endImage = value.endImage;
        if (endImage != null) {
            imageAdapter.write(writer, endImage);
        } else {
            writer.nullValue();
        }
        writer.name("ff");
        // ff goes straight to writer.value with no null branch, unlike the string and image fields
        // above.
        writer.value(value.ff);
        writer.endObject();
    }
}

/*
 * Converts ImageCaptionData to and from a JSON object with "type", "image" and "caption", reading
 * and writing the image through the adapter Gson returns for ImageTypeAdapter.typeToken. Reading
 * ignores unknown keys and non-object input and requires "type". Writing emits all three keys,
 * with JSON null for a missing image or caption, and throws on a null type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.ImageCaptionData;
import app.model4.Page;

import java.io.IOException;

public final class ImageCaptionTypeAdapter extends TypeAdapter<ImageCaptionData> {
    private final        TypeAdapter<Page>           imageAdapter;

    static {
        TypeToken.get(ImageCaptionData.class);
    }

    public ImageCaptionTypeAdapter(Gson gson) {
        // The image adapter is fetched once and reused for all reads and writes.
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public ImageCaptionData read(JsonReader reader) throws IOException {
        // Null input gives null; a non-object token is skipped and also gives null.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            ImageCaptionData imageCaption = new ImageCaptionData();

            while (reader.hasNext()) {
                String name = reader.nextName();
                // Keys may come in any order, a repeated key keeps the last value, and
                // unrecognized keys are skipped: for {"caption":"c","type":"t","size":3}, size is
                // skipped and both other fields are set.
                switch (name) {
                    case "type":
                        imageCaption.type = TypeAdapters.STRING.read(reader);
                        break;
                    case "image":
                        imageCaption.image = this.imageAdapter.read(reader);
                        break;
                    case "caption":
                        imageCaption.caption = TypeAdapters.STRING.read(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }

            reader.endObject();
            // Checked after endObject, so {"caption":"c"} is consumed and then rejected because
            // type stayed null.
            if (imageCaption.type == null) {
                throw new IOException("type cannot be null");
            } else {
                return imageCaption;
            }
        }
    }

    @Override
    public void write(JsonWriter writer, ImageCaptionData imageCaption) throws IOException {
        if (imageCaption == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("type");
            String type = imageCaption.type;
            // The exception is thrown after beginObject and the "type" name have already been
            // written.
            if (type == null) {
                throw new IOException("type cannot be null");
            } else {
                TypeAdapters.STRING.write(writer, type);
                writer.name("image");
                Page image = imageCaption.image;
                if (image != null) {
                    this.imageAdapter.write(writer, image);
                } else {
                    writer.nullValue();
                }

                writer.name("caption");
                String caption = imageCaption.caption;
                if (caption != null) {
                    TypeAdapters.STRING.write(writer, caption);
                } else {
                    writer.nullValue();
                }

                writer.endObject();
            }
        }
    }
}

/*
 * Converts productdata.TagFeature objects to and from JSON with the keys "title", "subTitle" and
 * "icon". Titles are plain strings, and the icon goes to the adapter Gson supplies for the image
 * value token, fetched in the constructor. No field is required. TagDetailsAdapter obtains this
 * adapter through the public token and uses it for its feature list elements.
 */
package com.flipkart.rome.datatypes.response.common.product;

import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class TagFeatureAdapter extends TypeAdapter<productdata.TagFeature> {
    /**
     * TagDetailsAdapter passes this token to Gson.getAdapter.
     */
    public static final TypeToken<productdata.TagFeature> typeToken = TypeToken.get(productdata.TagFeature.class);
    private final TypeAdapter<ImageComponent> imageAdapter;

    public TagFeatureAdapter(Gson context) {
        this.imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public productdata.TagFeature read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }

        // Non-object input, for example a bare string, is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        productdata.TagFeature tempTagFeature = new productdata.TagFeature();
        while (reader.hasNext()) {
            switch (reader.nextName()) {

                case "title":
                    tempTagFeature.title = TypeAdapters.STRING.read(reader);
                    break;

                case "subTitle":
                    tempTagFeature.subTitle = TypeAdapters.STRING.read(reader);
                    break;

                case "icon":
                    tempTagFeature.icon = imageAdapter.read(reader);
                    break;

                default:
                    // Unknown keys such as "badge" are skipped without error.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // {} yields a TagFeature with all three fields null.
        return tempTagFeature;
    }

    @Override
    public void write(JsonWriter writer, productdata.TagFeature object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("title");
        String title = object.title;
        if (title != null) {
            TypeAdapters.STRING.write(writer, title);
        } else {
            // Missing values become null output rather than errors, subject to the writer's
            // null-serialization setting.
            writer.nullValue();
        }

        writer.name("subTitle");
        String subTitle = object.subTitle;
        if (subTitle != null) {
            TypeAdapters.STRING.write(writer, subTitle);
        } else {
            writer.nullValue();
        }
        writer.name("icon");
        ImageComponent icon = object.icon;
        if (icon != null) {
            imageAdapter.write(writer, icon);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

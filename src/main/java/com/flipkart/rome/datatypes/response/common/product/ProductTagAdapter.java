/*
 * Converts productdata.ProductCardTag objects to and from JSON with the keys "type", "image" and
 * "tagDetails". Images go to the adapter Gson supplies for the image value token. Tag details go
 * to the adapter for TagDetailsAdapter's token. Both are looked up in the constructor. No field is
 * required here, so a missing type is read and written as null.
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

public final class ProductTagAdapter extends TypeAdapter<productdata.ProductCardTag> {
    public static final TypeToken<productdata.ProductCardTag> typeToken = TypeToken.get(productdata.ProductCardTag.class);
    private final TypeAdapter<ImageComponent> imageAdapter;
    private final TypeAdapter<productdata.TagDetails> tagDetailsAdapter;

    public ProductTagAdapter(Gson context) {
        this.imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        // If StagFactory is registered, this lookup builds a TagDetailsAdapter, whose constructor
        // in turn resolves the TagFeature adapter, all during this constructor.
        this.tagDetailsAdapter = context.getAdapter(TagDetailsAdapter.typeToken);
    }

    @Override
    public productdata.ProductCardTag read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }

        // Non-object input is skipped and yields null.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        productdata.ProductCardTag tempProductTag = new productdata.ProductCardTag();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "type":
                    tempProductTag.type = TypeAdapters.STRING.read(reader);
                    break;

                case "image":
                    tempProductTag.image = imageAdapter.read(reader);
                    break;

                case "tagDetails":
                    // A repeated "tagDetails" key replaces the earlier value.
                    tempProductTag.tagDetails = tagDetailsAdapter.read(reader);
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // There is no required-field check, so {} reads as a ProductCardTag with every field null.
        return tempProductTag;
    }

    @Override
    public void write(JsonWriter writer, productdata.ProductCardTag object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("type");
        String type = object.type;
        if (type != null) {
            TypeAdapters.STRING.write(writer, type);
        } else {
            // A null type is written as null rather than rejected, which matches how read treats
            // it.
            writer.nullValue();
        }

        writer.name("image");
        ImageComponent image = object.image;
        if (image != null) {
            imageAdapter.write(writer, image);
        } else {
            writer.nullValue();
        }

        writer.name("tagDetails");
        productdata.TagDetails tagDetails = object.tagDetails;
        if (tagDetails != null) {
            tagDetailsAdapter.write(writer, tagDetails);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

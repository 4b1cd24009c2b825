/*
 * Converts productdata.TagDetails objects to and from JSON with the keys "banner", "description"
 * and "tagFeatureList". The banner uses the adapter Gson supplies for the image value token. The
 * feature list is handled by a list adapter that produces ArrayLists. That list adapter passes
 * each element to the adapter Gson supplies for TagFeatureAdapter's token. No field is required,
 * so an empty object reads back with all fields null.
 */
package com.flipkart.rome.datatypes.response.common.product;

import app.ui.ImageComponent;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class TagDetailsAdapter extends TypeAdapter<productdata.TagDetails> {
    private final TypeAdapter<ImageComponent> bannerAdapter;
    private final TypeAdapter<productdata.TagFeature> tagFeatureAdapter;
    /**
     * Built from tagFeatureAdapter, so it must be assigned after that field in the constructor.
     */
    private final TypeAdapter<List<productdata.TagFeature>> tagFeatureListAdapter;

    public static final TypeToken<productdata.TagDetails> typeToken = TypeToken.get(productdata.TagDetails.class);

    public TagDetailsAdapter(Gson context) {
        this.bannerAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        this.tagFeatureAdapter = context.getAdapter(TagFeatureAdapter.typeToken);
        // The element adapter passed here decides how each list entry is read and written.
        this.tagFeatureListAdapter = new ListAdapter(this.tagFeatureAdapter, new ArrayListFactory());
    }

    @Override
    public productdata.TagDetails read(JsonReader reader) throws IOException {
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
        productdata.TagDetails tempTagDetails = new productdata.TagDetails();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "banner":
                    tempTagDetails.banner = bannerAdapter.read(reader);
                    break;

                case "description":
                    tempTagDetails.description = TypeAdapters.STRING.read(reader);
                    break;

                case "tagFeatureList":
                    // Elements are decoded one by one through tagFeatureAdapter.
                    tempTagDetails.tagFeatureList = tagFeatureListAdapter.read(reader);
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // With no required field, {"description":"d"} yields a null banner and a null
        // tagFeatureList.
        return tempTagDetails;
    }

    @Override
    public void write(JsonWriter writer, productdata.TagDetails object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("banner");
        ImageComponent banner = object.banner;
        if (banner != null) {
            bannerAdapter.write(writer, banner);
        } else {
            writer.nullValue();
        }

        writer.name("description");
        String description = object.description;
        if (description != null) {
            TypeAdapters.STRING.write(writer, description);
        } else {
            writer.nullValue();
        }

        writer.name("tagFeatureList");
        List<productdata.TagFeature> tagFeatureList = object.tagFeatureList;
        if (tagFeatureList != null) {
            // Each feature is written by the same element adapter used when reading, so the format
            // matches in both directions.
            tagFeatureListAdapter.write(writer, tagFeatureList);
        } else {
            writer.nullValue();
        }
        // Keys are emitted in the fixed order banner, description, tagFeatureList, while read
        // accepts any order.
        writer.endObject();
    }
}

/*
 * Streams FacetMetadata to and from JSON by hand. Reading starts from a fresh FacetMetadata, so
 * the field initializers act as defaults for any absent key. Each boolean or long is read through
 * GsonAdapters, with the field's current value passed in alongside the reader. Writing always
 * emits all eight keys in a fixed order, and only the two strings can come out as null.
 */
package com.flipkart.mapi.model.browse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;

public final class FacetMetadataTypeAdapter extends TypeAdapter<FacetMetadata> {
    public static final TypeToken<FacetMetadata> typeToken =
            TypeToken.get(FacetMetadata.class);

    public FacetMetadataTypeAdapter(Gson gson) {
    }

    @Override
    public FacetMetadata read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        // A JSON null gives a null FacetMetadata. Any non-object value is skipped and also gives
        // null, so the caller's metadata field ends up null in both cases.
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        FacetMetadata object = new FacetMetadata();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "nested" :
                    // Each boolean key passes BooleanAdapter the field's current value with the
                    // reader. That value is false for nested, groupedFacets, expandableView and
                    // isSearchable, and true for showCount unless an earlier duplicate key changed
                    // it.
                    object.nested = GsonAdapters.BooleanAdapter.read(reader, object.nested);
                    break;
                case "showCount" :
                    object.showCount = GsonAdapters.BooleanAdapter.read(reader, object.showCount);
                    break;
                case "groupedFacets" :
                    object.groupedFacets = GsonAdapters.BooleanAdapter.read(reader, object.groupedFacets);
                    break;
                case "expandableView" :
                    object.expandableView = GsonAdapters.BooleanAdapter.read(reader, object.expandableView);
                    break;
                case "start" :
                    object.start = TypeAdapters.STRING.read(reader);
                    break;
                case "end" :
                    object.end = TypeAdapters.STRING.read(reader);
                    break;
                // The JSON name isSearchable differs from the field name searchable, and read and
                // write must both use the same key.
                case "isSearchable" :
                    object.searchable = GsonAdapters.BooleanAdapter.read(reader, object.searchable);
                    break;
                // defaultPincode goes through LongAdapter with its current value, which is 0 on a
                // fresh object.
                case "defaultPincode" :
                    object.defaultPincode = GsonAdapters.LongAdapter.read(reader, object.defaultPincode);
                    break;
                default :
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return object;
    }

    @Override
    public void write(JsonWriter writer, FacetMetadata facetMetadata) throws IOException {
        if (facetMetadata == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("nested");
        // Primitives are written directly and are never null, so unlike start and end they need no
        // null branch. A defaultPincode of 0 is written as 0, not left out.
        writer.value(facetMetadata.nested);
        writer.name("showCount");
        writer.value(facetMetadata.showCount);
        writer.name("groupedFacets");
        writer.value(facetMetadata.groupedFacets);
        writer.name("expandableView");
        writer.value(facetMetadata.expandableView);
        writer.name("start");
        if (null != facetMetadata.start) {
            TypeAdapters.STRING.write(writer, facetMetadata.start);
        } else {
            writer.nullValue();
        }
        writer.name("end");
        if (null != facetMetadata.end) {
            TypeAdapters.STRING.write(writer, facetMetadata.end);
        } else {
            writer.nullValue();
        }
        writer.name("isSearchable");
        writer.value(facetMetadata.searchable);
        writer.name("defaultPincode");
        writer.value(facetMetadata.defaultPincode);
        writer.endObject();
    }
}

/*
 * Maps ProductInfoLevel values to and from their JSON strings using two fixed lookup tables built
 * once in a static block. Reading turns a string into its level, and writing turns a level back
 * into the same string.
 */
package com.flipkart.mapi.model.browse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class ProductInfoLevelTypeAdapter extends TypeAdapter<ProductInfoLevel> {

    private final static HashMap<String, ProductInfoLevel> levelByName;
    private final static HashMap<ProductInfoLevel, String> nameByLevel;

    static {
        TypeToken.get(ProductInfoLevel.class);
        // Both tables list the same five names so that read and write round-trip. A new level must
        // be added to both maps, or it will read and write as null.
        levelByName = new HashMap<>(5);
        ProductInfoLevel productDetail = ProductInfoLevel.PRODUCT_DETAIL;
        levelByName.put("PRODUCT_DETAIL", productDetail);
        ProductInfoLevel productServiceability = ProductInfoLevel.PRODUCT_SERVICEABILITY;
        levelByName.put("PRODUCT_SERVICEABILITY", productServiceability);
        ProductInfoLevel productRelatedPids = ProductInfoLevel.PRODUCT_RELATED_PIDS;
        levelByName.put("PRODUCT_RELATED_PIDS", productRelatedPids);
        ProductInfoLevel productMin = ProductInfoLevel.PRODUCT_MIN;
        levelByName.put("PRODUCT_MIN", productMin);
        ProductInfoLevel productSummary = ProductInfoLevel.PRODUCT_SUMMARY;
        levelByName.put("PRODUCT_SUMMARY", productSummary);
        nameByLevel = new HashMap<>(5);
        nameByLevel.put(productDetail, "PRODUCT_DETAIL");
        nameByLevel.put(productServiceability, "PRODUCT_SERVICEABILITY");
        nameByLevel.put(productSummary, "PRODUCT_SUMMARY");
        nameByLevel.put(productMin, "PRODUCT_MIN");
        nameByLevel.put(productRelatedPids, "PRODUCT_RELATED_PIDS");
    }

    public ProductInfoLevelTypeAdapter(Gson gson) {
    }

    @Override
    public ProductInfoLevel read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // An unknown string gives null from the map rather than an error. nextString also accepts
        // a number token and looks up its text, but it throws on an object or array.
        return levelByName.get(reader.nextString());
    }

    @Override
    public void write(JsonWriter writer, ProductInfoLevel level) throws IOException {
        // JsonWriter.value(String) writes a JSON null for null, so both a null level and a level
        // missing from nameByLevel come out as null.
        writer.value(level == null ? null : nameByLevel.get(level));
    }
}

/*
 * Maps BrowseDataType values to and from the wire strings "PRODUCT_LIST_AD_DATA" (AD) and
 * "PRODUCT_LIST_DATA" (PRODUCT), using one lookup table for each direction.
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

public final class BrowseDataTypeAdapter extends TypeAdapter<BrowseDataType> {

    public static final TypeToken<BrowseDataType> typeToken = TypeToken.get(BrowseDataType.class);

    /**
     * This is the table for the read direction. It and apiNameByType must hold the same pairs, or
     * a value that was written could not be read back.
     */
    private static final HashMap<String, BrowseDataType> typeByApiName = new HashMap<>(2);

    private static final HashMap<BrowseDataType, String> apiNameByType;

    static {
        typeByApiName.put("PRODUCT_LIST_AD_DATA", BrowseDataType.AD);
        typeByApiName.put("PRODUCT_LIST_DATA", BrowseDataType.PRODUCT);
        apiNameByType = new HashMap<>(2);
        apiNameByType.put(BrowseDataType.PRODUCT, "PRODUCT_LIST_DATA");
        apiNameByType.put(BrowseDataType.AD, "PRODUCT_LIST_AD_DATA");
    }

    public BrowseDataTypeAdapter(Gson gson) {
    }

    @Override
    public BrowseDataType read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String name = reader.nextString();
        // A string with no entry in the table maps to null rather than throwing.
        return typeByApiName.get(name);
    }

    @Override
    public void write(JsonWriter writer, BrowseDataType value) throws IOException {
        // A null value, or one with no entry in apiNameByType, ends up as writer.value(null),
        // which writes a JSON null.
        writer.value(null == value ? null : apiNameByType.get(value));
    }
}

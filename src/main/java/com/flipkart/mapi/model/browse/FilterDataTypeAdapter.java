/*
 * Converts FilterDataType constants to and from their upper-case names in JSON. The conversion
 * uses two fixed static maps filled once when the class loads. Reading and writing are pure
 * lookups with no per-instance state.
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

public final class FilterDataTypeAdapter extends TypeAdapter<FilterDataType> {
    public static final TypeToken<FilterDataType> typeToken = TypeToken.get(FilterDataType.class);
    /**
     * The two maps hold the same four pairs in opposite directions; adding a constant means adding
     * it to both.
     */
    private static final HashMap<String, FilterDataType> nameToValue = new HashMap<String, FilterDataType>(4);
    private static final HashMap<FilterDataType, String> valueToName = new HashMap<FilterDataType, String>(4);

    static {
        FilterDataType numberType = FilterDataType.NUMBER;
        nameToValue.put("NUMBER", numberType);
        FilterDataType stringType = FilterDataType.STRING;
        nameToValue.put("STRING", stringType);
        FilterDataType doubleType = FilterDataType.DOUBLE;
        nameToValue.put("DOUBLE", doubleType);
        FilterDataType booleanType = FilterDataType.BOOLEAN;
        nameToValue.put("BOOLEAN", booleanType);
        valueToName.put(numberType, "NUMBER");
        valueToName.put(doubleType, "DOUBLE");
        valueToName.put(booleanType, "BOOLEAN");
        valueToName.put(stringType, "STRING");
    }

    /**
     * The gson argument is not used; every lookup goes through the static maps.
     */
    @SuppressWarnings("UnusedParameters")
    public FilterDataTypeAdapter(final Gson gson) {

    }

    @Override
    public void write(final JsonWriter out, final FilterDataType value) throws IOException {
        String name;
        if (value == null) {
            name = null;
        } else {
            name = valueToName.get(value);
        }

        // Writes JSON null both for a null value and for any constant missing from valueToName.
        out.value(name);
    }

    @Override
    public FilterDataType read(final JsonReader in) throws IOException {
        // JSON null is consumed and returned as null.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Matching is exact and case-sensitive: "NUMBER" gives NUMBER, while "number" or any other
        // unknown text gives null. An object or array token here makes nextString throw
        // IllegalStateException instead of being skipped.
        return nameToValue.get(in.nextString());
    }
}

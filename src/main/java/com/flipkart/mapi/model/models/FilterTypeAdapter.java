/*
 * Gson adapter that maps FilterType constants to and from their constant names through two lookup
 * tables filled in the static block. JSON null reads as null, and a null constant writes as JSON
 * null.
 */
package com.flipkart.mapi.model.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class FilterTypeAdapter extends TypeAdapter<FilterType> {
    private static final HashMap<String, FilterType> filterByName;
    private static final HashMap<FilterType, String> nameByFilter;

    public FilterTypeAdapter(Gson context) {
    }

    @Override
    public FilterType read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // An unmapped string such as "single_selectable" returns null instead of throwing; a
        // non-string token such as an object makes nextString throw.
        return filterByName.get(in.nextString());
    }

    @Override
    public void write(JsonWriter out, FilterType filterType) throws IOException {
        String name = null;
        if (filterType != null) {
            name = nameByFilter.get(filterType);
        }
        // JsonWriter.value with a null String writes JSON null, so a null or unmapped filterType
        // shares this single write call.
        out.value(name);
    }

    static {
        TypeToken.get(FilterType.class);
        // The two tables must list the same three constants; a constant added to FilterType but
        // not here would read and write as null.
        filterByName = new HashMap(3);
        filterByName.put("SINGLE_SELECTABLE", FilterType.SINGLE_SELECTABLE);
        filterByName.put("MULTI_SELECTABLE", FilterType.MULTI_SELECTABLE);
        filterByName.put("BOOLEAN", FilterType.BOOLEAN);
        nameByFilter = new HashMap(3);
        nameByFilter.put(FilterType.MULTI_SELECTABLE, "MULTI_SELECTABLE");
        nameByFilter.put(FilterType.BOOLEAN, "BOOLEAN");
        nameByFilter.put(FilterType.SINGLE_SELECTABLE, "SINGLE_SELECTABLE");
    }
}

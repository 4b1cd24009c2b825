/*
 * Maps SortOrder constants to the JSON strings "ASC" and "DESC" and back, through two lookup
 * tables that the static initializer fills once and that all instances share.
 */
package com.flipkart.mapi.model.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;

public final class SortOrderTypeAdapter extends TypeAdapter<SortOrder> {
    private static final HashMap<String, SortOrder> stringToOrder;
    private static final HashMap<SortOrder, String> orderToString;

    public SortOrderTypeAdapter(Gson context) {
    }

    @Override
    public SortOrder read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The lookup is exact and case-sensitive, so any other string, for example "asc", reads as
        // null rather than failing.
        return stringToOrder.get(in.nextString());
    }

    @Override
    public void write(JsonWriter out, SortOrder value) throws IOException {
        // A null order is passed on as a null string, which JsonWriter writes as JSON null.
        out.value(value == null ? null : orderToString.get(value));
    }

    static {
        TypeToken.get(SortOrder.class);

        stringToOrder = new HashMap<>(2);
        stringToOrder.put("ASC", SortOrder.ASC);
        stringToOrder.put("DESC", SortOrder.DESC);
        orderToString = new HashMap<>(2);
        orderToString.put(SortOrder.ASC, "ASC");
        orderToString.put(SortOrder.DESC, "DESC");
    }
}

/*
 * Maps SortOrder values to and from the JSON strings "ASC" and "DESC" through two static lookup
 * tables built once when the class loads.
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

public final class SortOrderAdapter extends TypeAdapter<SortOrder> {
    public static final TypeToken<SortOrder> TYPE_TOKEN = TypeToken.get(SortOrder.class);
    private static final HashMap<String, SortOrder> orderByName;
    private static final HashMap<SortOrder, String> nameByOrder;

    static {
        (orderByName = new HashMap<String, SortOrder>(2)).put("ASC", SortOrder.ASC);
        SortOrderAdapter.orderByName.put("DESC", SortOrder.DESC);
        nameByOrder = new HashMap<SortOrder, String>(2);
        SortOrderAdapter.nameByOrder.put(SortOrder.DESC, "DESC");
        SortOrderAdapter.nameByOrder.put(SortOrder.ASC, "ASC");
    }

    public SortOrderAdapter(final Gson gson) {
    }

    @Override
    public void write(final JsonWriter out, final SortOrder value) throws IOException {
        // A null value, or a constant missing from nameByOrder, is written as JSON null.
        out.value((value == null) ? null : SortOrderAdapter.nameByOrder.get(value));
    }

    @Override
    public SortOrder read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Lookup is exact and case-sensitive: "DESC" gives SortOrder.DESC, while "desc" or any
        // other string gives null rather than an error.
        return SortOrderAdapter.orderByName.get(in.nextString());
    }
}

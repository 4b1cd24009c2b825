/*
 * Converts JoinType constants to and from JSON strings using two static maps filled once at class
 * load: read looks the string up in one map, write looks the constant up in the other. Both maps
 * must list the same names, since a string with no entry reads as null and a constant with no
 * entry is written as JSON null.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

/**
 * Maps {@link JoinType} values to and from their JSON names. Unknown names are read as null.
 */
public final class JoinTypeAdapter extends TypeAdapter<JoinType> {

    private static final HashMap<String, JoinType> joinTypeByName = new HashMap<>(2);
    private static final HashMap<JoinType, String> nameByJoinType;

    static {
        TypeToken.get(JoinType.class);
        joinTypeByName.put("OR", JoinType.OR);
        joinTypeByName.put("AND", JoinType.AND);

        nameByJoinType = new HashMap<>(2);
        nameByJoinType.put(JoinType.OR, "OR");
        nameByJoinType.put(JoinType.AND, "AND");
    }

    public JoinTypeAdapter(Gson context) {
    }

    @Override
    public JoinType read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also accepts a number token and returns it as text, while an object or array
        // token makes it throw.
        String enumName = in.nextString();
        return joinTypeByName.get(enumName);
    }

    @Override
    public void write(JsonWriter out, JoinType value) throws IOException {
        out.value(value == null ? null : nameByJoinType.get(value));
    }
}

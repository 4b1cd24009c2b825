/*
 * Converts ReviewTag constants to and from JSON strings through two static maps filled once at
 * class load, one from name to constant for reading and one from constant to name for writing. The
 * names must match the wire text exactly: a string with no entry reads as null, and a constant
 * with no entry is written as JSON null. A JSON null reads as null, and a null value is written as
 * JSON null.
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
 * Maps {@link ReviewTag} values to and from their JSON names. Unknown names are read as null.
 */
public final class ReviewTagTypeAdapter extends TypeAdapter<ReviewTag> {

    /**
     * Public so callers can get the ReviewTag type token without building their own.
     */
    public static final TypeToken<ReviewTag> reviewTagTypeToken = TypeToken.get(ReviewTag.class);
    private static final HashMap<String, ReviewTag> tagByName = new HashMap<>(2);
    private static final HashMap<ReviewTag, String> nameByTag;

    static {
        tagByName.put("FIRST_REVIEWER", ReviewTag.FIRST_REVIEWER);
        tagByName.put("CERTIFICED_BUYER", ReviewTag.CERTIFICED_BUYER);

        nameByTag = new HashMap<>(2);
        nameByTag.put(ReviewTag.FIRST_REVIEWER, "FIRST_REVIEWER");
        nameByTag.put(ReviewTag.CERTIFICED_BUYER, "CERTIFICED_BUYER");
    }

    public ReviewTagTypeAdapter(Gson context) {
    }

    @Override
    public ReviewTag read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String enumName = in.nextString();
        return tagByName.get(enumName);
    }

    @Override
    public void write(JsonWriter out, ReviewTag value) throws IOException {
        out.value(value == null ? null : nameByTag.get(value));
    }
}

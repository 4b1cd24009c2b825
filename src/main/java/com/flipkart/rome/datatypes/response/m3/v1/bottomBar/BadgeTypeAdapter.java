/*
 * Converts a BadgeDescriptor to and from a JSON object with the string keys badgeType, value and
 * badgeDataIdentifier, using Gson's built-in string adapter for each one. write emits all three
 * keys in a fixed order and writes JSON null for an absent value or badgeDataIdentifier. read
 * accepts the keys in any order and skips unknown ones. Both directions treat badgeType as
 * required and fail with an IOException when it is missing.
 */
package com.flipkart.rome.datatypes.response.m3.v1.bottomBar;

import bottombar.BadgeDescriptor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class BadgeTypeAdapter extends TypeAdapter<BadgeDescriptor> {
    /**
     * Other adapters, including the one in the value package, pass this token to Gson.getAdapter
     * to obtain the BadgeDescriptor adapter.
     */
    public static final TypeToken<BadgeDescriptor> typeToken = TypeToken.get(BadgeDescriptor.class);

    /**
     * The Gson argument only matches the factory's constructor call; every field is a plain
     * string, so no delegate adapters are looked up.
     */
    public BadgeTypeAdapter(Gson gson) {
    }


    @Override
    public void write(JsonWriter out, final BadgeDescriptor value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("badgeType");
        if (value.badgeType != null) {
            TypeAdapters.STRING.write(out, value.badgeType);
        } else {
            // badgeType is required, so serialization stops with an IOException instead of
            // emitting a null.
            throw new IOException("badgeType cannot be null");
        }

        out.name("value");
        if (value.value != null) {
            TypeAdapters.STRING.write(out, value.value);
        } else {
            out.nullValue();
        }

        out.name("badgeDataIdentifier");
        if (value.badgeDataIdentifier != null) {
            TypeAdapters.STRING.write(out, value.badgeDataIdentifier);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public BadgeDescriptor read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object token such as a bare string or an array is consumed and mapped to null
        // rather than failing, so the enclosing document can still be parsed.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        BadgeDescriptor instance = new BadgeDescriptor();

        for (; in.hasNext(); ) {
            final String name = in.nextName();
            switch (name) {
                case "badgeType":
                    instance.badgeType = TypeAdapters.STRING.read(in);
                    break;
                case "value":
                    instance.value = TypeAdapters.STRING.read(in);
                    break;
                case "badgeDataIdentifier":
                    instance.badgeDataIdentifier = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
        // This check runs only after the whole object is read because keys may arrive in any
        // order. An explicit JSON null for badgeType also fails here, since Gson's string adapter
        // reads null as null.
        if (instance.badgeType == null) {
            throw new IOException("badgeType cannot be null");
        }
        return instance;
    }
}

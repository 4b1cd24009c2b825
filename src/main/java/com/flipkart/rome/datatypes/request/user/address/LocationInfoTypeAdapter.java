/*
 * Converts UserProfile to and from a flat JSON object of five keys, streaming through Gson's
 * JsonReader and JsonWriter without reflection. read walks the object key by key and copies each
 * known value onto a fresh UserProfile. write emits the same five keys in a fixed order and uses
 * JSON null for absent fields. The key names differ from the fields they fill, for example
 * "latitude" fills firstName and "driftThreshold" fills score, so both methods must keep the same
 * pairing.
 */
package com.flipkart.rome.datatypes.request.user.address;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import com.vimeo.stag.KnownTypeAdapters;
import model.user.UserProfile;

import java.io.IOException;

public final class LocationInfoTypeAdapter extends TypeAdapter<UserProfile> {

    private static final TypeToken<UserProfile> UNCACHED_TYPE_INFO = TypeToken.get(UserProfile.class);
    public LocationInfoTypeAdapter(Gson context) {

    }

    @Override
    public UserProfile read(JsonReader reader) throws IOException {
        // Peeking first lets JSON null map to a null profile. Any non-object value, such as a
        // number or an array, is consumed and also yields null rather than raising an error.
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        UserProfile builder = new UserProfile();

        // Keys may arrive in any order, and a repeated key overwrites the earlier value. Keys that
        // are left out keep whatever value the new UserProfile started with.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {


                case "driftThreshold":
                    builder.score = KnownTypeAdapters.DOUBLE.read(reader);
                    break;


                case "highConfidence":
                    builder.active = TypeAdapters.BOOLEAN.read(reader);
                    break;


                case "latitude":
                    builder.firstName = TypeAdapters.STRING.read(reader);
                    break;


                case "longitude":
                    builder.lastName = TypeAdapters.STRING.read(reader);
                    break;


                case "accuracy":
                    builder.email = TypeAdapters.STRING.read(reader);
                    break;


                default:
                    // Skipping the unknown value, nested content included, keeps the reader
                    // aligned on the next name.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder;
    }


    @Override
    public void write(JsonWriter w, UserProfile value) throws IOException {
        if (value == null) {
            w.nullValue();
            return;
        }
        // Every key is written, in this order, even when its field is null. Whether those nulls
        // reach the output depends on the writer's serializeNulls setting.
        w.beginObject();

        w.name("latitude");
        if (value.firstName != null) {

            TypeAdapters.STRING.write(w, value.firstName);

        } else {
            w.nullValue();
        }

        w.name("longitude");
        if (value.lastName != null) {

            TypeAdapters.STRING.write(w, value.lastName);

        } else {
            w.nullValue();
        }

        w.name("accuracy");
        if (value.email != null) {

            TypeAdapters.STRING.write(w, value.email);

        } else {
            w.nullValue();
        }

        w.name("highConfidence");
        if (value.active != null) {

            TypeAdapters.BOOLEAN.write(w, value.active);

        } else {
            w.nullValue();
        }

        w.name("driftThreshold");
        if (value.score != null) {

            KnownTypeAdapters.DOUBLE.write(w, value.score);

        } else {
            w.nullValue();
        }
        w.endObject();
    }
}

/*
 * Converts GeoPoint objects to and from JSON objects with the keys "latitude" and "longitude",
 * reading each one through GsonAdapters.DoubleAdapter2 and writing each with JsonWriter.value.
 * Reading returns null for a JSON null or for any token other than an object start, and consumes
 * that value so the reader moves past it. Unknown keys are skipped, and a key missing from the
 * input leaves the value the new GeoPoint was constructed with.
 */
package com.flipkart.rome.datatypes.common;

import adapters.GsonAdapters;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.listing.GeoPoint;

import java.io.IOException;

public final class CoordinatesAdapter extends TypeAdapter<GeoPoint> {
    /**
     * Public type token for GeoPoint, built once when the class is initialised.
     */
    public static final TypeToken<GeoPoint> typeToken = TypeToken.get(GeoPoint.class);

    /**
     * Takes a Gson to match the constructor form StagFactory uses for every adapter; nothing is
     * stored.
     */
    public CoordinatesAdapter(Gson gson) {
    }

    @Override
    public GeoPoint read(JsonReader jr) throws IOException {
        final JsonToken token = jr.peek();
        if (null == token) {
            jr.skipValue();
            return null;
        }
        switch (token) {
            case NULL:
                jr.nextNull();
                return null;
            case BEGIN_OBJECT:
                break;
            default:
                jr.skipValue();
                return null;
        }

        jr.beginObject();

        final GeoPoint instance = new GeoPoint();

        while (jr.hasNext()) {
            switch (jr.nextName()) {
                case "latitude":
                    // The field's current value is passed to DoubleAdapter2.read as a second
                    // argument, along with the reader.
                    instance.latitude = GsonAdapters.DoubleAdapter2.read(jr, instance.latitude);
                    break;
                case "longitude":
                    instance.longitude = GsonAdapters.DoubleAdapter2.read(jr, instance.longitude);
                    break;
                default:
                    jr.skipValue();
                    break;
            }
        }
        jr.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter jr, GeoPoint instance) throws IOException {
        if (null == instance) {
            jr.nullValue();
            return;
        }

        jr.beginObject();

        jr.name("latitude");
        // Both coordinates are written with no null check, so every non-null GeoPoint produces
        // both keys.
        jr.value(instance.latitude);

        jr.name("longitude");
        jr.value(instance.longitude);

        jr.endObject();
    }
}

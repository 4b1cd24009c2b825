/*
 * Converts LocationData to and from a JSON object of five fields by hand. write emits latitude,
 * longitude, accuracy, highConfidence and driftThreshold in that fixed order and writes JSON null
 * for any absent field. read takes the keys in any order, skips unknown ones and leaves any field
 * it never sees as the new LocationData holds it. Latitude, longitude and accuracy travel as
 * strings, highConfidence goes through TypeAdapters.BOOLEAN, and driftThreshold goes through
 * GsonAdapters.DoubleAdapter.
 */
package com.flipkart.rome.datatypes.request.user.address;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import adapters.GsonAdapters;
import location.LocationData;

public final class LocationTypeAdapter extends TypeAdapter<LocationData> {
    /**
     * These constants are the JSON key names, and read's switch matches them exactly and
     * case-sensitively. Renaming one changes both the output and which input key is recognized.
     */
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String ACCURACY = "accuracy";
    private static final String HIGHCONFIDENCE = "highConfidence";
    private static final String DRIFTTHRESHOLD = "driftThreshold";

    public LocationTypeAdapter(Gson gson) {
    }

    static {
        TypeToken.get(LocationData.class);
    }

    @Override
    public void write(JsonWriter out, LocationData value) throws IOException {
        // A null LocationData is written as JSON null rather than {}, which matches read's NULL
        // branch, so null survives a round trip.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name(LATITUDE);
        // Optional fields get an explicit null instead of being left out, e.g.
        // {"latitude":"12.9","longitude":null,...}. A JsonWriter that is set not to serialize
        // nulls drops such name/null pairs itself.
        if (value.latitude != null) {
            TypeAdapters.STRING.write(out, value.latitude);
        } else {
            out.nullValue();
        }
        out.name(LONGITUDE);
        if (value.longitude != null) {
            TypeAdapters.STRING.write(out, value.longitude);
        } else {
            out.nullValue();
        }
        out.name(ACCURACY);
        if (value.accuracy != null) {
            TypeAdapters.STRING.write(out, value.accuracy);
        } else {
            out.nullValue();
        }
        out.name(HIGHCONFIDENCE);
        if (value.highConfidence != null) {
            TypeAdapters.BOOLEAN.write(out, value.highConfidence);
        } else {
            out.nullValue();
        }
        out.name(DRIFTTHRESHOLD);
        if (value.driftThreshold != null) {
            GsonAdapters.DoubleAdapter.write(out, value.driftThreshold);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    /**
     * Read an instance of {@code LocationData} from {@code in}.
     */
    @Override
    public LocationData read(JsonReader in) throws IOException {
        // Peeking first lets read choose between the null, object and other branches without
        // consuming a token.
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Any other value, such as a string or an array, is skipped whole and read as null instead
        // of raising an error.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        LocationData instance = new LocationData();
        // Duplicate keys are not rejected: each case overwrites its field, so the last occurrence
        // wins.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case (LATITUDE):
                    instance.latitude = TypeAdapters.STRING.read(in);
                    break;
                case (LONGITUDE):
                    instance.longitude = TypeAdapters.STRING.read(in);
                    break;
                case (ACCURACY):
                    instance.accuracy = TypeAdapters.STRING.read(in);
                    break;
                case (HIGHCONFIDENCE):
                    instance.highConfidence = TypeAdapters.BOOLEAN.read(in);
                    break;
                case (DRIFTTHRESHOLD):
                    instance.driftThreshold = GsonAdapters.DoubleAdapter.read(in);
                    break;
                // skipValue consumes the whole value, nested objects and arrays included, so the
                // reader stays on the next name.
                default:
                    in.skipValue();
                    break;
            }
        }
        // The loop must run to the end first, because endObject needs the reader to be at the
        // closing brace.
        in.endObject();

        return instance;
    }
}

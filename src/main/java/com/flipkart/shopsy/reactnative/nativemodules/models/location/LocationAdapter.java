/*
 * Serializes TimedLocation as an object with a numeric timestamp and a nested coords object, which
 * maps to the fix field. The nested value goes through whatever LocationFix adapter the Gson
 * instance supplies, looked up once in the constructor. Reading returns null for JSON null or
 * non-objects and skips unknown keys. Writing always emits both keys.
 */
package com.flipkart.shopsy.reactnative.nativemodules.models.location;

import adapters.CommonAdapters;
import app.location.LocationFix;
import app.location.TimedLocation;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public final class LocationAdapter extends TypeAdapter<TimedLocation> {

    public static final com.google.gson.reflect.TypeToken<TimedLocation> typeToken =
            com.google.gson.reflect.TypeToken.get(TimedLocation.class);

    private final com.google.gson.TypeAdapter<LocationFix> coordsAdapter;

    public LocationAdapter(Gson context) {
        // The lookup goes through the Gson instance, so the result is whatever its factories give
        // for LocationFix, such as a CoordsAdapter from the location StagFactory.
        this.coordsAdapter = context.getAdapter(CoordsAdapter.typeToken);
    }

    @Override
    public TimedLocation read(com.google.gson.stream.JsonReader reader) throws IOException {
        com.google.gson.stream.JsonToken token = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;

        }
        reader.beginObject();
        TimedLocation ret = new TimedLocation();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "timestamp":
                    ret.timestamp = CommonAdapters.NumberAdapter.read(reader, ret.timestamp);
                    break;
                case "coords":
                    // With CoordsAdapter as the delegate, a coords value that is null or not an
                    // object leaves fix null.
                    ret.fix = coordsAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return ret;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, TimedLocation value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("timestamp");
        writer.value(value.timestamp);
        writer.name("coords");
        // fix is checked before delegating, so a missing fix is written as a null coords value
        // rather than reaching the nested adapter.
        final LocationFix _coordsstr = value.fix;
        if (_coordsstr != null) {
            coordsAdapter.write(writer, _coordsstr);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }

}

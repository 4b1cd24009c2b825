/*
 * Converts between JSON objects and LocationInfo for Gson by reading five known members by name
 * and writing them back. The constructor fetches the geo location adapter from the supplied Gson
 * once, and both read and write hand the geoLocation member to it. Strings and the boolean go
 * through Gson's built-in TypeAdapters. Reading accepts members in any order and skips unknown
 * ones. Writing emits every key in a fixed order, with JSON null for unset fields.
 */
package com.flipkart.rome.datatypes.request.location;

import location.LocationInfo;
import app.model.Coordinates;
import com.flipkart.rome.datatypes.common.GeoLocation;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LocationAdapter extends TypeAdapter<LocationInfo> {
    /**
     * Public so that other adapters can ask Gson for this type by token, as ActionContextAdapter
     * does.
     */
    public static final TypeToken<LocationInfo> typeToken = TypeToken.get(LocationInfo.class);
    /**
     * Obtained once at construction, so there is no lookup for each geoLocation member.
     */
    private final TypeAdapter<Coordinates> geoLocationAdapter;

    public LocationAdapter(Gson gson) {
        geoLocationAdapter = gson.getAdapter(GeoLocation.typeToken);
    }

    @Override
    public LocationInfo read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        // A JSON null is consumed rather than left in the stream, which keeps the caller's reader
        // positioned after this value.
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // Any other non-object value, such as a string or an array, is skipped whole and treated
        // as absent instead of raising an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        LocationInfo instance = new LocationInfo();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // If a key repeats, the later value overwrites the earlier one. No field is required,
            // so an empty object yields a LocationInfo with every field unset.
            switch (name) {
                case "openAddressPickerScreen":
                    instance.openAddressPickerScreen = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "pincode":
                    instance.pincode = TypeAdapters.STRING.read(reader);
                    break;
                case "redirectionUrl":
                    instance.redirectionUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "geoLocation":
                    instance.geoLocation = geoLocationAdapter.read(reader);
                    break;
                case "addressId":
                    instance.addressId = TypeAdapters.STRING.read(reader);
                    break;
                // Skipping the value of an unknown member keeps the reader aligned on the next
                // name.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, LocationInfo instance) throws IOException {
        if (null == instance) {
            writer.nullValue();
            return;
        }
        // Keys are written in a different order from the read cases, but read matches by name, so
        // a round trip still restores each field.
        writer.beginObject();
        writer.name("pincode");
        if (null != instance.pincode) {
            TypeAdapters.STRING.write(writer, instance.pincode);
        } else {
            // Whether the key then appears with a null value depends on the writer's
            // serializeNulls setting.
            writer.nullValue();
        }
        writer.name("addressId");
        if (null != instance.addressId) {
            TypeAdapters.STRING.write(writer, instance.addressId);
        } else {
            writer.nullValue();
        }
        writer.name("geoLocation");
        if (null != instance.geoLocation) {
            geoLocationAdapter.write(writer, instance.geoLocation);
        } else {
            writer.nullValue();
        }
        writer.name("redirectionUrl");
        if (null != instance.redirectionUrl) {
            TypeAdapters.STRING.write(writer, instance.redirectionUrl);
        } else {
            writer.nullValue();
        }
        writer.name("openAddressPickerScreen");
        if (null != instance.openAddressPickerScreen) {
            TypeAdapters.BOOLEAN.write(writer, instance.openAddressPickerScreen);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

}

/*
 * Reads and writes LocationContext2 as a JSON object with five optional properties: pincode,
 * addressId, geoLocation, redirectionUrl and openAddressPickerScreen. Strings and the boolean go
 * through Gson's built-in adapters, and geoLocation is delegated to whatever adapter Gson returns
 * for CoordinatesAdapter.typeToken. read accepts missing or unknown keys and enforces no required
 * property. write always emits all five keys in a fixed order.
 */
package com.flipkart.rome.datatypes.request.location;

import app.model.listing.GeoPoint;
import app.model.location.LocationContext2;

import com.flipkart.rome.datatypes.common.CoordinatesAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LocationContextAdapter extends TypeAdapter<LocationContext2> {
    /**
     * Published so that other adapters can obtain this type's adapter through gson.getAdapter, as
     * MarketplaceRequestAdapter does for locationContext.
     */
    public static final TypeToken<LocationContext2> typeToken = TypeToken.get(LocationContext2.class);
    private final TypeAdapter<GeoPoint> geoLocationAdapter;

    public LocationContextAdapter(Gson gson) {
        // The geoLocation adapter is resolved once, when this adapter is built, so the Gson passed
        // in must already be able to supply an adapter for that token.
        geoLocationAdapter = gson.getAdapter(CoordinatesAdapter.typeToken);
    }

    @Override
    public LocationContext2 read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value, for example "locationContext":"abc", is skipped and gives null
        // instead of throwing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final LocationContext2 result = new LocationContext2();
        while (in.hasNext()) {
            final String $key = in.nextName();
            // A repeated key overwrites the earlier value, and unlisted keys are skipped so the
            // loop stays aligned on the next name.
            switch ($key) {
                case "pincode":
                    result.pincode = TypeAdapters.STRING.read(in);
                    break;
                case "addressId":
                    result.addressId = TypeAdapters.STRING.read(in);
                    break;
                case "geoLocation":
                    result.geoLocation = geoLocationAdapter.read(in);
                    break;
                case "redirectionUrl":
                    result.redirectionUrl = TypeAdapters.STRING.read(in);
                    break;
                case "openAddressPickerScreen":
                    result.openAddressPickerScreen = TypeAdapters.BOOLEAN.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // No field is checked, so {} gives an instance with every field null.
        return result;
    }

    @Override
    public void write(JsonWriter out, LocationContext2 object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        // Null fields are written as explicit nulls rather than left out. For example, an object
        // with only pincode set to "A" writes
        // {"pincode":"A","addressId":null,"geoLocation":null,"redirectionUrl":null,"openAddressPickerScreen":null},
        // unless the writer is set to drop null values.
        out.beginObject();

        out.name("pincode");
        String pincode = object.pincode;
        if (pincode != null) {
            TypeAdapters.STRING.write(out, pincode);
        } else {
            out.nullValue();
        }

        out.name("addressId");
        String addressId = object.addressId;
        if (addressId != null) {
            TypeAdapters.STRING.write(out, addressId);
        } else {
            out.nullValue();
        }

        out.name("geoLocation");
        GeoPoint geoLocation = object.geoLocation;
        if (geoLocation != null) {
            geoLocationAdapter.write(out, geoLocation);
        } else {
            out.nullValue();
        }

        out.name("redirectionUrl");
        String redirectionUrl = object.redirectionUrl;
        if (redirectionUrl != null) {
            TypeAdapters.STRING.write(out, redirectionUrl);
        } else {
            out.nullValue();
        }

        out.name("openAddressPickerScreen");
        Boolean openAddressPickerScreen = object.openAddressPickerScreen;
        if (openAddressPickerScreen != null) {
            TypeAdapters.BOOLEAN.write(out, openAddressPickerScreen);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}

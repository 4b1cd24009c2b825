/*
 * Reads and writes LocationResponse as a JSON object with a required "currentPincode" string and
 * an optional nested "redirectionAction". The nested value is delegated to the adapter that Gson
 * holds for ActionTypeAdapter.ACTION_TYPE_TOKEN, which is looked up once in the constructor. Both
 * directions throw an IOException when currentPincode is null.
 */
package com.flipkart.rome.datatypes.response.location;

import app.cart.model.NavigationData;
import location.LocationResponse;
import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PincodeLocationAdapter extends TypeAdapter<LocationResponse> {

    // Creates the type token of the adapted class when this class is loaded.
    static {
        TypeToken.get(LocationResponse.class);
    }
    /**
     * Holds the adapter for the nested NavigationData value. It is fetched from the Gson instance
     * passed in, so nested values use whatever that instance registers for the token.
     */
    private final TypeAdapter<NavigationData> redirectionActionAdapter;

    public PincodeLocationAdapter(Gson context) {
        redirectionActionAdapter = context.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
    }

    /**
     * A JSON null or any non-object value gives null without running the currentPincode check.
     * Only a real object is validated.
     */
    @Override
    public LocationResponse read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        LocationResponse locationResponse = new LocationResponse();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "currentPincode": {
                    locationResponse.currentPincode = TypeAdapters.STRING.read(in);
                    break;
                }
                case "redirectionAction": {
                    locationResponse.redirectionAction = redirectionActionAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // The check runs after endObject, so the whole object has been consumed before the
        // failure. A missing "currentPincode" and an explicit JSON null both reach it, because the
        // string adapter returns null for a JSON null.
        if (locationResponse.currentPincode == null) {
            throw new IOException("currentPincode cannot be null");
        }
        return locationResponse;
    }

    /**
     * Writes currentPincode first and then redirectionAction. A null redirectionAction is written
     * as a JSON null.
     */
    @Override
    public void write(JsonWriter out, LocationResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("currentPincode");
        String currentPincode;
        // On a null pincode the exception is thrown after the opening brace and the name are
        // already written, so the writer is left inside an unfinished object and its output can't
        // be used.
        if ((currentPincode = value.currentPincode) != null) {
            TypeAdapters.STRING.write(out, currentPincode);
        } else {
            throw new IOException("currentPincode cannot be null");
        }
        out.name("redirectionAction");
        NavigationData redirectionAction = value.redirectionAction;
        if (redirectionAction != null) {
            redirectionActionAdapter.write(out, redirectionAction);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}

/*
 * Converts `OfferState` objects to and from a JSON object with the keys `type`, `identifier`,
 * `selected` and `addedToCart`, streaming through Gson's `JsonReader` and `JsonWriter`. The `type`
 * value is handed to a `SelectionType` adapter obtained from the Gson context. Simple values go
 * through Gson's built-in `STRING` and `BOOLEAN` adapters. Both `read` and `write` require
 * `identifier` to be non-null and throw `IOException` otherwise.
 */
package com.flipkart.rome.datatypes.response.product;

import app.dto2.OfferState;
import app.dto2.SelectionType;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CartSelectionAdapter extends TypeAdapter<OfferState> {
    public static final TypeToken<OfferState> typeToken = TypeToken.get(OfferState.class);
    private final TypeAdapter<SelectionType> typeAdapter;

    public CartSelectionAdapter(Gson gsonContext) {
        // Resolved once here and reused for every nested `type` value, so the adapter Gson has
        // registered for `SelectionType` decides how that sub-object is parsed.
        typeAdapter = gsonContext.getAdapter(SelectionTypeAdapter.typeToken);
    }

    @Override
    public OfferState read(JsonReader in) throws IOException {
        // A JSON null gives null. An object is parsed field by field. Any other token, such as a
        // bare string or an array, is consumed with `skipValue` and yields null instead of an
        // error.
        switch (in.peek()) {
            case NULL:
                in.nextNull();
                return null;
            case BEGIN_OBJECT:
                in.beginObject();
                OfferState modelObject = new OfferState();
                while (in.hasNext()) {
                    // Unrecognised keys are skipped, so extra properties are tolerated. If a key
                    // repeats, the later value overwrites the earlier one.
                    switch (in.nextName()) {
                        case "type":
                            modelObject.details = typeAdapter.read(in);
                            break;
                        case "identifier":
                            modelObject.code = TypeAdapters.STRING.read(in);
                            break;
                        case "selected":
                            modelObject.verified = TypeAdapters.BOOLEAN.read(in);
                            break;
                        case "addedToCart":
                            modelObject.premium = TypeAdapters.BOOLEAN.read(in);
                            break;
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();

                // The check runs after the whole object is consumed, so `identifier` may appear at
                // any position. A missing key and an explicit `"identifier": null` both fail here.
                if (modelObject.code == null) {
                    throw new IOException("identifier cannot be null");
                }
                return modelObject;
            default:
                in.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, OfferState modelObject) throws IOException {
        if (modelObject == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are written in this fixed order whatever order they were read in. Null optional
        // fields go through `nullValue`, so the key is kept unless the writer is set to drop
        // nulls.
        out.name("selected");
        if (modelObject.verified != null) {
            TypeAdapters.BOOLEAN.write(out, modelObject.verified);
        } else {
            out.nullValue();
        }
        out.name("addedToCart");
        if (modelObject.premium != null) {
            TypeAdapters.BOOLEAN.write(out, modelObject.premium);
        } else {
            out.nullValue();
        }
        out.name("identifier");
        // `selected` and `addedToCart` have already been written when this check fails, so the
        // exception leaves a half-written object in the output.
        if (modelObject.code == null) {
            throw new IOException("identifier cannot be null");
        }
        TypeAdapters.STRING.write(out, modelObject.code);
        out.name("type");
        if (modelObject.details != null) {
            typeAdapter.write(out, modelObject.details);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

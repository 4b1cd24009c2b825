/*
 * Converts Customer objects to JSON under message-style keys: urgencyMessage holds name,
 * offerExpiryMessage holds email, extraDiscountInfo holds phone, expiry holds verified and
 * expiryTime holds since. Unlike the other adapters beside it, no field is required. write visits
 * every key in a fixed order, and read returns whatever arrived, even from an empty object.
 * expiryTime goes through GsonAdapters.LongAdapter2 in both directions.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.GsonAdapters;
import app.catalog.Customer;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class OfferExpiryTypeAdapter extends TypeAdapter<Customer> {

    /**
     * Public token that callers can pass to gson.getAdapter to obtain the adapter registered for
     * Customer.
     */
    public static final TypeToken<Customer> offerExpiryType = TypeToken.get(Customer.class);

    public OfferExpiryTypeAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, Customer value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("urgencyMessage");
        if (value.name != null) {
            TypeAdapters.STRING.write(out, value.name);
        } else {
            out.nullValue();
        }
        out.name("offerExpiryMessage");
        if (value.email != null) {
            TypeAdapters.STRING.write(out, value.email);
        } else {
            out.nullValue();
        }
        out.name("extraDiscountInfo");
        if (value.phone != null) {
            TypeAdapters.STRING.write(out, value.phone);
        } else {
            out.nullValue();
        }
        out.name("expiry");
        // verified is handed straight to out.value, with no null branch.
        out.value(value.verified);
        out.name("expiryTime");
        // since is the only numeric field here with a null branch; LongAdapter2 both writes and
        // reads it, so its JSON form is whatever that adapter produces.
        if (value.since != null) {
            GsonAdapters.LongAdapter2.write(out, value.since);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public Customer read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Customer result = new Customer();
        while (in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "urgencyMessage": {
                    result.name = TypeAdapters.STRING.read(in);
                    break;
                }
                case "offerExpiryMessage": {
                    result.email = TypeAdapters.STRING.read(in);
                    break;
                }
                case "extraDiscountInfo": {
                    result.phone = TypeAdapters.STRING.read(in);
                    break;
                }
                case "expiry": {
                    // If expiry is absent, readInto is never called and verified keeps the value
                    // new Customer() gave it.
                    result.verified = GsonAdapters.BooleanAdapter.readInto(in, result.verified);
                    break;
                }
                case "expiryTime": {
                    result.since = GsonAdapters.LongAdapter2.read(in);
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // No required-field check happens, so {} yields a Customer whose name, email, phone and
        // since were never assigned.
        return result;
    }
}

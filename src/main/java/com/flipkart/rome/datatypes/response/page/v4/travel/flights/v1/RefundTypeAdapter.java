/*
 * Converts Refund objects, made of a title, a refund type enum and a value string, to and from
 * JSON objects. The enum is handled by the adapter Gson returns for RefundTypeEnumAdapter.adapter,
 * fetched once in the constructor, and the two strings use Gson's built-in string adapter. No
 * field is required, so read returns whatever subset of keys was present, and write emits title,
 * refundType and value in that order, with null for unset fields.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.enums.RefundTypeEnumAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import flightenums.RefundType;
import flightmodels.Refund;

public final class RefundTypeAdapter extends TypeAdapter<Refund> {
    public static final TypeToken<Refund> refundTypeToken = TypeToken.get(Refund.class);
    private final TypeAdapter<RefundType> refundTypeAdapter;
    public RefundTypeAdapter(final Gson gson) {
        // getAdapter receives RefundTypeEnumAdapter.adapter as its token, so the enum's JSON form
        // is defined by that adapter, not here.
        this.refundTypeAdapter = gson.getAdapter(RefundTypeEnumAdapter.adapter);
    }

    @Override
    public Refund read(final JsonReader in) throws IOException {
        final JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        }
        // A non-object value is discarded and returns null rather than a Refund with empty fields.
        if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Refund instance = new Refund();
        while (in.hasNext()) {
            final String jsonTag = in.nextName();
            switch(jsonTag) {
                case "title":
                    instance.title = TypeAdapters.STRING.read(in);
                    break;
                case "refundType":
                    // What an unrecognised refundType string becomes is decided by the enum
                    // adapter, not by this switch.
                    instance.refundType = this.refundTypeAdapter.read(in);
                    break;
                case "value":
                    // Gson's string adapter also accepts a JSON number, so a value of 500 is
                    // stored as the text "500".
                    instance.value = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(final JsonWriter out, final Refund instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        if (instance.title != null) {
            TypeAdapters.STRING.write(out, instance.title);
        } else {
            out.nullValue();
        }
        // A null enum is written as JSON null, so the key is kept whenever the writer serializes
        // nulls.
        out.name("refundType");
        if (instance.refundType != null) {
            this.refundTypeAdapter.write(out, instance.refundType);
        } else {
            out.nullValue();
        }
        out.name("value");
        if (instance.value != null) {
            TypeAdapters.STRING.write(out, instance.value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

/*
 * Reads and writes cartrequest.ComboContext, a flat object with a string comboId, a comboCount
 * read through the shared NumberAdapter, and an Integer replicationValue. It uses no nested Gson
 * adapters, so the constructor takes nothing from its Gson argument. No key is required, so an
 * empty object {} reads as a ComboContext holding whatever values a new instance starts with.
 */
package com.flipkart.rome.datatypes.request.cart.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;
import adapters.CommonAdapters.NumberAdapter;

import java.io.IOException;

public final class ComboContextAdapter extends TypeAdapter<cartrequest.ComboContext> {
    public static final TypeToken<cartrequest.ComboContext> TYPE_TOKEN = TypeToken.get(cartrequest.ComboContext.class);

    public ComboContextAdapter(Gson gson) {
    }

    @Override
    public cartrequest.ComboContext read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        cartrequest.ComboContext object = new cartrequest.ComboContext();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "comboId": {
                    object.comboId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "comboCount": {
                    // NumberAdapter receives the field's current value along with the reader; here
                    // that is the value a freshly constructed ComboContext carries.
                    object.comboCount = NumberAdapter.read(in, object.comboCount);
                    break;
                }
                case "replicationValue": {
                    // replicationValue is kept as an Integer, so write() can emit an explicit null
                    // for it when it is unset.
                    object.replicationValue = CommonAdapters.IntegerAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return object;
    }

    @Override
    public void write(JsonWriter out, cartrequest.ComboContext object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("comboId");
        String comboId = object.comboId;
        if (comboId != null) {
            TypeAdapters.STRING.write(out, comboId);
        } else {
            out.nullValue();
        }
        out.name("comboCount");
        // comboCount is passed straight to JsonWriter.value with no null branch, unlike the
        // reference-typed fields around it, so its key is always emitted.
        out.value(object.comboCount);
        out.name("replicationValue");
        Integer replicationValue = object.replicationValue;
        if (replicationValue != null) {
            CommonAdapters.IntegerAdapter.write(out, replicationValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

/*
 * Converts a RequestParamsHolder to and from a JSON object whose only key, sProductTracking,
 * carries its paramMap as a map from strings to strings. write and read mirror each other and both
 * go through the one map adapter built in the constructor. A null at the top level is handled in
 * both directions. On read, unknown keys are skipped, so extra fields in a payload do not stop
 * parsing.
 */
package com.flipkart.mapi.model.models;

import adapters.CommonAdapters;
import app.product.widget.RequestParamsHolder;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class ProductTrackingTypeAdapter extends TypeAdapter<RequestParamsHolder> {

    /**
     * Built once from Gson's string adapters and used by both write and read, so the map's keys
     * and values are both handled as JSON strings.
     */
    private final TypeAdapter<Map<String, String>> mapAdapter;


    public ProductTrackingTypeAdapter(Gson gson) {
        this.mapAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor());
    }

    public static final TypeToken<RequestParamsHolder> typeToken = TypeToken.get(RequestParamsHolder.class);

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, RequestParamsHolder value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("sProductTracking");
        // A null map still emits the key, followed by a JSON null, so a non-null holder always
        // produces an object with exactly the sProductTracking member.
        if (value.paramMap != null) {
            mapAdapter.write(out, value.paramMap);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public RequestParamsHolder read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Any other token, such as a string, number, boolean or array, is consumed whole and
        // yields null. This means a value of the wrong type never leaves the reader partway
        // through that value.
        switch (peeked) {
            case BEGIN_OBJECT:
                break;
            default:
                in.skipValue();
                return null;
        }
        in.beginObject();
        final RequestParamsHolder retVal = new RequestParamsHolder();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {

                case "sProductTracking": {
                    retVal.paramMap = mapAdapter.read(in);
                }
                break;

                default: {
                    // Found an field in the incoming stream which has no matching properties in the POJO, hence skipping
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return retVal;
    }

}

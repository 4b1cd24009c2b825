/*
 * Converts SaleIdRequest to and from a JSON object whose only recognized key is "saleId",
 * streaming directly through Gson's JsonReader and JsonWriter. Reading fills a fresh SaleIdRequest
 * from matching keys, skips any other key and rejects the result if saleId is still null. Writing
 * emits saleId and throws on a null one.
 */
package com.flipkart.rome.datatypes.request.product.asm;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import productmodel.SaleIdRequest;

import java.io.IOException;

public final class SaleIdAdapter extends TypeAdapter<SaleIdRequest> {
    static {
        TypeToken.get(SaleIdRequest.class);
    }

    public SaleIdAdapter(Gson gson) {
    }

    @Override
    public SaleIdRequest read(JsonReader jr) throws IOException {
        JsonToken token = jr.peek();
        // A JSON null yields a null request; any other non-object value, such as a string or
        // array, is consumed and also gives null rather than an error.
        if (JsonToken.NULL == token) {
            jr.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            jr.skipValue();
            return null;
        }
        jr.beginObject();
        SaleIdRequest saleIdRequest = new SaleIdRequest();
        while (jr.hasNext()) {
            String name = jr.nextName();
            switch (name) {
                case "saleId": {
                    saleIdRequest.saleId = TypeAdapters.STRING.read(jr);
                    break;
                }
                default: {
                    jr.skipValue();
                    break;
                }
            }
        }
        jr.endObject();
        // This check runs after endObject, so the reader has already consumed the whole object;
        // {"other":1} and {"saleId":null} both end here with an IOException.
        if(saleIdRequest.saleId == null) {
            throw new IOException("saleId cannot be null");
        }
        return saleIdRequest;
    }

    @Override
    public void write(JsonWriter jw, SaleIdRequest value) throws IOException {
        if (value == null) {
            jw.nullValue();
            return;
        }
        jw.beginObject();
        jw.name("saleId");
        String saleId = value.saleId;
        if(saleId != null) {
            TypeAdapters.STRING.write(jw, saleId);
        } else {
            throw new IOException("saleId cannot be null");
        }
        jw.endObject();
    }
}

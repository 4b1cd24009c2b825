/*
 * Converts ClientInfo to and from a JSON object whose member names differ from the field names:
 * "aspectId" maps to label, "productId" to token, "rating" to version and "source" to source. read
 * takes members in any order, skips unknown ones and leaves absent fields at their constructed
 * values. write always emits productId, rating, aspectId and source, in that order. JSON null
 * reads as null, and any other non-object value is skipped and reads as null.
 */
package com.flipkart.mapi.model.notification;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import sync.model.ClientInfo;

import java.io.IOException;

public final class ProductRatingAdapter extends TypeAdapter<ClientInfo> {

    private static final TypeToken<ClientInfo> typeToken = TypeToken.get(ClientInfo.class);

    public ProductRatingAdapter(Gson context) {
    }

    @Override
    public ClientInfo read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ClientInfo pr = new ClientInfo();
        while (true) {
            if (!reader.hasNext()) {
                break;
            }
            String fieldName = reader.nextName();
            switch (fieldName) {
                case "aspectId": {
                    pr.label = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "productId": {
                    pr.token = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "rating": {
                    // The int is read through CommonAdapters.IntAdapter, which receives the
                    // field's current value alongside the reader; that helper decides the result
                    // for a null or non-numeric token.
                    pr.version = CommonAdapters.IntAdapter.read(reader, pr.version);
                    break;
                }
                case "source": {
                    pr.source = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return pr;
    }

    @Override
    public void write(JsonWriter writer, ClientInfo model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("productId");
        String productIdProp;
        if (model.token != null) {
            productIdProp = model.token;
        } else {
            // A null string field is written as a JSON null after its name so the object stays
            // well-formed; the writer may omit both when it is not serializing nulls.
            writer.nullValue();
            productIdProp = null;
        }
        if (null != productIdProp) {
            TypeAdapters.STRING.write(writer, productIdProp);
        }
        writer.name("rating");
        // Unlike the string members, version goes straight to the writer with no null branch.
        writer.value(model.version);
        writer.name("aspectId");
        String aspectIdProp;
        if (model.label != null) {
            aspectIdProp = model.label;
        } else {
            writer.nullValue();
            aspectIdProp = null;
        }
        if (null != aspectIdProp) {
            TypeAdapters.STRING.write(writer, aspectIdProp);
        }
        writer.name("source");
        String sourceProp;
        if (model.source != null) {
            sourceProp = model.source;
        } else {
            writer.nullValue();
            sourceProp = null;
        }
        if (null != sourceProp) {
            TypeAdapters.STRING.write(writer, sourceProp);
        }
        writer.endObject();
    }
}

/*
 * Converts a seller's details between JSON and a SellerInfo object that holds three string fields.
 * The JSON keys and fields pair up as "description" with name, "displayName" with id and
 * "businessName" with url. The read and write methods use the same pairing, so a value keeps its
 * key across a round trip. Unknown keys are skipped on read, and write always emits all three
 * keys.
 */
package com.flipkart.mapi.model.seller;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.review2.SellerInfo;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SellerInfoAdapter extends TypeAdapter<SellerInfo> {
    /**
     * Public so SellerDetailsAdapter can request this adapter from Gson by type.
     */
    public static final TypeToken<SellerInfo> TYPE_TOKEN = TypeToken.get(SellerInfo.class);

    public SellerInfoAdapter(Gson context) {
    }

    /**
     * A JSON null or any non-object value gives null, and a non-object is skipped so the reader
     * moves past it.
     */
    public SellerInfo read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {

            String JsonToken_name = null;
            SellerInfo JsonToken_object = null;
            jsonReader.beginObject();
            JsonToken_object = new SellerInfo();
            while (jsonReader.hasNext()) {
                JsonToken_name = jsonReader.nextName();
                switch (JsonToken_name) {
                    case "description":
                        // Example: {"description":"Shop","displayName":"a1"} gives name "Shop" and
                        // id "a1" and leaves url null.
                        JsonToken_object.name = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "displayName":
                        JsonToken_object.id = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "businessName":
                        JsonToken_object.url = TypeAdapters.STRING.read(jsonReader);
                        break;

                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return JsonToken_object;
        } else {
            jsonReader.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, SellerInfo sellerInfo) throws IOException {
        if (sellerInfo == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("description");
        // A null field is written as JSON null rather than omitted, so the output always has all
        // three keys.
        if (sellerInfo.name != null) {
            TypeAdapters.STRING.write(jsonWriter, sellerInfo.name);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("displayName");
        if (sellerInfo.id != null) {
            TypeAdapters.STRING.write(jsonWriter, sellerInfo.id);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("businessName");
        if (sellerInfo.url != null) {
            TypeAdapters.STRING.write(jsonWriter, sellerInfo.url);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }
}

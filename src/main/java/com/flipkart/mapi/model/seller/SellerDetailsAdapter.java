/*
 * Converts the top-level seller payload between JSON and a ReviewPayload. The payload holds three
 * string-keyed maps: "sellerPolicy" with string values, "sellerInfo" with SellerInfo values and
 * "sellerUGC" with ProductReviews values. The constructor resolves the value adapters through Gson
 * and wraps each in a map adapter. With StagFactory installed, building this adapter therefore
 * also builds the SellerInfoAdapter and the ReviewDataAdapter chain beneath it. The read and write
 * methods send each key to its map adapter, and write emits all three keys, using JSON null for a
 * missing map.
 */
package com.flipkart.mapi.model.seller;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.review2.ProductReviews;
import app.review2.ReviewPayload;
import app.review2.SellerInfo;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class SellerDetailsAdapter extends TypeAdapter<ReviewPayload> {

    private static final TypeToken<ReviewPayload> TYPE_TOKEN = TypeToken.get(ReviewPayload.class);

    /**
     * Reads "sellerPolicy" as an object of string keys to string values, such as {"returns":"10
     * days"}, and stores it in the attributes field.
     */
    private final TypeAdapter<Map<String, String>> policyAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor());
    private final TypeAdapter<SellerInfo> infoAdapter;
    private final TypeAdapter<Map<String, SellerInfo>> infoMapAdapter;
    private final TypeAdapter<ProductReviews> ugcAdapter;
    private final TypeAdapter<Map<String, ProductReviews>> ugcMapAdapter;

    public SellerDetailsAdapter(Gson context) {
        // The SellerInfo adapter must be resolved before infoMapAdapter is built, because the map
        // adapter takes it as its value adapter. The same order holds for ugcAdapter and
        // ugcMapAdapter.
        infoAdapter = context.getAdapter(SellerInfoAdapter.TYPE_TOKEN);
        infoMapAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, infoAdapter, new CommonAdapters.MapConstructor());
        ugcAdapter = context.getAdapter(ReviewDataAdapter.TYPE_TOKEN);
        ugcMapAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, ugcAdapter, new CommonAdapters.MapConstructor());
    }

    @Override
    public ReviewPayload read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        }

        // A non-object value, such as an array, is skipped whole and gives null, as in the other
        // adapters here.
        if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
            String JsonToken_name = null;
            ReviewPayload JsonToken_object = null;
            jsonReader.beginObject();
            JsonToken_object = new ReviewPayload();
            while (jsonReader.hasNext()) {
                JsonToken_name = jsonReader.nextName();
                switch (JsonToken_name) {
                    case "sellerPolicy":
                        // The JSON key "sellerPolicy" lands in the attributes field, and write
                        // reads the same field back out under that key.
                        JsonToken_object.attributes = policyAdapter.read(jsonReader);
                        break;
                    case "sellerInfo":
                        // Each entry value, for example {"s1":{"displayName":"X"}}, is parsed by
                        // infoAdapter, so with StagFactory installed the inner keys follow
                        // SellerInfoAdapter's key-to-field pairing.
                        JsonToken_object.sellerInfo = infoMapAdapter.read(jsonReader);
                        break;
                    case "sellerUGC":
                        JsonToken_object.sellerUGC = ugcMapAdapter.read(jsonReader);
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
    public void write(JsonWriter jsonWriter, ReviewPayload sellerDetails) throws IOException {
        if (sellerDetails == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("sellerPolicy");
        if (sellerDetails.attributes != null) {
            policyAdapter.write(jsonWriter, sellerDetails.attributes);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("sellerInfo");
        if (sellerDetails.sellerInfo != null) {
            infoMapAdapter.write(jsonWriter, sellerDetails.sellerInfo);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("sellerUGC");
        if (sellerDetails.sellerUGC != null) {
            ugcMapAdapter.write(jsonWriter, sellerDetails.sellerUGC);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }

}

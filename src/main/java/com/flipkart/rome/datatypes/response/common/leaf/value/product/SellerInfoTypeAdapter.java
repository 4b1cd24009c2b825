/*
 * Serializes RatingInfo as a JSON object with seven keys: "type", "dormantSeller", "newSeller",
 * "name", "rating", "id" and "chatInfo" fill type, hasRating, hasReviews, summary, rating, label
 * and toggles. The rating and chatInfo values go through adapters resolved once in the
 * constructor, and the strings use Gson's string adapter. The two flags are written directly with
 * JsonWriter.value and read through GsonAdapters.BooleanAdapter.readOrDefault. type is required on
 * both paths: write throws when it is null, and read throws after consuming an object that
 * produced no non-null "type".
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.RatingInfo;
import app.catalog.Toggle;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class SellerInfoTypeAdapter extends TypeAdapter<RatingInfo> {
    static {
        TypeToken.get(RatingInfo.class);
    }
    private final TypeAdapter<RatingValue> ratingAdapter;
    private final TypeAdapter<ValueWrapper<Toggle>> chatInfoAdapter;
    public SellerInfoTypeAdapter(Gson context) {
        // getParameterized builds ValueWrapper<Toggle>, so the lookup targets the wrapper with
        // Toggle as its type argument. Because the variable is a raw TypeToken, the result can be
        // stored in the generically typed field.
        final TypeToken TTtoggleValueWrapper = TypeToken.getParameterized(ValueWrapper.class, Toggle.class);
        ratingAdapter = context.getAdapter(RatingValueTypeAdapter.TYPE_TOKEN);
        chatInfoAdapter = context.getAdapter(TTtoggleValueWrapper);
    }
    @Override
    public void write(JsonWriter out, RatingInfo value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // This check happens before any other key is written, so a null type leaves nothing after
        // the "type" name.
        if(value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        }
        else {
            throw new IOException("type cannot be null");
        }
        out.name("dormantSeller");
        // The key "dormantSeller" carries hasRating and "newSeller" carries hasReviews. Both are
        // passed straight to JsonWriter.value rather than through an adapter.
        out.value(value.hasRating);
        out.name("newSeller");
        out.value(value.hasReviews);
        out.name("name");
        if(value.summary != null) {
            TypeAdapters.STRING.write(out, value.summary);
        }
        else {
            out.nullValue();
        }
        out.name("rating");
        if(value.rating != null) {
            ratingAdapter.write(out, value.rating);
        }
        else {
            out.nullValue();
        }
        out.name("id");
        if(value.label != null) {
            TypeAdapters.STRING.write(out, value.label);
        }
        else {
            out.nullValue();
        }
        out.name("chatInfo");
        if(value.toggles != null) {
            chatInfoAdapter.write(out, value.toggles);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public RatingInfo read(JsonReader in) throws IOException {
        // Null and non-object input return null without reaching the type check.
        final JsonToken token = in.peek();
        if(JsonToken.NULL == token){
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != token){
            in.skipValue();
            return null;
        }
        in.beginObject();
        final RatingInfo instance = new RatingInfo();
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name){
                case "type" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.type = a;
                    break;
                }
                case "dormantSeller" : {
                    // The field's current value is passed to readOrDefault along with the reader,
                    // and whatever the call returns replaces it. On a fresh instance, that value
                    // is whatever RatingInfo's construction left in the field.
                    final Boolean a = GsonAdapters.BooleanAdapter.readOrDefault(in, instance.hasRating);
                    instance.hasRating = a;
                    break;
                }
                case "newSeller" : {
                    final Boolean a = GsonAdapters.BooleanAdapter.readOrDefault(in, instance.hasReviews);
                    instance.hasReviews = a;
                    break;
                }
                case "name" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.summary = a;
                    break;
                }
                case "rating" : {
                    // rating is read through the adapter that Gson resolved for
                    // RatingValueTypeAdapter.TYPE_TOKEN.
                    final RatingValue a = ratingAdapter.read(in);
                    instance.rating = a;
                    break;
                }
                case "id" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.label = a;
                    break;
                }
                case "chatInfo" : {
                    final ValueWrapper<Toggle> a = chatInfoAdapter.read(in);
                    instance.toggles = a;
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // The check runs only once the object is closed, so {"name":"x","type":null} is read to
        // the end and then rejected with "type cannot be null".
        if(instance.type == null) {
            throw new IOException("type cannot be null");
        }
        return instance;
    }
}

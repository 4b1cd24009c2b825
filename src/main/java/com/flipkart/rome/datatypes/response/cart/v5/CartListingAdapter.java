/*
 * Maps ScoreEntry to and from a JSON object with three keys: listingId to key, quantity to score,
 * and image to detail. The image value is handed to whatever adapter Gson returns for
 * ImageValueAdapter.imageValueTypeToken. No field is required: missing keys leave the fields as a
 * new ScoreEntry has them, and write emits an explicit null for each absent one.
 */
package com.flipkart.rome.datatypes.response.cart.v5;

import app.model.checkout.ScoreEntry;
import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import java.io.IOException;

public final class CartListingAdapter extends TypeAdapter<ScoreEntry> {

    public static final TypeToken<ScoreEntry> TYPE_TOKEN = TypeToken.get(ScoreEntry.class);


    /**
     * This adapter is looked up once in the constructor and reused for every image read and write
     * by this instance.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;

    public CartListingAdapter(Gson context) {
        imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public ScoreEntry read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Any non-object value is skipped whole and gives null instead of an exception.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ScoreEntry result = new ScoreEntry();
        while (in.hasNext()) {
            String jsonTag = in.nextName();
            switch (jsonTag) {
                case "listingId":
                    {
                    result.key = TypeAdapters.STRING.read(in);
                    break;
                }
                case "quantity":
                    {
                    result.score = CommonAdapters.INTEGER.read(in);
                    break;
                }
                case "image":
                    {
                    result.detail = imageAdapter.read(in);
                    break;
                }
                default:
                    {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // No validation runs, so {} gives an entry whose three fields are as a new ScoreEntry
        // starts them.
        return result;
    }

    @Override
    public void write(JsonWriter out, ScoreEntry value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("listingId");
        if (value.key != null) {
            TypeAdapters.STRING.write(out, value.key);
        } else {
            out.nullValue();
        }
        out.name("quantity");
        if (value.score != null) {
            CommonAdapters.INTEGER.write(out, value.score);
        } else {
            out.nullValue();
        }
        // The nested image object is written entirely by the delegate adapter. The key order
        // listingId, quantity, image matches the case order in read, though read does not depend
        // on it.
        out.name("image");
        if (value.detail != null) {
            imageAdapter.write(out, value.detail);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}

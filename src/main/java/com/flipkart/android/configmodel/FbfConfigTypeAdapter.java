/*
 * Converts a TitleImageHolder to and from a JSON object whose only recognised key is "FBF". That
 * key's value is handed to the adapter Gson supplies for TitleImageActionAdapter.typeToken. Other
 * keys are skipped on read. Write always emits "FBF", as null when titleImageAction is unset.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FbfConfigTypeAdapter extends TypeAdapter<TitleImageHolder> {

    private final TypeAdapter<TitleImageAction> fbfItemAdapter;
    public static final TypeToken<TitleImageHolder> TYPE_TOKEN =
            TypeToken.get(TitleImageHolder.class);

    public FbfConfigTypeAdapter(Gson context) {
            // Looked up once at construction, so context must not be null and must already be able
            // to produce that adapter, or construction fails.
            this.fbfItemAdapter = context.getAdapter(TitleImageActionAdapter.typeToken);
    }

    @SuppressWarnings("unused")
    @Override
    public TitleImageHolder read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        TitleImageHolder instance = new TitleImageHolder();
        while (reader.hasNext()) {
            String _n = reader.nextName();
            switch (_n) {
                case "FBF":
                    instance.titleImageAction = fbfItemAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return instance;
    }

    @SuppressWarnings("unused")
    @Override
    public void write(JsonWriter writer, TitleImageHolder src) throws IOException {
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        TitleImageAction fbfItem = src.titleImageAction;
        if (fbfItem != null) {
            writer.name("FBF");
            fbfItemAdapter.write(writer, fbfItem);
        } else {
            writer.name("FBF");
            writer.nullValue();
        }
        writer.endObject();
    }
}

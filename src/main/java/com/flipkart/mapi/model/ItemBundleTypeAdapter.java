/*
 * Gson adapter that maps ItemBundle's single data field to and from a JSON object, using the
 * NavigationData adapter fetched from Gson in the constructor. Read keeps only the "data" key and
 * skips every other; write always emits just that key.
 */
package com.flipkart.mapi.model;

import app.cart.model.NavigationData;
import app.response.ItemBundle;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes ItemBundle, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ItemBundleTypeAdapter extends TypeAdapter<ItemBundle> {

    public static final TypeToken<ItemBundle> TYPE_TOKEN = TypeToken.get(ItemBundle.class);

    private final TypeAdapter<NavigationData> dataAdapter;

    public ItemBundleTypeAdapter(Gson gson) {
        // The nested adapter is looked up once, not on every read or write.
        dataAdapter = gson.getAdapter(TypeToken.get(NavigationData.class));
    }

    @Override
    public ItemBundle read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A JSON null is consumed and gives null; any other non-object is skipped whole and also
        // gives null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ItemBundle instance = new ItemBundle();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed before the switch, so {"data":null} leaves data at its
            // default.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "data":
                    instance.data = dataAdapter.read(in);
                    continue;
            }
            // Names other than "data" fall through here and their values are skipped, keeping the
            // reader aligned.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ItemBundle value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is written even when data is null; the nested adapter decides what a null
        // becomes.
        out.name("data");
        dataAdapter.write(out, value.data);
        out.endObject();
    }
}

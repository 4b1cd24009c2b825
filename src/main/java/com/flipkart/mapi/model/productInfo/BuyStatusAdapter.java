/*
 * Converts a BuyStatus to and from a JSON object with the keys "disableBuy", "message" and
 * "extraMessages". The constructor builds a list adapter once from the adapter Gson returns for
 * ExtraMessage, and read and write both reuse it for the extraMessages array. The flag and the
 * message go through BooleanAdapter and Gson's STRING adapter. read skips unknown keys, and write
 * emits all three keys.
 */
package com.flipkart.mapi.model.productInfo;

import app.model.catalog.BuyStatus;
import app.model.catalog.ExtraMessage;

import adapters.CommonAdapters;
import adapters.CommonAdapters.BooleanAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class BuyStatusAdapter extends TypeAdapter<BuyStatus> {
    public static final TypeToken<BuyStatus> typeToken = TypeToken.get(BuyStatus.class);
    /**
     * Element adapter looked up from Gson by the token MessageTypeAdapter.TYPE_TOKEN, so element
     * handling follows whatever that Gson instance provides for it.
     */
    private final TypeAdapter<ExtraMessage> extraMessageAdapter;
    /**
     * Built once in the constructor by pairing the element adapter with an ArrayListFactory, so
     * the decoded list has the ArrayList type the field declares.
     */
    private final TypeAdapter<ArrayList<ExtraMessage>> extraMessageListAdapter;
    public BuyStatusAdapter(Gson gson) {
        extraMessageAdapter = gson.getAdapter(MessageTypeAdapter.TYPE_TOKEN);
        extraMessageListAdapter = new CommonAdapters.ListAdapter<>(extraMessageAdapter, new CommonAdapters.ArrayListFactory<>());
    }
    @Override
    public BuyStatus read(JsonReader reader) throws IOException {
        // A JSON null returns null. Any non-object, such as an array, is skipped and also returns
        // null.
        JsonToken peek = reader.peek();
        if (NULL == peek) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        BuyStatus ret = new BuyStatus();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "disableBuy":
                    // The current disableBuy value from the new BuyStatus is passed in with the
                    // reader.
                    ret.disableBuy = BooleanAdapter.read(reader, ret.disableBuy);
                    break;
                case "message":
                    ret.message = TypeAdapters.STRING.read(reader);
                    break;
                case "extraMessages":
                    // The whole array is decoded in one call. A repeated "extraMessages" key
                    // replaces the earlier list rather than adding to it.
                    ret.extraMessages = extraMessageListAdapter.read(reader);
                    break;
                default:
                    // Unrecognised keys are skipped with their full value so the loop stays
                    // aligned on names.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return ret;
    }
    @Override
    public void write(JsonWriter writer, BuyStatus value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("disableBuy");
        writer.value(value.disableBuy);
        // A null message is written as the key with a JSON null, keeping the key set fixed.
        if (value.message != null) {
            writer.name("message");
            TypeAdapters.STRING.write(writer, value.message);
        } else {
            writer.name("message");
            writer.nullValue();
        }
        // A null list gives the key with a JSON null, not an empty array, so null and empty lists
        // stay distinct in the output.
        if (value.extraMessages != null) {
            writer.name("extraMessages");
            extraMessageListAdapter.write(writer, value.extraMessages);
        } else {
            writer.name("extraMessages");
            writer.nullValue();
        }
        writer.endObject();
    }
}

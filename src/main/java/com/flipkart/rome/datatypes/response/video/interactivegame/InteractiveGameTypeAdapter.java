/*
 * Maps an InteractiveGame to a JSON object holding a values array of ReferenceItem entries and a
 * required campaignId string. The constructor wraps Gson's ReferenceItem adapter in a list adapter
 * once, and read and write both reuse it. Unknown keys are skipped on read, and a missing
 * campaignId raises an IOException in both directions.
 */
package com.flipkart.rome.datatypes.response.video.interactivegame;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import gamemodel.InteractiveGame;
import adapters.GsonAdapters;

public final class InteractiveGameTypeAdapter extends TypeAdapter<InteractiveGame> {

    static {
        TypeToken.get(InteractiveGame.class);
    }

    private final TypeAdapter<app.item.ReferenceItem> itemAdapter;
    private final TypeAdapter<java.util.List<app.item.ReferenceItem>> valuesAdapter;

    @SuppressWarnings("unchecked")
    public InteractiveGameTypeAdapter(Gson gson) {
        this.itemAdapter = gson.getAdapter(TypeToken.get(app.item.ReferenceItem.class));
        // The raw CollectionAdapter construction is what the unchecked suppression on this
        // constructor covers; ListFactory is passed as the source of the list to fill.
        this.valuesAdapter = new GsonAdapters.CollectionAdapter(this.itemAdapter, new GsonAdapters.ListFactory());
    }

    @Override
    public InteractiveGame read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped and returns null rather than failing.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        InteractiveGame instance = new InteractiveGame();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            switch (fieldName) {
                case "values": {
                    instance.values = valuesAdapter.read(reader);
                    break;
                }
                case "campaignId": {
                    instance.campaignId = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // values is optional, so {"campaignId":"c"} reads with values left at the constructor's
        // value, while {"values":[]} is rejected here.
        if (null == instance.campaignId) {
            throw new IOException("campaignId cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, InteractiveGame instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // values is written before campaignId, so when campaignId is null the array is already
        // emitted by the time the exception is thrown.
        writer.name("values");
        if (null != instance.values) {
            valuesAdapter.write(writer, instance.values);
        } else {
            writer.nullValue();
        }
        writer.name("campaignId");
        if (null != instance.campaignId) {
            TypeAdapters.STRING.write(writer, instance.campaignId);
        } else {
            throw new IOException("campaignId cannot be null");
        }
        writer.endObject();
    }
}

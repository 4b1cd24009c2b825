/*
 * Converts CardPair objects to and from JSON objects for Gson, and hands both BannerData cards to
 * the adapter Gson supplies for that type. Reading accepts keys in any order, fills a fresh
 * CardPair, skips unknown keys, and rejects the result if type or defaultCard is absent. Writing
 * emits type, defaultCard, customCard and autoRotate in that order. It fails on the same two
 * missing fields and writes JSON null for a missing customCard.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.BannerData;
import valuemodel.CardPair;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import adapters.GsonAdapters;

public final class CardPairTypeAdapter extends TypeAdapter<CardPair> {
    public static final TypeToken<CardPair> TYPE_TOKEN = TypeToken.get(CardPair.class);
    /**
     * Shared by defaultCard and customCard. It is looked up once per adapter instance through
     * BannerTypeAdapter.typeToken, so it is whatever Gson resolves for that token.
     */
    private final TypeAdapter<BannerData> cardAdapter;

    public CardPairTypeAdapter(Gson gson) {
        this.cardAdapter = gson.getAdapter(BannerTypeAdapter.typeToken);
    }

    @Override
    public CardPair read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // Any other value, such as a string, number or array, is consumed whole and read as null.
        // The enclosing read then stays in step with the stream instead of failing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        CardPair tempResp = new CardPair();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "defaultCard": {
                    tempResp.defaultCard = this.cardAdapter.read(reader);
                    continue;
                }
                case "customCard": {
                    tempResp.customCard = this.cardAdapter.read(reader);
                    continue;
                }
                case "type": {
                    tempResp.type = TypeAdapters.STRING.read(reader);
                    continue;
                }
                case "autoRotate": {
                    // The field's current value is passed to the helper together with the reader,
                    // and the helper's result replaces it.
                    tempResp.autoRotate = GsonAdapters.BooleanAdapter.read(reader, tempResp.autoRotate);
                    continue;
                }
                default: {
                    // The value of an unknown key must be skipped so that the next nextName call
                    // finds a name; otherwise the reader would be positioned on a value. The break
                    // only leaves the switch, so the loop goes on as with continue.
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // These checks run only after endObject, so a rejected object has still been fully
        // consumed. A duplicated key keeps the last value read.
        if (tempResp.type == null) {
            throw new IOException("type cannot be null");
        }
        if (tempResp.defaultCard == null) {
            throw new IOException("defaultCard cannot be null");
        }
        return tempResp;
    }

    @Override
    public void write(JsonWriter writer, CardPair pageResp) throws IOException {
        if (pageResp == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = pageResp.type;
        // The object and the type name are already written when this check runs, so a failure
        // leaves a partly written object in the writer.
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, type);
        writer.name("defaultCard");
        BannerData defaultCard = pageResp.defaultCard;
        if (defaultCard == null) {
            throw new IOException("defaultCard cannot be null");
        }
        this.cardAdapter.write(writer, defaultCard);
        writer.name("customCard");
        BannerData customCard = pageResp.customCard;
        if (customCard != null) {
            this.cardAdapter.write(writer, customCard);
        } else {
            writer.nullValue();
        }
        writer.name("autoRotate");
        // autoRotate goes straight to writer.value, with no null branch like the card fields have.
        writer.value(pageResp.autoRotate);
        writer.endObject();
    }
}

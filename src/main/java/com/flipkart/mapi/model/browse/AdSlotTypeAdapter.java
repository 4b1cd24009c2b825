/*
 * Converts AdSlot objects to and from a JSON object with a "position" integer and an "adUnit"
 * object, streaming with Gson's JsonReader and JsonWriter instead of reflection. The nested ad
 * unit goes through a SponsoredAd adapter that Gson looks up once in the constructor, so read and
 * write reuse the same delegate on every call.
 */
package com.flipkart.mapi.model.browse;


import adapters.CommonAdapters;
import com.google.gson.reflect.TypeToken;
import app.widget3.AdSlot;
import app.widget3.SponsoredAd;

import java.io.IOException;

public final class AdSlotTypeAdapter extends com.google.gson.TypeAdapter<AdSlot> {
    public static final TypeToken<AdSlot> typeToken = TypeToken.get(AdSlot.class);
    private final com.google.gson.TypeAdapter<SponsoredAd> adUnitAdapter;

    public AdSlotTypeAdapter(com.google.gson.Gson gson) {
        this.adUnitAdapter = gson.getAdapter(BannerImpressionAdapter.typeToken);
    }

    /**
     * A JSON null yields null, and any other non-object value is skipped whole and also yields
     * null, so a wrong shape never throws here. Unknown keys are skipped, a repeated key keeps its
     * last value, and a missing key leaves the field as AdSlot's constructor set it.
     */
    public AdSlot read(com.google.gson.stream.JsonReader reader) throws IOException {
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        AdSlot entity = new AdSlot();
        while (reader.hasNext()) {
            String name = reader.nextName();
            int integer;
            switch (name) {
                case "position":
                    // The field's current value is passed to the helper as its second argument,
                    // alongside the reader.
                    integer = CommonAdapters.IntAdapter.read(reader, entity.position);
                    entity.position = integer;
                    break;
                case "adUnit":
                    SponsoredAd read = this.adUnitAdapter.read(reader);
                    entity.adUnit = read;
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return entity;
    }

    /**
     * Always writes both keys, with adUnit as JSON null when unset, so the output has a fixed
     * shape. Position is cast to long to use JsonWriter.value(long). A null AdSlot becomes a bare
     * JSON null.
     */
    public void write(com.google.gson.stream.JsonWriter writer, AdSlot entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("position");
        writer.value((long) entity.position);
        writer.name("adUnit");
        if (entity.adUnit != null) {
            this.adUnitAdapter.write(writer, entity.adUnit);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

/*
 * Reads and writes a Carousel as a JSON object with the keys "gridType", "tracking" and "slots".
 * The constructor fetches the Tracking and SlotItem adapters from the same Gson and wraps the
 * SlotItem one in a list adapter that produces ArrayLists. Parsing therefore flows from here into
 * SlotItemTypeAdapter for each slot, and from there into the price adapter. Reading accepts any
 * key order and skips unknown keys. Writing always emits all three keys in a fixed order, with
 * JSON null for missing fields.
 */
package com.flipkart.mapi.model.notification.data.pulldown;


import adapters.CommonAdapters;
import com.flipkart.mapi.model.customwidgetitemvalue.TrackingTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import pulldown.Carousel;
import pulldown.SlotItem;
import app.model8.Tracking;

public final class CarouselTypeAdapter extends TypeAdapter<Carousel> {
    public static final TypeToken<Carousel> typeToken = TypeToken.get(Carousel.class);
    private final TypeAdapter<Tracking> trackingAdapter;
    private final TypeAdapter<SlotItem> itemAdapter;
    private final TypeAdapter<ArrayList<SlotItem>> slotsAdapter;

    public CarouselTypeAdapter(Gson gson) {
        super();
        this.trackingAdapter = gson.getAdapter(TrackingTypeAdapter.typeToken);
        this.itemAdapter = gson.getAdapter(SlotItemTypeAdapter.typeToken);
        // Built once per adapter instance and used for every read and write of the slots array.
        this.slotsAdapter = new CommonAdapters.ListAdapter<>(this.itemAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public Carousel read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Carousel carousel = new Carousel();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "gridType":
                    carousel.gridType = CommonAdapters.INTEGER.read(reader);
                    break;
                case "tracking":
                    carousel.tracking = this.trackingAdapter.read(reader);
                    break;
                // The JSON key is "slots" but the Java field is itemList, so renaming either side
                // breaks the mapping.
                case "slots":
                    carousel.itemList = this.slotsAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace so the caller's reader resumes after this object.
        reader.endObject();
        return carousel;
    }

    @Override
    public void write(JsonWriter writer, Carousel carousel) throws IOException {
        if (carousel == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("gridType");
            Integer gridType = carousel.gridType;
            // gridType is written as a raw integer, and no CarouselType conversion happens in this
            // adapter.
            if (gridType != null) {
                CommonAdapters.INTEGER.write(writer, gridType);
            } else {
                writer.nullValue();
            }
            writer.name("tracking");
            Tracking tracking = carousel.tracking;
            if (tracking != null) {
                this.trackingAdapter.write(writer, tracking);
            } else {
                writer.nullValue();
            }
            writer.name("slots");
            ArrayList<SlotItem> slots = carousel.itemList;
            if (slots != null) {
                this.slotsAdapter.write(writer, slots);
            } else {
                writer.nullValue();
            }
            writer.endObject();
        }
    }
}

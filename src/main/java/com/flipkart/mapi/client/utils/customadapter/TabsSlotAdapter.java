/*
 * Reads and writes the TABS slot as a BannerSection, mapping id to rank, parentId to spanCount,
 * layoutParams to trackingInfo, slotType to subtitle and childArrangement to description. read
 * wraps readProperties in beginObject and endObject. SlotDataAdapter calls readProperties directly
 * on an object it has already opened. childArrangement is the one required property, enforced on
 * both read and write.
 */
package com.flipkart.mapi.client.utils.customadapter;

import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.page.v4.layout.LayoutTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model.product.ProductModel;
import app.model8.BannerSection;

import java.io.IOException;

public class TabsSlotAdapter extends TypeAdapter<BannerSection> {

    /**
     * Fetched once from Gson in the constructor and shared by read and write.
     */
    private final TypeAdapter<ProductModel> layoutParamsAdapter;

    public TabsSlotAdapter(Gson gson) {
        this.layoutParamsAdapter = gson.getAdapter(LayoutTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public BannerSection read(JsonReader reader) throws IOException {
        BannerSection r;
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            r = null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            r = null;
        } else {
            reader.beginObject();
            r = new BannerSection();
            readProperties(r, reader);
            reader.endObject();
        }
        return r;
    }

    /**
     * Consumes the remaining properties of an open object without closing it. Unknown names are
     * skipped, and a repeated name keeps its last value.
     */
    public BannerSection readProperties(BannerSection r, JsonReader reader) throws IOException {
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "layoutParams":
                    r.trackingInfo = layoutParamsAdapter.read(reader);
                    break;
                case "slotType":
                    r.subtitle = TypeAdapters.STRING.read(reader);
                    break;
                case "parentId":
                    r.spanCount = CommonAdapters.NumberAdapter2.readValue(reader, r.spanCount);
                    break;
                case "id":
                    r.rank = CommonAdapters.NumberAdapter2.readValue(reader, r.rank);
                    break;
                case "childArrangement":
                    r.description = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Checked after the loop so childArrangement may appear anywhere in the object. A missing
        // one fails the read with IOException instead of returning a section without an
        // arrangement.
        if (r.description == null) {
            throw new IOException("childArrangement cannot be null");
        }
        return r;
    }

    @Override
    public void write(JsonWriter writer, BannerSection r) throws IOException {
        // Opening the object before the null check writes a null section as {}.
        writer.beginObject();
        if (r == null) {
            writer.endObject();
        } else {
            if (r.subtitle != null) {
                writer.name("slotType");
                TypeAdapters.STRING.write(writer, r.subtitle);
            }
            // id and parentId are written on every call, whatever their values.
            writer.name("id");
            writer.value(r.rank);
            writer.name("parentId");
            writer.value(r.spanCount);
            if (r.trackingInfo != null) {
                writer.name("layoutParams");
                layoutParamsAdapter.write(writer, r.trackingInfo);
            }
            // A null description raises IOException after slotType, id, parentId and layoutParams
            // have already gone to the writer.
            if (r.description != null) {
                writer.name("childArrangement");
                TypeAdapters.STRING.write(writer, r.description);
            } else if (r.description == null) {
                throw new IOException("childArrangement cannot be null");
            }
            writer.endObject();
        }
    }
}

/*
 * Reads and writes the TAB_WIDGET slot, a LinkedSection whose JSON carries ids, layout parameters,
 * a widget, cache lifetimes, a change flag, a data id and tab information. read opens the object
 * and calls readProperties. SlotDataAdapter also calls readProperties directly, after it has
 * opened the object and consumed slotType itself. The layout and tab-info adapters are fetched
 * from Gson once in the constructor, while the widget adapter is looked up on every use.
 */
package com.flipkart.mapi.client.utils.customadapter;

import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.page.v4.TabInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.layout.LayoutTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model.product.ProductModel;
import app.model8.Link;
import app.model8.LinkedSection;
import app.model8.Widget;
import app.model8.WidgetSection;

import java.io.IOException;

class TabWidgetSlotAdapter extends TypeAdapter<LinkedSection> {

    /**
     * Decodes the JSON tabInfo property into the section's link field.
     */
    private final TypeAdapter<Link> tabInfoAdapter;
    private final Gson gson;
    /**
     * Decodes the JSON layoutParams property into the section's trackingInfo field.
     */
    private final TypeAdapter<ProductModel> layoutParamsAdapter;

    TabWidgetSlotAdapter(Gson gson) {
        this.gson = gson;
        this.tabInfoAdapter = this.gson.getAdapter(TabInfoTypeAdapter.TYPE_TOKEN);
        this.layoutParamsAdapter = this.gson.getAdapter(LayoutTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public LinkedSection read(JsonReader reader) throws IOException {
        LinkedSection r;
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            r = null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            r = null;
        } else {
            reader.beginObject();
            r = new LinkedSection();
            readProperties(r, reader);
            reader.endObject();
        }
        return r;
    }

    /**
     * Returning a LinkedSection as WidgetSection compiles only because LinkedSection is a
     * WidgetSection. dataId and tabInfo are required here, as they are on write.
     */
    public WidgetSection readProperties(LinkedSection r, JsonReader reader) throws IOException {
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "layoutParams":
                    r.trackingInfo = layoutParamsAdapter.read(reader);
                    break;
                case "id":
                    // JSON id fills rank and parentId fills spanCount; the current field value is
                    // passed to the number reader along with the stream.
                    r.rank = CommonAdapters.NumberAdapter2.readValue(reader, r.rank);
                    break;
                case "parentId":
                    r.spanCount = CommonAdapters.NumberAdapter2.readValue(reader, r.spanCount);
                    break;
                case "slotType":
                    r.subtitle = TypeAdapters.STRING.read(reader);
                    break;
                case "widget":
                    // The Widget adapter is fetched from Gson on each occurrence, not cached in a
                    // field like the other two.
                    r.widget = gson.getAdapter(Widget.class).read(reader);
                    break;
                case "ttl":
                    r.ttl = CommonAdapters.NumberAdapter2.readValue(reader, r.ttl);
                    break;
                case "hardTTL":
                    // hardTTL goes through the integer adapter without a current value, unlike
                    // ttl, and is written only when non-null.
                    r.hardTTL = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "hasWidgetDataChanged":
                    r.hasWidgetDataChanged = CommonAdapters.BooleanAdapter.readValue(reader, r.hasWidgetDataChanged);
                    break;
                case "dataId":
                    r.dataId = TypeAdapters.STRING.read(reader);
                    break;
                case "tabInfo":
                    r.link = tabInfoAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Checked after the loop so the two required properties may appear anywhere in the object.
        if (r.dataId == null) {
            throw new IOException("dataId cannot be null");
        }
        if (r.link == null) {
            throw new IOException("tabInfo cannot be null");
        }
        return r;
    }

    @Override
    public void write(JsonWriter writer, LinkedSection r) throws IOException {
        // The object is opened before the null check, so a null section is written as {}.
        writer.beginObject();

        if (r == null) {
            writer.endObject();
        } else {
            if (r.subtitle != null) {
                writer.name("slotType");
                TypeAdapters.STRING.write(writer, r.subtitle);
            }

            // id, parentId, hasWidgetDataChanged and ttl are written on every call, unlike the
            // optional properties around them.
            writer.name("id");
            writer.value(r.rank);

            writer.name("parentId");
            writer.value(r.spanCount);

            if (r.trackingInfo != null) {
                writer.name("layoutParams");
                layoutParamsAdapter.write(writer, r.trackingInfo);
            }

            if (r.widget != null) {
                writer.name("widget");
                gson.getAdapter(Widget.class).write(writer, r.widget);
            }

            writer.name("hasWidgetDataChanged");
            writer.value(r.hasWidgetDataChanged);

            // The else branch is reached exactly when dataId is null. The exception ends the write
            // with slotType, id and the other earlier properties already in the writer.
            if (r.dataId != null) {
                writer.name("dataId");
                TypeAdapters.STRING.write(writer, r.dataId);
            } else if (r.dataId == null) {
                throw new IOException("dataId cannot be null");
            }

            writer.name("ttl");
            writer.value(r.ttl);

            if (r.hardTTL != null) {
                writer.name("hardTTL");
                CommonAdapters.IntegerAdapter.write(writer, r.hardTTL);
            }

            // tabInfo is required on write as on read.
            if (r.link != null) {
                writer.name("tabInfo");
                tabInfoAdapter.write(writer, r.link);
            } else if (r.link == null) {
                throw new IOException("tabInfo cannot be null");
            }

            writer.endObject();
        }
    }
}

/*
 * Converts a WidgetSection to and from a JSON slot object whose keys land on fields with other
 * names: dataId to label, id to rank, parentId to spanCount, ttl to position, hardTTL to maxCount,
 * elementId to title, slotType to subtitle, hasWidgetDataChanged to visible and layoutParams to
 * trackingInfo. The nested widget goes through Gson's Widget adapter, and layoutParams through an
 * adapter fetched once at construction. read opens the object and hands it to readProperties. Both
 * reading and writing require a non-null dataId.
 */
package com.flipkart.mapi.client.utils.customadapter;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model8.Widget;
import app.model8.WidgetSection;
import model.product.ProductModel;

import com.flipkart.rome.datatypes.response.page.v4.layout.LayoutTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class SlotAdapter extends TypeAdapter<WidgetSection> {

    private final Gson gson;

    private final TypeAdapter<ProductModel> layoutParamsAdapter;

    public SlotAdapter(Gson gson) {
        this.gson = gson;
        // Resolved once here from the token that LayoutTypeAdapter exposes, so the same adapter
        // serves every read and write.
        layoutParamsAdapter = gson.getAdapter(LayoutTypeAdapter.TYPE_TOKEN);
    }

    /**
     * A caller that has already opened an object can use this to fill an existing instance; it
     * stops at the closing brace without consuming it.
     */
    public WidgetSection readProperties(WidgetSection instance, JsonReader in) throws IOException {
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "dataId":
                    instance.label = TypeAdapters.STRING.read(in);
                    break;
                case "id":
                    // readInto receives the field's current value along with the reader, and
                    // whatever it returns replaces the field.
                    instance.rank = CommonAdapters.NumberAdapter2.readInto(in, instance.rank);
                    break;
                case "parentId":
                    instance.spanCount = CommonAdapters.NumberAdapter2.readInto(in, instance.spanCount);
                    break;
                case "ttl":
                    instance.position = CommonAdapters.NumberAdapter2.readInto(in, instance.position);
                    break;
                case "hardTTL":
                    instance.maxCount = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "elementId":
                    instance.title = TypeAdapters.STRING.read(in);
                    break;
                case "widget":
                    // The Widget adapter is looked up on gson for each slot instead of being
                    // cached.
                    instance.widget = gson.getAdapter(Widget.class).read(in);
                    break;
                case "hasWidgetDataChanged":
                    instance.visible = CommonAdapters.BooleanAdapter.readInto(in, instance.visible);
                    break;
                case "layoutParams":
                    instance.trackingInfo = layoutParamsAdapter.read(in);
                    break;
                case "slotType":
                    instance.subtitle = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        // The check runs only after every key has been read, so a slot without dataId fails after
        // its whole body is consumed but before read reaches endObject.
        if (instance.label == null) {
            throw new IOException("dataId cannot be null");
        }
        return instance;
    }

    @Override
    public WidgetSection read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        WidgetSection widget = new WidgetSection();
        readProperties(widget, in);
        in.endObject();
        return widget;
    }

    @Override
    public void write(JsonWriter out, WidgetSection value) throws IOException {
        out.beginObject();
        if (value == null) {
            out.endObject();
            return;
        }
        if (value.subtitle != null) {
            out.name("slotType");
            TypeAdapters.STRING.write(out, value.subtitle);
        }
        // id, parentId, hasWidgetDataChanged and ttl are written on every call, while the other
        // keys appear only when their fields are non-null.
        out.name("id");
        out.value(value.rank);
        out.name("parentId");
        out.value(value.spanCount);
        if (value.trackingInfo != null) {
            out.name("layoutParams");
            layoutParamsAdapter.write(out, value.trackingInfo);
        }
        if (value.widget != null) {
            out.name("widget");
            gson.getAdapter(Widget.class).write(out, value.widget);
        }

        out.name("hasWidgetDataChanged");
        out.value(value.visible);
        // A null label throws only after the keys above have already gone to out, so the output is
        // left holding a partial object.
        if (value.label != null) {
            out.name("dataId");
            TypeAdapters.STRING.write(out, value.label);
        } else if (value.label == null) {
            throw new IOException("dataId cannot be null");
        }

        out.name("ttl");
        out.value(value.position);

        if (value.maxCount != null) {
            out.name("hardTTL");
            CommonAdapters.IntegerAdapter.write(out, value.maxCount);
        }
        if (value.title != null) {
            out.name("elementId");
            TypeAdapters.STRING.write(out, value.title);
        }
        out.endObject();
    }
}

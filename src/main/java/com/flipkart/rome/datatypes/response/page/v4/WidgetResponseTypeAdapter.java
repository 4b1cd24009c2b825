/*
 * Converts between LinkedSection and a widget-slot JSON object: numeric ids, element and slot type
 * strings, nested layoutParams, widget and tabInfo objects, cache-related ttl values, and flags.
 * Nested values go through three adapters fetched once from the Gson given to the constructor.
 * read fills fields in any key order, then requires dataId and tabInfo. write always emits every
 * key, using JSON null for optional absent values. Both methods throw IOException when dataId or
 * tabInfo is null.
 */
package com.flipkart.rome.datatypes.response.page.v4;
import adapters.CommonAdapters;

import app.model8.LinkedSection;
import app.model8.Link;
import app.model8.Widget;
import com.flipkart.rome.datatypes.response.page.v4.layout.LayoutTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model.product.ProductModel;

import java.io.IOException;

public final class WidgetResponseTypeAdapter extends TypeAdapter<LinkedSection> {

    /**
     * Resolved by TabInfoTypeAdapter's token, so tabInfo objects follow that adapter's rules for
     * tabTitle.
     */
    private final TypeAdapter<Link> tabInfoAdapter;
    private final TypeAdapter<Widget> widgetAdapter;
    /**
     * Same token as LayoutSlotTypeAdapter uses for its layoutParams, so both slot kinds share one
     * layout format.
     */
    private final TypeAdapter<ProductModel> layoutParamsAdapter;

    static {
        TypeToken.get(LinkedSection.class);
    }

    public WidgetResponseTypeAdapter(Gson context) {

        // Widget is looked up by its exact class, so Gson picks whatever adapter it holds for
        // Widget.
        TypeToken<Widget> widgetTypeToken = TypeToken.get(Widget.class);
        this.layoutParamsAdapter = context.<ProductModel>getAdapter(LayoutTypeAdapter.TYPE_TOKEN);
        this.widgetAdapter = context.<Widget>getAdapter(widgetTypeToken);
        this.tabInfoAdapter = context.<Link>getAdapter(TabInfoTypeAdapter.TYPE_TOKEN);
    }


    @Override
    public LinkedSection read(JsonReader reader) throws IOException {
        // A JSON null gives null and the reader moves past it.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // Any other non-object token is skipped and gives null, so a widget entry like "x" reads
        // as null without an error.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        LinkedSection instance = new LinkedSection();
        while (reader.hasNext()) {
            // Each key writes one field, and a repeated key keeps its last value.
            switch (reader.nextName()) {
                case "id":
                    instance.id = CommonAdapters.NumberAdapter2.readInto(reader, instance.id);
                    break;
                case "parentId":
                    instance.parentId = CommonAdapters.NumberAdapter2.readInto(reader, instance.parentId);
                    break;
                case "elementId":
                    // Gson's STRING adapter gives null for a JSON null and text for numbers or
                    // booleans, so "elementId": 7 is stored as "7".
                    instance.elementId = TypeAdapters.STRING.read(reader);
                    break;
                case "slotType":
                    instance.slotType = TypeAdapters.STRING.read(reader);
                    break;
                case "layoutParams":
                    instance.layoutParams = layoutParamsAdapter.read(reader);
                    break;
                case "widget":
                    instance.widget = widgetAdapter.read(reader);
                    break;
                case "hasWidgetDataChanged":
                    // The current flag value is passed to the helper with the reader and the
                    // result replaces it.
                    instance.hasWidgetDataChanged = CommonAdapters.BooleanAdapter.readInto(reader, instance.hasWidgetDataChanged);
                    break;
                case "dataId":
                    instance.dataId = TypeAdapters.STRING.read(reader);
                    break;
                case "ttl":
                    instance.ttl = CommonAdapters.NumberAdapter2.readInto(reader, instance.ttl);
                    break;
                case "paginatedWidget":
                    // Gson's BOOLEAN adapter gives null for a JSON null and parses a quoted
                    // string, so "paginatedWidget": "true" yields true.
                    instance.paginatedWidget = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "hardTTL":
                    // hardTTL uses IntegerAdapter.read without the current value, while ttl above
                    // uses the number helper with it.
                    instance.hardTTL = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "tabInfo":
                    // tabInfo is stored in the field link.
                    instance.link = tabInfoAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();

            }
        }
        reader.endObject();
        // dataId is checked before tabInfo, so {"id":1} fails with the dataId message even though
        // tabInfo is also missing.
        if (instance.dataId == null) {
            throw new IOException("dataId cannot be null");
        }
        // Fails when tabInfo is absent, null, or read as null by its delegate.
        if (instance.link == null) {
            throw new IOException("tabInfo cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, LinkedSection value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("id");
        // ids, hasWidgetDataChanged and ttl are written directly with no null branch, while the
        // optional objects, strings and boxed values further down fall back to an explicit JSON
        // null.
        writer.value(value.id);
        writer.name("parentId");
        writer.value(value.parentId);
        writer.name("elementId");
        if (value.elementId != null) {
            TypeAdapters.STRING.write(writer, value.elementId);
        } else {
            writer.nullValue();
        }
        writer.name("slotType");
        if (value.slotType != null) {
            TypeAdapters.STRING.write(writer, value.slotType);
        } else {
            writer.nullValue();
        }
        writer.name("layoutParams");
        if (value.layoutParams != null) {
            layoutParamsAdapter.write(writer, value.layoutParams);
        } else {
            writer.nullValue();
        }
        writer.name("widget");
        if (value.widget != null) {
            widgetAdapter.write(writer, value.widget);
        } else {
            writer.nullValue();
        }
        writer.name("hasWidgetDataChanged");
        writer.value(value.hasWidgetDataChanged);
        writer.name("dataId");
        // By now id through hasWidgetDataChanged and the dataId key are written, so a throw here
        // leaves a partial object in the writer.
        if (value.dataId == null) {
            throw new IOException("dataId cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.dataId);
        writer.name("ttl");
        writer.value(value.ttl);
        writer.name("paginatedWidget");
        // A null paginatedWidget is written as "paginatedWidget": null, keeping the key present.
        if (value.paginatedWidget != null) {
            TypeAdapters.BOOLEAN.write(writer, value.paginatedWidget);
        } else {
            writer.nullValue();
        }
        writer.name("hardTTL");
        if (value.hardTTL != null) {
            CommonAdapters.IntegerAdapter.write(writer, value.hardTTL);
        } else {
            writer.nullValue();
        }
        writer.name("tabInfo");
        // Checked last, after every other member is written, so the writer output is incomplete
        // when this throws.
        if (value.link == null) {
            throw new IOException("tabInfo cannot be null");
        }
        tabInfoAdapter.write(writer, value.link);
        writer.endObject();
    }
}

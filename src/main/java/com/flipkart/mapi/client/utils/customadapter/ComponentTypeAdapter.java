/*
 * Reads and writes WidgetResponseItem, an object with a "type" string and a "component" value
 * whose adapter depends on that string. Three type values map to TrackedActionAdapter instances
 * for ProductData, PmuCardData and ProductListingData, each created on first use and cached. Any
 * other type leaves the component unread. Reading walks the fields in order, so the type must come
 * before the component unless the reader is a NamePromotionListener, which is asked to promote
 * "type". Writing emits type, then component, which keeps that order for a later read.
 */
package com.flipkart.mapi.client.utils.customadapter;

import app.ui.ProductData;
import app.mapi.NamePromotionListener;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.rome.datatypes.response.common.leaf.TrackedActionAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import widget.WidgetResponseItem;
import wrapper.ValueWrapper;
import model.PmuCardData;

public final class ComponentTypeAdapter extends TypeAdapter<WidgetResponseItem> {
    private final Gson gson;
    private TypeAdapter<ValueWrapper<ProductData>> omuValueAdapter;
    private TypeAdapter<ValueWrapper<PmuCardData>> productCardAdapter;
    private TypeAdapter<ValueWrapper<ProductListingData>> productSummaryAdapter;

    public ComponentTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    private TypeAdapter<ValueWrapper<ProductData>> getOmuValueAdapter() {
        if (omuValueAdapter == null) {
            omuValueAdapter = new TrackedActionAdapter<>(gson, ProductData.class);
        }
        return omuValueAdapter;
    }

    private TypeAdapter<ValueWrapper<PmuCardData>> getProductCardAdapter() {
        if (productCardAdapter == null) {
            productCardAdapter = new TrackedActionAdapter<>(gson, PmuCardData.class);
        }
        return productCardAdapter;
    }

    private TypeAdapter<ValueWrapper<ProductListingData>> getProductSummaryAdapter() {
        if (productSummaryAdapter == null) {
            productSummaryAdapter = new TrackedActionAdapter<>(gson, ProductListingData.class);
        }
        return productSummaryAdapter;
    }

    /**
     * Returns null for unknown strings. A null argument would throw from the String switch, so
     * callers check for null first.
     */
    private TypeAdapter getAdapterForType(String type) {
        TypeAdapter adapter = null;
        switch (type) {
            case "OMUValue":
                adapter = getOmuValueAdapter();
                break;
            case "ProductCardValue":
                adapter = getProductCardAdapter();
                break;
            case "ProductSummaryValue":
                adapter = getProductSummaryAdapter();
                break;
            default:
                break;
        }
        return adapter;
    }

    @Override
    public WidgetResponseItem read(JsonReader jsonReader) throws IOException {
        // A JSON null yields a null item. Any other non-object value, such as a string or array,
        // is skipped instead of failing and also yields null.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        if (jsonReader.peek() != JsonToken.BEGIN_OBJECT) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        // The item is created before any field is read, so an object with no recognised fields
        // still returns a non-null item with null type and component.
        WidgetResponseItem widgetResponseItem = new WidgetResponseItem();
        if (jsonReader instanceof NamePromotionListener) {
            ((NamePromotionListener) jsonReader).promoteName("type");
        }
        // The adapter for "component" depends on the "type" value read before it
        TypeAdapter adapter = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Null values are skipped for every key, so "type": null leaves both the item's type
            // and the chosen adapter unchanged.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
            } else {
                switch (nextName) {
                    case "component":
                        // Example: {"component":{…},"type":"OMUValue"} reaches here while adapter
                        // is still null, so the component is skipped and stays null even though
                        // the type arrives afterwards.
                        if (adapter != null) {
                            widgetResponseItem.component = (ValueWrapper) adapter.read(jsonReader);
                            break;
                        } else {
                            jsonReader.skipValue();
                            break;
                        }
                    case "type":
                        String type = TypeAdapters.STRING.read(jsonReader);
                        widgetResponseItem.type = type;
                        if (type == null) {
                            adapter = null;
                            break;
                        } else {
                            // An unknown type string gives a null adapter, so a following
                            // component is skipped. Here continue and break both resume the field
                            // loop.
                            adapter = getAdapterForType(type);
                            continue;
                        }
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
        }
        jsonReader.endObject();
        return widgetResponseItem;
    }

    @Override
    public void write(JsonWriter jsonWriter, WidgetResponseItem widgetResponseItem) throws IOException {
        jsonWriter.beginObject();
        // A null item is written as {}, which read turns into an empty WidgetResponseItem, not
        // null.
        if (widgetResponseItem == null) {
            jsonWriter.endObject();
            return;
        }
        if (widgetResponseItem.type != null) {
            jsonWriter.name("type");
            TypeAdapters.STRING.write(jsonWriter, widgetResponseItem.type);
        }
        if (widgetResponseItem.component != null) {
            jsonWriter.name("component");
            String type = widgetResponseItem.type;
            // The component adapter is chosen from the item's current type string, just as on
            // read. Without one the component is written as null, which read skips.
            TypeAdapter adapter = type != null ? getAdapterForType(type) : null;
            if (adapter != null) {
                adapter.write(jsonWriter, widgetResponseItem.component);
            } else {
                jsonWriter.nullValue();
            }
        }
        jsonWriter.endObject();
    }
}

/*
 * Maps ModelItem to and from a JSON object: childText to title, viewType to subtitle, items to
 * items, buttonAction to action, and parentContext to image. Item lists use a list adapter
 * wrapping Gson's adapter for ValueWrapper<ProductListing>. buttonAction and parentContext use the
 * adapters Gson resolves for ValueWrapper<ProductBaseWidget> and PriceInfo. viewType is the only
 * required member: reading fails once the object is consumed if it is absent, and writing fails
 * when subtitle is null.
 */
package com.flipkart.rome.datatypes.response.page.v4.djWidgetData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.PriceInfo;
import X8.ModelItem;
import app.product.model.ProductBaseWidget;
import catalog.product.ProductListing;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class ViewWidgetAdapter extends TypeAdapter<ModelItem> {
    public static final TypeToken<ModelItem> TYPE_TOKEN = TypeToken.get(ModelItem.class);
    private final TypeAdapter<PriceInfo> parentContextAdapter;
    private final TypeAdapter<List<ValueWrapper<ProductListing>>> itemsAdapter;
    private final TypeAdapter<ValueWrapper<ProductListing>> itemAdapter;
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> buttonActionAdapter;

    @SuppressWarnings("unchecked")
    public ViewWidgetAdapter(final Gson gc) {
        final TypeToken<ValueWrapper<ProductListing>> itemToken = (TypeToken<ValueWrapper<ProductListing>>) TypeToken.getParameterized(ValueWrapper.class, ProductListing.class);
        final TypeToken<ValueWrapper<ProductBaseWidget>> buttonActionToken = (TypeToken<ValueWrapper<ProductBaseWidget>>) TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
        itemAdapter = gc.getAdapter(itemToken);
        // itemsAdapter wraps itemAdapter, so itemAdapter is fetched first.
        itemsAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<>());
        buttonActionAdapter = gc.getAdapter(buttonActionToken);
        // Uses the Class overload of getAdapter, which is equivalent to passing
        // TypeToken.get(PriceInfo.class).
        parentContextAdapter = gc.getAdapter(PriceInfo.class);
    }

    @Override
    public ModelItem read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            final ModelItem modelItem = new ModelItem();
            while (in.hasNext()) {
                final String name = in.nextName();
                switch (name) {
                    case "childText":
                        modelItem.title = TypeAdapters.STRING.read(in);
                        break;
                    case "items":
                        modelItem.items = itemsAdapter.read(in);
                        break;
                    case "buttonAction":
                        modelItem.action = buttonActionAdapter.read(in);
                        break;
                    case "viewType":
                        modelItem.subtitle = TypeAdapters.STRING.read(in);
                        break;
                    case "parentContext":
                        modelItem.image = parentContextAdapter.read(in);
                        break;
                    // Unrecognised keys are skipped whole, so extra members, including nested
                    // objects or arrays, do not disturb parsing of the known ones.
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // For example, {"childText":"A"} is fully consumed and then fails here because
            // viewType never set subtitle. {"viewType":"grid"} returns an item with the other four
            // fields null.
            if (modelItem.subtitle == null) {
                throw new IOException("viewType cannot be null");
            }
            return modelItem;
        }
        in.skipValue();
        return null;
    }

    @Override
    public void write(final JsonWriter out, final ModelItem instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are written in the order items, childText, viewType, buttonAction, parentContext.
        // Optional ones are emitted as explicit null rather than omitted.
        out.name("items");
        if (instance.items != null) {
            itemsAdapter.write(out, instance.items);
        } else {
            out.nullValue();
        }
        out.name("childText");
        if (instance.title != null) {
            TypeAdapters.STRING.write(out, instance.title);
        } else {
            out.nullValue();
        }
        out.name("viewType");
        // items and childText have already been written when this throws, so the writer is left
        // holding an unfinished object.
        if (instance.subtitle == null) {
            throw new IOException("viewType cannot be null");
        }
        TypeAdapters.STRING.write(out, instance.subtitle);
        out.name("buttonAction");
        if (instance.action != null) {
            buttonActionAdapter.write(out, instance.action);
        } else {
            out.nullValue();
        }
        out.name("parentContext");
        if (instance.image != null) {
            parentContextAdapter.write(out, instance.image);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

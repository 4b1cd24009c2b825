/*
 * Converts ModelSection to and from a JSON object. It maps products to entries, parentProduct to
 * header, buttonAction to footer and totalSavings to position. The three flags hasBundleOffer,
 * variantsSelectionRequired and buyNowActionEnabled map to enabled, selectable and expanded. The
 * constructor resolves ValueWrapper-parameterised adapters from Gson and wraps the ExtendedProduct
 * one in a list adapter, so every list element goes through the same per-item adapter. No member
 * is required: reading returns the section with whatever was present, and writing emits every key,
 * with null for absent reference fields.
 */
package com.flipkart.rome.datatypes.response.page.v4.djWidgetData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.catalog.ExtendedProduct;
import app.catalog.ProductDetails;
import X8.ModelSection;
import app.product.model.ProductBaseWidget;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class ProductWidgetAdapter extends TypeAdapter<ModelSection> {
    public static final TypeToken<ModelSection> TYPE_TOKEN = TypeToken.get(ModelSection.class);
    private final TypeAdapter<ValueWrapper<ProductDetails>> parentProductAdapter;
    private final TypeAdapter<List<ValueWrapper<ExtendedProduct>>> productsAdapter;
    private final TypeAdapter<ValueWrapper<ExtendedProduct>> productAdapter;
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> buttonActionAdapter;

    @SuppressWarnings("unchecked")
    public ProductWidgetAdapter(final Gson gc) {
        final TypeToken<ValueWrapper<ExtendedProduct>> productToken = (TypeToken<ValueWrapper<ExtendedProduct>>) TypeToken.getParameterized(ValueWrapper.class, ExtendedProduct.class);
        final TypeToken<ValueWrapper<ProductDetails>> parentProductToken = (TypeToken<ValueWrapper<ProductDetails>>) TypeToken.getParameterized(ValueWrapper.class, ProductDetails.class);
        final TypeToken<ValueWrapper<ProductBaseWidget>> buttonActionToken = (TypeToken<ValueWrapper<ProductBaseWidget>>) TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
        productAdapter = gc.getAdapter(productToken);
        // The list adapter is built from the item adapter fetched just above, so it must come
        // after that assignment.
        productsAdapter = new CommonAdapters.ListAdapter<>(productAdapter, new CommonAdapters.ArrayListFactory<>());
        parentProductAdapter = gc.getAdapter(parentProductToken);
        buttonActionAdapter = gc.getAdapter(buttonActionToken);
    }

    @Override
    public ModelSection read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            final ModelSection section = new ModelSection();
            while (in.hasNext()) {
                final String name = in.nextName();
                switch (name) {
                    case "buyNowActionEnabled":
                        // Each boolean key passes its field's current value into the boolean
                        // reader along with the stream and stores the result back. The object
                        // fields, by contrast, are replaced outright by their adapter's result.
                        section.expanded = CommonAdapters.BooleanAdapter.read(in, section.expanded);
                        break;
                    case "totalSavings":
                        // totalSavings is read as an integer into position. Position is
                        // null-checked when writing, so it is a reference that may be absent.
                        section.position = CommonAdapters.IntegerAdapter.read(in);
                        break;
                    case "products":
                        section.entries = productsAdapter.read(in);
                        break;
                    case "hasBundleOffer":
                        section.enabled = CommonAdapters.BooleanAdapter.read(in, section.enabled);
                        break;
                    case "variantsSelectionRequired":
                        section.selectable = CommonAdapters.BooleanAdapter.read(in, section.selectable);
                        break;
                    case "parentProduct":
                        section.header = parentProductAdapter.read(in);
                        break;
                    case "buttonAction":
                        section.footer = buttonActionAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            // No required-field check follows, so {} yields a section with every reference field
            // null and the flags at their initial values.
            in.endObject();
            return section;
        }
        in.skipValue();
        return null;
    }

    @Override
    public void write(final JsonWriter out, final ModelSection instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("products");
        if (instance.entries != null) {
            productsAdapter.write(out, instance.entries);
        } else {
            out.nullValue();
        }
        out.name("hasBundleOffer");
        // The flags are written straight through JsonWriter.value with no null branch, unlike the
        // reference fields around them.
        out.value(instance.enabled);
        out.name("totalSavings");
        if (instance.position != null) {
            CommonAdapters.IntegerAdapter.write(out, instance.position);
        } else {
            out.nullValue();
        }
        out.name("parentProduct");
        if (instance.header != null) {
            parentProductAdapter.write(out, instance.header);
        } else {
            out.nullValue();
        }
        out.name("buttonAction");
        if (instance.footer != null) {
            buttonActionAdapter.write(out, instance.footer);
        } else {
            out.nullValue();
        }
        out.name("variantsSelectionRequired");
        out.value(instance.selectable);
        out.name("buyNowActionEnabled");
        out.value(instance.expanded);
        out.endObject();
    }
}

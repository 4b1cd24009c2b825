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

/**
 * Reads and writes ModelSection. Mapped keys are products to entries, totalSavings to position,
 * hasBundleOffer to enabled, variantsSelectionRequired to selectable, buyNowActionEnabled to
 * expanded, parentProduct to header, and buttonAction to footer. Nothing is required, so a missing
 * key never fails the read.
 */
public final class ProductWidgetAdapter extends TypeAdapter<ModelSection> {
    public static final TypeToken<ModelSection> TYPE_TOKEN = TypeToken.get(ModelSection.class);
    private final TypeAdapter<ValueWrapper<ProductDetails>> parentProductAdapter;
    private final TypeAdapter<List<ValueWrapper<ExtendedProduct>>> productsAdapter;
    private final TypeAdapter<ValueWrapper<ExtendedProduct>> productAdapter;
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> buttonActionAdapter;

    @SuppressWarnings("unchecked")
    public ProductWidgetAdapter(final Gson gc) {
        final TypeToken<ValueWrapper<ExtendedProduct>> typeToken = (TypeToken<ValueWrapper<ExtendedProduct>>) TypeToken.getParameterized(ValueWrapper.class, ExtendedProduct.class);
        final TypeToken<ValueWrapper<ProductDetails>> typeToken2 = (TypeToken<ValueWrapper<ProductDetails>>) TypeToken.getParameterized(ValueWrapper.class, ProductDetails.class);
        final TypeToken<ValueWrapper<ProductBaseWidget>> typeToken3 = (TypeToken<ValueWrapper<ProductBaseWidget>>) TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
        productAdapter = gc.getAdapter(typeToken);
        // productAdapter is fetched first because the list adapter wraps it for each products
        // element.
        productsAdapter = new CommonAdapters.ListAdapter<>(productAdapter, new CommonAdapters.ArrayListFactory<>());
        parentProductAdapter = gc.getAdapter(typeToken2);
        buttonActionAdapter = gc.getAdapter(typeToken3);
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
            final ModelSection obj = new ModelSection();
            while (in.hasNext()) {
                final String name = in.nextName();
                switch (name) {
                    case "buyNowActionEnabled":
                        // The field's current value is passed in with the reader. A boolean key
                        // absent from the JSON leaves the field as the new ModelSection set it.
                        obj.expanded = CommonAdapters.BooleanAdapter.read(in, obj.expanded);
                        break;
                    case "totalSavings":
                        obj.position = CommonAdapters.IntegerAdapter.read(in);
                        break;
                    case "products":
                        obj.entries = productsAdapter.read(in);
                        break;
                    case "hasBundleOffer":
                        obj.enabled = CommonAdapters.BooleanAdapter.read(in, obj.enabled);
                        break;
                    case "variantsSelectionRequired":
                        obj.selectable = CommonAdapters.BooleanAdapter.read(in, obj.selectable);
                        break;
                    case "parentProduct":
                        obj.header = parentProductAdapter.read(in);
                        break;
                    case "buttonAction":
                        obj.footer = buttonActionAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // No field is validated, so an empty object yields a ModelSection with its constructor
            // defaults.
            return obj;
        }
        // A token that is neither null nor an object is consumed and read as null.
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
        // The three flags are written unconditionally, with no null branch, unlike the other
        // fields.
        out.value(instance.enabled);
        out.name("totalSavings");
        // position may be null, in which case totalSavings is written as JSON null. The key
        // therefore always appears in the output.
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

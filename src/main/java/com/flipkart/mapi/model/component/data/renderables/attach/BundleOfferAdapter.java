/*
 * Converts a ProductGridWidget to and from a JSON object through Gson's streaming API, and maps
 * JSON keys onto fields with different names: totalSavings to count, hasBundleOffer to sponsored,
 * variantsSelectionRequired to paginated, parentProduct to header and buttonAction to footer. The
 * constructor fetches delegate adapters from the Gson instance once, and read and write reuse them
 * for the nested product list, parent product and button action. Reading accepts keys in any order
 * and skips unknown ones. Both directions require type and parentProduct and throw IOException
 * when either is missing.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.widget2.ProductGridWidget;
import app.model.widget2.ProductListingWidget;
import app.product.model.ProductBaseWidget;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;

import java.io.IOException;
import java.util.List;

public final class BundleOfferAdapter extends TypeAdapter<ProductGridWidget> {
    private final TypeAdapter<WidgetItem<ProductBaseWidget>> buttonActionAdapter;
    private final TypeAdapter<WidgetItem<ProductListingData>> parentProductAdapter;
    private final TypeAdapter<List<WidgetItem<ProductListingWidget>>> productListAdapter;
    private final TypeAdapter<WidgetItem<ProductListingWidget>> productWrapperAdapter;

    static {
        TypeToken.get(ProductGridWidget.class);
    }

    public BundleOfferAdapter(Gson gson) {
        // Parameterized tokens are needed because WidgetItem is generic, and Gson looks adapters
        // up by the full type, so each WidgetItem variant gets its own adapter.
        TypeToken productType = TypeToken.getParameterized(WidgetItem.class, ProductListingWidget.class);
        TypeToken parentProductType = TypeToken.getParameterized(WidgetItem.class, ProductListingData.class);
        TypeToken buttonActionType = TypeToken.getParameterized(WidgetItem.class, ProductBaseWidget.class);
        this.productWrapperAdapter = gson.getAdapter(productType);
        // The element adapter must be assigned before this line because the list adapter wraps it.
        // Every element of "products" then goes through the same adapter Gson returns for a single
        // WidgetItem of ProductListingWidget.
        this.productListAdapter = new CommonAdapters.ListAdapter(this.productWrapperAdapter, new CommonAdapters.ArrayListFactory());
        this.parentProductAdapter = gson.getAdapter(parentProductType);
        this.buttonActionAdapter = gson.getAdapter(buttonActionType);
    }

    @Override
    public ProductGridWidget read(JsonReader in) throws IOException {
        // A JSON null yields a null widget. Any other non-object token, such as a string, number
        // or array, is skipped whole in the else branch below so the reader stays positioned after
        // it.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        ProductGridWidget value;
        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            value = new ProductGridWidget();
            while (in.hasNext()) {
                String nextName = in.nextName();
                switch (nextName) {
                    case "products":
                        value.products = this.productListAdapter.read(in);
                        break;
                    case "totalSavings":
                        // The field's current value is passed in with the reader and the result
                        // replaces it. If the key is absent, count keeps the value the new
                        // ProductGridWidget starts with.
                        value.count = CommonAdapters.NumberAdapter2.read(in, value.count);
                        break;
                    case "hasBundleOffer":
                        value.sponsored = CommonAdapters.BooleanAdapter.read(in, value.sponsored);
                        break;
                    case "variantsSelectionRequired":
                        value.paginated = CommonAdapters.BooleanAdapter.read(in, value.paginated);
                        break;
                    case "parentProduct":
                        value.header = this.parentProductAdapter.read(in);
                        break;
                    case "buttonAction":
                        value.footer = this.buttonActionAdapter.read(in);
                        break;
                    case "type":
                        value.type = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        // Unknown keys are skipped with their whole value, nested or not, so extra
                        // keys in the input do not break parsing.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // Required fields are checked only after endObject, once every key has been seen, so
            // key order in the input does not matter. For example, {"type":"bundle","extra":1}
            // reads type, skips extra, then fails with "parentProduct cannot be null".
            if (value.type == null) {
                throw new IOException("type cannot be null");
            } else if (value.header == null) {
                throw new IOException("parentProduct cannot be null");
            }
        } else {
            in.skipValue();
            return null;
        }
        return value;
    }

    @Override
    public void write(JsonWriter out, ProductGridWidget value) throws IOException {
        // A null widget is written as JSON null at the bottom. Otherwise keys go out in a fixed
        // order starting with type, and each required field is checked just before its value is
        // written.
        if (value != null) {
            out.beginObject();
            out.name("type");
            String type = value.type;
            if (type != null) {
                TypeAdapters.STRING.write(out, type);
                out.name("products");
                List<WidgetItem<ProductListingWidget>> products = value.products;
                if (products != null) {
                    this.productListAdapter.write(out, products);
                } else {
                    out.nullValue();
                }
                out.name("totalSavings");
                // The cast sends count through JsonWriter's long overload, so it is written as a
                // JSON integer.
                out.value((long) value.count);
                out.name("hasBundleOffer");
                out.value(value.sponsored);
                out.name("variantsSelectionRequired");
                out.value(value.paginated);
                out.name("parentProduct");
                // parentProduct must be non-null for the output to complete. When it is null, the
                // exception is thrown after the earlier keys are already in out. buttonAction is
                // optional and is written as an explicit null instead.
                WidgetItem widgetItem = value.header;
                if (widgetItem != null) {
                    this.parentProductAdapter.write(out, widgetItem);
                    out.name("buttonAction");
                    WidgetItem buttonAction = value.footer;
                    if (buttonAction != null) {
                        this.buttonActionAdapter.write(out, buttonAction);
                    } else {
                        out.nullValue();
                    }
                    out.endObject();
                    return;
                }
                throw new IOException("parentProduct cannot be null");
            }
            throw new IOException("type cannot be null");
        }
        out.nullValue();
    }
}

/*
 * Converts a ProductDataWidget to and from a JSON object with two keys: type, a required string,
 * and products, a list of AttachData stored in the productData field. Elements are converted by
 * the adapter Gson returns for AttachDataAdapter.TYPE_TOKEN, which is wrapped in a list adapter
 * built once in the constructor.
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

import app.model.widget2.ProductDataWidget;

import java.io.IOException;
import java.util.List;

public final class ProductsAttachAdapter extends TypeAdapter<ProductDataWidget> {
    private final TypeAdapter<List<AttachData>> productListAdapter;
    private final TypeAdapter<AttachData> productAdapter;

    static {
        TypeToken.get(ProductDataWidget.class);
    }

    public ProductsAttachAdapter(Gson gson) {
        this.productAdapter = gson.getAdapter(AttachDataAdapter.TYPE_TOKEN);
        // Built from productAdapter, so it depends on that field being assigned on the line above.
        this.productListAdapter = new CommonAdapters.ListAdapter(this.productAdapter, new CommonAdapters.ArrayListFactory());
    }

    @Override
    public ProductDataWidget read(JsonReader in) throws IOException {
        // JSON null returns null. Any other non-object value is skipped and also returns null,
        // with no error.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        ProductDataWidget value;
        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            ProductDataWidget widget = new ProductDataWidget();
            while (in.hasNext()) {
                String _name = in.nextName();
                switch (_name) {
                    case "type":
                        widget.type = TypeAdapters.STRING.read(in);
                        break;
                    case "products":
                        // A missing products key is allowed, because only type is validated after
                        // the object closes.
                        widget.productData = this.productListAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // A missing or null type is rejected; for example, {"products":[]} throws "type cannot
            // be null".
            if (widget.type != null) {
                value = widget;
            } else {
                throw new IOException("type cannot be null");
            }
        } else {
            in.skipValue();
            return null;
        }
        return value;
    }

    @Override
    public void write(JsonWriter out, ProductDataWidget value) throws IOException {
        if (value != null) {
            out.beginObject();
            out.name("type");
            String type = value.type;
            if (type != null) {
                TypeAdapters.STRING.write(out, type);
                out.name("products");
                List<AttachData> products = value.productData;
                // A null list is written as an explicit "products": null rather than being left
                // out.
                if (products != null) {
                    this.productListAdapter.write(out, products);
                } else {
                    out.nullValue();
                }
                out.endObject();
                return;
            }
            throw new IOException("type cannot be null");
        }
        out.nullValue();
    }
}

/*
 * Streams ProductSourceItem to and from JSON. Nested product data goes to the adapter the Gson
 * context supplies for ProductInfoTypeAdapter2.typeToken, which is fetched once in the
 * constructor, while strings use Gson's built-in string adapter. Reading checks the inherited type
 * after the object is consumed, and writing checks it before any other field.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model.catalog.ProductInfo;
import com.flipkart.mapi.model.productInfo.ProductInfoTypeAdapter2;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductSourceItemTypeAdapter extends TypeAdapter<ProductSourceItem> {
    private static final TypeToken<ProductSourceItem> typeToken = TypeToken.get(ProductSourceItem.class);
    private final TypeAdapter<ProductInfo> productAdapter;


    public ProductSourceItemTypeAdapter(Gson context) {
        // The adapter is looked up once here instead of on every read or write, so the context
        // must be able to supply it when this adapter is constructed.
        productAdapter = context.getAdapter(ProductInfoTypeAdapter2.typeToken);
    }

    @Override
    public ProductSourceItem read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value is consumed and gives null.
        if (!(JsonToken.BEGIN_OBJECT == token)) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final ProductSourceItem ret = new ProductSourceItem();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "type":
                    ret.type = TypeAdapters.STRING.read(in);
                    break;
                case "product":
                    // The product adapter decides how a JSON null or malformed product is handled.
                    ret.product = productAdapter.read(in);
                    break;
                case "source":
                    ret.source = TypeAdapters.STRING.read(in);
                    break;
                case "title":
                    ret.title = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // A missing or null type fails the whole read with IOException, even when product, source
        // and title were parsed.
        if (ret.type == null) throw new IOException("type cannot be null");
        return ret;
    }

    @Override
    public void write(final JsonWriter out, final ProductSourceItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, value.type);

        out.name("product");
        // A null product is written as JSON null here, so the product adapter is never handed
        // null.
        if (value.product != null) {
            productAdapter.write(out, value.product);
        } else out.nullValue();

        out.name("source");
        if (value.source != null) {
            TypeAdapters.STRING.write(out, value.source);
        } else out.nullValue();

        out.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else out.nullValue();

        out.endObject();
    }

}

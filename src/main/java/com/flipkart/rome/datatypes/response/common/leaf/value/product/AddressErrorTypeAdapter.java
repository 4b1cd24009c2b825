/*
 * Converts JSON objects with keys type, errorMessage and address to and from ProductImageWidget
 * using Gson's streaming reader and writer. The constructor fetches the nested address adapter
 * once, and both read and write reuse it. Reading returns null for JSON null or non-object input,
 * skips unknown keys and rejects an object without type. Writing emits all three keys and refuses
 * an instance without type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductImageWidget;

import com.flipkart.rome.datatypes.response.user.address.AddressAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AddressErrorTypeAdapter extends TypeAdapter<ProductImageWidget> {
    public static final com.google.gson.reflect.TypeToken<ProductImageWidget>
            typeToken = com.google.gson.reflect.TypeToken.get(ProductImageWidget.class);

    private final com.google.gson.TypeAdapter<app.network.model.ProfileData> addressAdapter;


    public AddressErrorTypeAdapter(Gson gson) {
        // The nested adapter is looked up once at construction, so each read or write of the
        // address key delegates to it without resolving it again per call.
        this.addressAdapter = gson.getAdapter(AddressAdapter.TYPE_TOKEN);
    }

    @Override
    @SuppressWarnings("ALL")
    public ProductImageWidget read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // Any other token, such as an array or a bare string, is consumed whole and read as null,
        // so the surrounding parse continues past it.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final ProductImageWidget instance = new ProductImageWidget();
        while (in.hasNext()) {
            final String _key = in.nextName();
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and
            // unknown keys are skipped. JSON errorMessage fills caption and address fills image.
            switch (_key) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "errorMessage":
                    instance.caption = TypeAdapters.STRING.read(in);
                    break;
                case "address":
                    instance.image = addressAdapter.read(in);
                    break;
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        // The mandatory check runs only after endObject, so an object missing type is still fully
        // consumed before the IOException is thrown.
        in.endObject();
        // Validating mandatory fields
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        return instance;
    }

    @Override
    @SuppressWarnings("ALL")
    public void write(final JsonWriter out, final ProductImageWidget instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        if (instance.type != null) {
            TypeAdapters.STRING.write(out, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        // Keys are written in the order type, address, errorMessage. A null optional value becomes
        // an explicit JSON null rather than being omitted.
        out.name("address");
        if (instance.image != null) {
            addressAdapter.write(out, instance.image);
        } else {
            out.nullValue();
        }
        out.name("errorMessage");
        if (instance.caption != null) {
            TypeAdapters.STRING.write(out, instance.caption);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

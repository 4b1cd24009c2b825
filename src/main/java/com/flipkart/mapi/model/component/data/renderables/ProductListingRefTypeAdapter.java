/*
 * Maps ProductListingRef to a JSON object with a mandatory "type" string and optional productId
 * and listingId strings. write fails as soon as type is null, and read rejects an object without a
 * non-null "type" only after consuming it, so both directions enforce the same rule. No delegate
 * adapters are used; all three values go through Gson's built-in string adapter.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductListingRefTypeAdapter extends TypeAdapter<ProductListingRef> {

    static {
        TypeToken.get(ProductListingRef.class);
    }

    public ProductListingRefTypeAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductListingRef productListingRef) throws IOException {
        if (productListingRef == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        // type is inherited from BaseModel. The check comes after beginObject and name, so a
        // failure leaves the writer inside a half-written object.
        String string = productListingRef.type;
        if (string == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, string);
        jsonWriter.name("productId");
        // productId and listingId are optional and come out as JSON null when unset.
        string = productListingRef.productId;
        if (string != null) {
            TypeAdapters.STRING.write(jsonWriter, string);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("listingId");
        string = productListingRef.listingId;
        if (string != null) {
            TypeAdapters.STRING.write(jsonWriter, string);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }

    @Override
    public ProductListingRef read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ProductListingRef productListingRef = new ProductListingRef();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "listingId":
                        productListingRef.listingId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "productId":
                        productListingRef.productId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "type":
                        // An explicit JSON null under "type" stores null here and still triggers
                        // the exception below.
                        productListingRef.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // For the input {"productId":"p1"}, the loop finishes with type unset and the reader
            // past the closing brace, and an IOException is thrown instead of returning a partial
            // reference.
            String type = productListingRef.type;
            if (type != null) {
                return productListingRef;
            }
            throw new IOException("type cannot be null");
        }
    }
}

/*
 * Converts the product return notice between JSON and ProductReturnInfo for Gson, with two fields:
 * a show flag and a text string. Read and write use the same two dotted key names, so written
 * output parses back through read.
 */
package com.flipkart.mapi.model.productInfo;

import adapters.CommonAdapters;
import app.model.catalog.ProductReturnInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductReturnTypeAdapter extends TypeAdapter<ProductReturnInfo> {

    /**
     * Public token that other code can pass to Gson to look up this adapter for ProductReturnInfo.
     */
    public static final TypeToken<ProductReturnInfo> typeToken = TypeToken.get(ProductReturnInfo.class);

    /**
     * Looks nothing up in the Gson instance. The two fields are handled by
     * CommonAdapters.BooleanAdapter and Gson's built-in string adapter.
     */
    public ProductReturnTypeAdapter(Gson context) {

    }

    /**
     * A JSON null gives null. Any other value that is not an object is consumed with skipValue and
     * also gives null.
     */
    @Override public ProductReturnInfo read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            reader.beginObject();
            ProductReturnInfo productReturnInfo = new ProductReturnInfo();
            while (reader.hasNext()) {
                String _name = reader.nextName();
                switch (_name) {
                    // The dots belong to one literal key name and are not a path.
                    // {"product.return.show":true} matches this case, while
                    // {"product":{"return":{"show":true}}} does not and is skipped whole by the
                    // default branch.
                    case "product.return.show": {
                        // The flag's current value is passed to the shared helper, and whatever it
                        // returns replaces it.
                        productReturnInfo.show = CommonAdapters.BooleanAdapter.read(reader, productReturnInfo.show);
                        break;
                    }
                    case "product.return.text": {
                        productReturnInfo.text = TypeAdapters.STRING.read(reader);
                        break;
                    }
                    default: {
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            return productReturnInfo;
        } else {
            reader.skipValue();
            return null;
        }
    }

    @Override public void write(JsonWriter writer, ProductReturnInfo object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("product.return.show");
        // show goes straight to writer.value, while a null text is written as explicit JSON null,
        // so both keys are always present.
        writer.value(object.show);
        writer.name("product.return.text");
        final String text = object.text;
        if (text != null) {
            TypeAdapters.STRING.write(writer, text);
        } else {
            writer.nullValue();
        }
        writer.endObject();

    }
}

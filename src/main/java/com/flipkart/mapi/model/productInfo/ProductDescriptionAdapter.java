/*
 * Converts a ProductDescription to and from a two-key JSON object. The keys are
 * "product.description.text" and "product.description.show", and each dotted name is one literal
 * key. read fills a new ProductDescription and skips other keys. write always emits both keys,
 * text first.
 */
package com.flipkart.mapi.model.productInfo;

import app.model.catalog.ProductDescription;

import adapters.CommonAdapters.BooleanAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class ProductDescriptionAdapter extends TypeAdapter<ProductDescription> {
    public static final TypeToken<ProductDescription> typeToken = TypeToken.get(ProductDescription.class);
    public ProductDescriptionAdapter(Gson gson) {
    }
    @Override
    public ProductDescription read(JsonReader reader) throws IOException {
        // A JSON null yields null. Any other non-object value is skipped whole and also yields
        // null.
        JsonToken peek = reader.peek();
        if (NULL == peek) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ProductDescription ret = new ProductDescription();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "product.description.text":
                    ret.text = TypeAdapters.STRING.read(reader);
                    break;

                case "product.description.show":
                    // The current show value of the new ProductDescription is passed in with the
                    // reader.
                    ret.show = BooleanAdapter.read(reader, ret.show);
                    break;

                default:
                    // Unknown keys are skipped with their whole value so the loop stays on key
                    // boundaries.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return ret;
    }

    @Override
    public void write(JsonWriter writer, ProductDescription value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // A null text still writes its key with a JSON null, so both keys are always present.
        if (value.text != null) {
            writer.name("product.description.text");
            TypeAdapters.STRING.write(writer, value.text);
        } else {
            writer.name("product.description.text");
            writer.nullValue();
        }

        writer.name("product.description.show");
        // show is written directly as a boolean, with no null branch.
        writer.value(value.show);
        writer.endObject();
    }
}

/*
 * Converts a ProductDataComponent to and from a JSON object that holds a list of Attachment under
 * "products". The constructor fetches the list adapter from Gson once, and read and write reuse
 * it. Each method deals with a JSON or Java null before it touches the object.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import com.flipkart.mapi.model.component.data.renderables.attach.Attachment;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import component.model.ProductDataComponent;
import java.io.IOException;
import java.util.List;

/**
 * Reads and writes ProductDataComponent, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ProductDataComponentTypeAdapter extends TypeAdapter<ProductDataComponent> {

    public static final TypeToken<ProductDataComponent> TYPE_TOKEN = TypeToken.get(ProductDataComponent.class);

    private final TypeAdapter<List<Attachment>> productsAdapter;

    public ProductDataComponentTypeAdapter(Gson gson) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson resolves an adapter
        // for List<Attachment> rather than for a raw List.
        productsAdapter = gson.getAdapter(new TypeToken<List<Attachment>>() {});
    }

    @Override
    public ProductDataComponent read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A string, number or array where an object is expected is skipped whole and read as null
        // instead of throwing, which leaves the reader at the next value.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductDataComponent instance = new ProductDataComponent();
        while (in.hasNext()) {
            String name = in.nextName();
            // Consuming the null here means productsAdapter never sees it, so products keeps the
            // value the ProductDataComponent constructor gave it.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "products":
                    instance.products = productsAdapter.read(in);
                    continue;
            }
            // Only keys that match no case reach this line; skipValue consumes the whole nested
            // value so that the next nextName call lines up.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ProductDataComponent value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("products");
        productsAdapter.write(out, value.products);
        out.endObject();
    }
}

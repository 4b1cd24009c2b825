/*
 * Converts BasketComponentData to and from a JSON object with Gson's streaming API. The
 * constructor asks the given Gson for one adapter for ValueWrapper<ProductBaseWidget>, and both
 * read and write route addComponent and navigateComponent through it, while string fields go
 * through Gson's built-in STRING adapter. read accepts keys in any order, skips unknown ones and
 * enforces four required fields only after the closing brace. write emits the fields in a fixed
 * order and throws an IOException for a null required field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.product.model.ProductBaseWidget;
import app.ui.BasketComponentData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class BasketComponentAdapter extends TypeAdapter<BasketComponentData> {
    /**
     * Shared by both component fields and fetched once per adapter instance, so reads and writes
     * never look it up again.
     */
    private final TypeAdapter<ValueWrapper<ProductBaseWidget>> componentAdapter;

    public BasketComponentAdapter(Gson context) {
        // getParameterized builds the generic type at runtime and returns TypeToken<?>, so the
        // cast is needed to get a typed adapter back.
        this.componentAdapter = context.getAdapter((TypeToken<ValueWrapper<ProductBaseWidget>>) TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class));
    }

    @Override
    public BasketComponentData read(JsonReader in) throws IOException {
        // A JSON null is consumed and gives a null object. Any other non-object value, such as a
        // string or an array, is skipped whole and also gives null instead of an error.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        BasketComponentData data = new BasketComponentData();

        while (in.hasNext()) {
            String name = in.nextName();
            // Keys may arrive in any order. If a key repeats, the later value overwrites the
            // earlier one.
            switch (name) {
                case "type": {
                    data.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "addComponent": {
                    data.addComponent = componentAdapter.read(in);
                    break;
                }
                case "navigateComponent": {
                    data.navigateComponent = componentAdapter.read(in);
                    break;
                }
                case "basketId": {
                    data.basketId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "productPresentInBasket": {
                    // This is the only field read here that is optional, and it is not checked
                    // after the loop.
                    data.productPresentInBasket = CommonAdapters.BooleanAdapter.readValue(in, data.productPresentInBasket);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Required fields are checked only after endObject, so the reader is already past the
        // object when this throws. For example, {"type":"t","basketId":"b"} fails on addComponent.
        // The STRING adapter reads a JSON null as null, so "type":null fails here too.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }
        if (data.addComponent == null) {
            throw new IOException("addComponent cannot be null");
        }
        if (data.navigateComponent == null) {
            throw new IOException("navigateComponent cannot be null");
        }
        if (data.basketId == null) {
            throw new IOException("basketId cannot be null");
        }
        return data;
    }

    @Override
    public void write(JsonWriter out, BasketComponentData data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Each name is written before its value is checked, so a null required field throws while
        // the writer holds an unfinished object.
        out.name("type");
        if (data.type == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(out, data.type);
        }
        out.name("addComponent");
        if (data.addComponent == null) {
            throw new IOException("addComponent cannot be null");
        } else {
            componentAdapter.write(out, data.addComponent);
        }
        out.name("navigateComponent");
        if (data.navigateComponent == null) {
            throw new IOException("navigateComponent cannot be null");
        } else {
            componentAdapter.write(out, data.navigateComponent);
        }
        out.name("basketId");
        if (data.basketId == null) {
            throw new IOException("basketId cannot be null");
        } else {
            TypeAdapters.STRING.write(out, data.basketId);
        }
        out.name("productPresentInBasket");
        out.value(data.productPresentInBasket);
        out.endObject();
    }

    static {
        TypeToken.get(BasketComponentData.class);
    }
}

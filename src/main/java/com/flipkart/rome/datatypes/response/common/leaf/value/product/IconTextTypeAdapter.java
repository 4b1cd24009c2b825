/*
 * Converts ProductTokenData to and from a JSON object with the keys "icon" and "text", using
 * Gson's streaming reader and writer. The constructor fetches one adapter from the given Gson for
 * ImageValueAdapter.imageValueTypeToken. Both write and read hand the "icon" value to that
 * adapter, which fills the token field. The "text" value goes through Gson's built-in string
 * adapter and fills the value field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductTokenData;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.ui.ImageComponent;

import java.io.IOException;

/**
 * Adapter for ProductTokenData. JSON icon maps to target through the ImageTypeAdapter token, and text
 * maps to id. Neither key is required.
 */
public final class IconTextTypeAdapter extends TypeAdapter<ProductTokenData> {
    public static final TypeToken<ProductTokenData> typeToken = TypeToken.get(ProductTokenData.class);
    private final TypeAdapter<ImageComponent> iconAdapter;
    public IconTextTypeAdapter(final Gson context) {
        iconAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }
    @Override
    public void write(JsonWriter out, ProductTokenData value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("icon");
        // "icon" is always written. A null token becomes JSON null, and a JsonWriter with
        // serializeNulls turned off drops that null together with its name.
        if(value.token != null) {
            iconAdapter.write(out, value.token);
        }
        else {
            out.nullValue();
        }
        out.name("text");
        if(value.value != null) {
            TypeAdapters.STRING.write(out, value.value);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductTokenData read(JsonReader in) throws IOException {
        // Peeking first lets null and non-object input be handled without consuming anything else.
        // JSON null yields null, and any other non-object value, such as "abc" or [1], is skipped
        // whole and also yields null rather than an error.
        final JsonToken token = in.peek();
        if(JsonToken.NULL == token){
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != token){
            in.skipValue();
            return null;
        }
        in.beginObject();
        final ProductTokenData instance = new ProductTokenData();
        while (in.hasNext()) {
            final String name = in.nextName();
            // Keys may come in any order, and unknown keys are skipped. A repeated key overwrites
            // the earlier value, so {"text":"Hi","extra":1} gives value "Hi" and leaves token
            // null.
            switch (name){
                case "icon" : {
                    final ImageComponent a = iconAdapter.read(in);
                    instance.token = a;
                    break;
                }
                case "text" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.value = a;
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        // endObject must follow the loop so the reader has fully consumed the object before
        // control returns to the caller.
        in.endObject();
        return instance;
    }
}

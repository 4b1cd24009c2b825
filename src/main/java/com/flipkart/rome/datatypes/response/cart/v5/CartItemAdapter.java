/*
 * Builds a new Banner from a JSON object by switching on each key and skipping unknown ones, then
 * insists on three required values; write emits every key in a fixed order. Absent optional
 * strings and the integer become explicit nulls, while a missing required value throws. The
 * adapter holds no state. CartResponseAdapter requests it through TYPE_TOKEN as the value adapter
 * of its cartResponse map.
 */
package com.flipkart.rome.datatypes.response.cart.v5;

import adapters.CommonAdapters;
import app.model.checkout.Banner;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * JSON keys map to Banner fields under different names: "productId" to id, "parentContext" to
 * name, "errorMessage" to code, "errorCode" to type, "presentInCart" to enabled, "id" to message,
 * "listingId" to url, "quantity" to count, "marketplace" to label. Exception messages use the JSON
 * key names. "pageContextId" and "selected" keep their names.
 */
public final class CartItemAdapter extends TypeAdapter<Banner> {

    /**
     * CartResponseAdapter passes this token to Gson.getAdapter, and the v5 StagFactory answers it
     * with a new CartItemAdapter.
     */
    public static final TypeToken<Banner> TYPE_TOKEN = TypeToken.get(Banner.class);


    /**
     * No nested type needs a delegate adapter, so the constructor stores nothing.
     */
    public CartItemAdapter(Gson context) {
    }

    @Override
    public Banner read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped whole and gives null, which the caller cannot tell apart
        // from a JSON null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Banner result = new Banner();
        while (in.hasNext()) {
            String jsonTag = in.nextName();
            switch (jsonTag) {
                case "productId":
                    {
                    result.id = TypeAdapters.STRING.read(in);
                    break;
                }
                case "parentContext":
                    {
                    result.name = TypeAdapters.STRING.read(in);
                    break;
                }
                case "errorMessage":
                    {
                    result.code = TypeAdapters.STRING.read(in);
                    break;
                }
                case "errorCode":
                    {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "presentInCart":
                    {
                    // The field's current value is passed along with the reader. For the first
                    // "presentInCart" key it is the value a new Banner starts with; for a repeated
                    // key it is the value read before.
                    result.enabled = CommonAdapters.BooleanAdapter.read(in, result.enabled);
                    break;
                }
                case "id":
                    {
                    result.message = TypeAdapters.STRING.read(in);
                    break;
                }
                case "listingId":
                    {
                    result.url = TypeAdapters.STRING.read(in);
                    break;
                }
                case "quantity":
                    {
                    result.count = CommonAdapters.INTEGER.read(in);
                    break;
                }
                case "marketplace":
                    {
                    result.label = TypeAdapters.STRING.read(in);
                    break;
                }
                case "pageContextId":
                    {
                    result.pageContextId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "selected":
                    {
                    result.selected = CommonAdapters.BooleanAdapter.read(in, result.selected);
                    break;
                }
                default:
                    {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // The required checks run in the order productId, id, listingId. For example
        // {"productId":"p1"} fails with "id cannot be null", because message is checked next.
        if (result.id == null) {
            throw new IOException("productId cannot be null");
        }
        if (result.message == null) {
            throw new IOException("id cannot be null");
        }
        if (result.url == null) {
            throw new IOException("listingId cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, Banner value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("productId");
        if (value.id != null) {
            TypeAdapters.STRING.write(out, value.id);
        } else {
            throw new IOException("productId cannot be null");
        }
        out.name("parentContext");
        if (value.name != null) {
            TypeAdapters.STRING.write(out, value.name);
        } else {
            out.nullValue();
        }
        out.name("errorMessage");
        if (value.code != null) {
            TypeAdapters.STRING.write(out, value.code);
        } else {
            out.nullValue();
        }
        out.name("errorCode");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            out.nullValue();
        }
        out.name("presentInCart");
        // enabled is written straight through JsonWriter.value, with no null branch such as the
        // one used for the string fields.
        out.value(value.enabled);
        out.name("id");
        if (value.message != null) {
            TypeAdapters.STRING.write(out, value.message);
        } else {
            // By this point productId through presentInCart are already in the output, so a
            // missing message leaves a partly written object behind the exception.
            throw new IOException("id cannot be null");
        }
        out.name("listingId");
        if (value.url != null) {
            TypeAdapters.STRING.write(out, value.url);
        } else {
            // listingId is required on write as well as on read, matching the third check in read.
            throw new IOException("listingId cannot be null");
        }
        out.name("quantity");
        if (value.count != null) {
            CommonAdapters.INTEGER.write(out, value.count);
        } else {
            out.nullValue();
        }
        out.name("marketplace");
        if (value.label != null) {
            TypeAdapters.STRING.write(out, value.label);
        } else {
            out.nullValue();
        }
        out.name("pageContextId");
        if (value.pageContextId != null) {
            TypeAdapters.STRING.write(out, value.pageContextId);
        } else {
            out.nullValue();
        }
        out.name("selected");
        // selected, like enabled, is written directly and closes the object as the last key.
        out.value(value.selected);
        out.endObject();
    }

}

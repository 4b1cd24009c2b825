/*
 * Converts CheckoutResponse to and from a JSON object with four keys: cartResponse (a string-keyed
 * map of Banner, required), partialFailure (Widget), bottomSheet (DetailContainer) and sharedData
 * (a map of maps of AttributeValue). The constructor builds every delegate once, getting the leaf
 * adapters from Gson and wrapping them in CommonAdapters.MapAdapter layers. read and write then
 * only route each key to its delegate.
 */
package com.flipkart.rome.datatypes.response.cart.v5;

import adapters.CommonAdapters;
import app.model.checkout.Banner;
import app.model.checkout.CheckoutResponse;
import app.model8.DetailContainer;
import app.model8.Widget;
import app.ui.AttributeValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.PageResponseTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class CartResponseAdapter extends TypeAdapter<CheckoutResponse> {

    public static final TypeToken<CheckoutResponse> TYPE_TOKEN = TypeToken.get(CheckoutResponse.class);


    private final TypeAdapter<Banner> itemAdapter;
    /**
     * String-keyed map of Banner whose values are parsed by itemAdapter, for example {"k":{...}}
     * becomes bundles.get("k").
     */
    private final TypeAdapter<Map<String, Banner>> cartResponseAdapter;
    private final TypeAdapter<Widget> partialFailureAdapter;
    private final TypeAdapter<DetailContainer> bottomSheetAdapter;
    private final TypeAdapter<AttributeValue> sharedDataValueAdapter;
    private final TypeAdapter<Map<String, AttributeValue>> sharedDataValueMapAdapter;
    /**
     * Two map levels: {"a":{"b":<value>}} ends up as attributes.get("a").get("b"), with the value
     * read by sharedDataValueAdapter.
     */
    private final TypeAdapter<Map<String, Map<String, AttributeValue>>> sharedDataAdapter;

    public CartResponseAdapter(Gson context) {
        TypeToken<Widget> typeTokenWidget = TypeToken.get(Widget.class);
        TypeToken<AttributeValue> typeTokenAttributeValue = TypeToken.get(AttributeValue.class);
        // Each MapAdapter is built from an adapter assigned on an earlier line, so these
        // assignments must keep this order.
        itemAdapter = context.getAdapter(CartItemAdapter.TYPE_TOKEN);
        cartResponseAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, itemAdapter, new CommonAdapters.MapConstructor<>());
        partialFailureAdapter = context.getAdapter(typeTokenWidget);
        // bottomSheet values are read and written as DetailContainer through the adapter Gson
        // gives for PageResponseTypeAdapter.typeToken.
        bottomSheetAdapter = context.getAdapter(PageResponseTypeAdapter.typeToken);
        sharedDataValueAdapter = context.getAdapter(typeTokenAttributeValue);
        sharedDataValueMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, sharedDataValueAdapter, new CommonAdapters.MapConstructor<>());
        sharedDataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, sharedDataValueMapAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public CheckoutResponse read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CheckoutResponse result = new CheckoutResponse();
        while (in.hasNext()) {
            String jsonTag = in.nextName();
            switch (jsonTag) {
                case "cartResponse":
                    {
                    result.bundles = cartResponseAdapter.read(in);
                    break;
                }
                case "partialFailure":
                    {
                    result.config = partialFailureAdapter.read(in);
                    break;
                }
                case "bottomSheet":
                    {
                    result.meta = bottomSheetAdapter.read(in);
                    break;
                }
                case "sharedData":
                    {
                    result.attributes = sharedDataAdapter.read(in);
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
        // Only cartResponse is required. The check runs after the whole object has been consumed,
        // so a missing key fails without leaving the reader mid-object.
        if (result.bundles == null) {
            throw new IOException("cartResponse cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, CheckoutResponse value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("cartResponse");
        // The check comes after the opening brace and the cartResponse key are written, so a null
        // map leaves that partial output in the writer.
        if (value.bundles == null) {
            throw new IOException("cartResponse cannot be null");
        }
        cartResponseAdapter.write(out, value.bundles);
        out.name("partialFailure");
        if (value.config != null) {
            partialFailureAdapter.write(out, value.config);
        } else {
            out.nullValue();
        }
        out.name("bottomSheet");
        if (value.meta != null) {
            bottomSheetAdapter.write(out, value.meta);
        } else {
            out.nullValue();
        }
        out.name("sharedData");
        if (value.attributes != null) {
            sharedDataAdapter.write(out, value.attributes);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}

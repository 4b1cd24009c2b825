/*
 * Converts between JSON objects and Price2 for Gson. A text value is handled by the adapter Gson
 * returns for TextTypeAdapter's token. Prefix and suffix links share one ValueWrapper<CalloutData>
 * adapter. No field is required here, so any JSON object, even an empty one, reads to a record.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.CalloutData;
import app.ui.Price2;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LinkValueTypeAdapter extends TypeAdapter<Price2> {

    private final TypeAdapter<CalloutData> textAdapter;
    private final TypeAdapter<ValueWrapper<CalloutData>> linkListAdapter;

    /**
     * Public token for Price2, for looking up its adapter through Gson.getAdapter.
     */
    public static final TypeToken<Price2> typeToken = TypeToken.get(Price2.class);

    public LinkValueTypeAdapter(Gson gsonContext) {

        // Builds the parameterized type ValueWrapper<CalloutData>, which a class literal cannot
        // express, so Gson returns the adapter for that exact generic type.
        TypeToken linkListToken = TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);

        this.textAdapter = gsonContext.getAdapter(TextTypeAdapter.typeToken);
        this.linkListAdapter = gsonContext.getAdapter(linkListToken);

    }

    @Override
    public Price2 read(JsonReader in) throws IOException {

        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        Price2 r;

        // A non-object value is consumed and read as null instead of failing.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();

        r = new Price2();

        // Example: {"text":{...},"extra":1} sets text, skips extra and leaves both links unset; a
        // repeated key keeps its last value.
        while (in.hasNext()) {
            String nextName = in.nextName();
            switch (nextName) {
                case "text":
                    r.text = textAdapter.read(in);
                    break;
                case "prefixLink":
                    r.prefixLink = linkListAdapter.read(in);
                    break;
                case "suffixLink":
                    r.suffixLink = linkListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }

        in.endObject();

        return r;

    }

    @Override
    public void write(JsonWriter out, Price2 value) throws IOException {

        if (null == value) {
            out.nullValue();
            return;
        }

        // All three keys are always written, with JSON null for unset fields, in this fixed order.
        out.beginObject();
        out.name("text");
        if (null == value.text) out.nullValue();
        else textAdapter.write(out, value.text);
        out.name("prefixLink");
        if (null == value.prefixLink) out.nullValue();
        else linkListAdapter.write(out, value.prefixLink);
        out.name("suffixLink");
        if (null == value.suffixLink) out.nullValue();
        else linkListAdapter.write(out, value.suffixLink);
        out.endObject();

    }
}

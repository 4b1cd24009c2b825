/*
 * Converts NpsPolicyInfo to and from a JSON object whose "policyInfo" key holds an array. A list
 * adapter built in the constructor passes each element to the Gson adapter for
 * ValueWrapper<PriceDisplay>. The key is mandatory: read throws IOException after the object if
 * the field is still null, and write throws before emitting a value for it.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import app.catalog.PriceDisplay;
import screen.NpsPolicyInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import adapters.CommonAdapters;

import java.io.IOException;
import java.util.List;

public final class PolicyInfoTypeAdapter extends TypeAdapter<NpsPolicyInfo> {
    private final TypeAdapter<ValueWrapper<PriceDisplay>> policyInfoAdapter;
    private final TypeAdapter<List<ValueWrapper<PriceDisplay>>> policyInfoListAdapter;

    static {
        TypeToken.get(NpsPolicyInfo.class);
    }

    public PolicyInfoTypeAdapter(Gson gson) {
        TypeToken policyInfoToken = TypeToken.getParameterized(ValueWrapper.class, PriceDisplay.class);

        this.policyInfoAdapter = gson.getAdapter(policyInfoToken);
        this.policyInfoListAdapter = new CommonAdapters.ListAdapter<>(this.policyInfoAdapter, new CommonAdapters.ArrayListFactory<>());

    }

    @Override
    public NpsPolicyInfo read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        NpsPolicyInfo npsPolicyInfo = new NpsPolicyInfo();
        while (in.hasNext()) {
            final String name = in.nextName();

            switch (name) {
                case "policyInfo":
                    npsPolicyInfo.policyInfo = this.policyInfoListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The check runs only after endObject, so the key may appear anywhere among the others.
        // For {"other":1}, the loop skips "other" and, if a new NpsPolicyInfo starts with a null
        // field, this throws.
        if (npsPolicyInfo.policyInfo == null) {
            throw new IOException("policyInfo cannot be null");
        }
        return npsPolicyInfo;
    }

    @Override
    public void write(JsonWriter out, NpsPolicyInfo npsPolicyInfo) throws IOException {
        if (null == npsPolicyInfo) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("policyInfo");

        // The object and the "policyInfo" name are already written when this throws, so the writer
        // is left holding an unclosed object.
        if (null == npsPolicyInfo.policyInfo) {
            throw new IOException("policyInfo cannot be null");
        } else {
            this.policyInfoListAdapter.write(out, (npsPolicyInfo).policyInfo);
        }

        out.endObject();
    }
}

/*
 * Reads and writes ClaimInfo as a JSON object with three members. "claimed" is a boolean,
 * "claimButton" is a ValueWrapper of DetailedRecord, and "claimStatusText" is a
 * ProductContentData. The two nested types are handled by adapters fetched from Gson in the
 * constructor. read fills a fresh instance and skips unknown names; write emits all three keys in
 * a fixed order.
 */
package com.flipkart.rome.datatypes.response.lockin;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import lockin.ClaimInfo;
import app.product.model.ProductContentData;
import app.ui.DetailedRecord;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ClaimAdapter extends TypeAdapter<ClaimInfo> {

    /**
     * Public token for ClaimInfo that other code can pass to Gson.getAdapter to get the adapter
     * for this type.
     */
    public static final TypeToken<ClaimInfo> TYPE_TOKEN = TypeToken.get(ClaimInfo.class);
    private final TypeAdapter<ValueWrapper<DetailedRecord>> claimButtonAdapter;
    private final TypeAdapter<ProductContentData> claimStatusTextAdapter;

    /**
     * getParameterized returns a wildcard-typed token, so getAdapter's result has to be cast to
     * the generic ValueWrapper<DetailedRecord> type. That is why the unchecked warning is
     * suppressed here. The status text adapter comes from ProductGroupAdapter's token, which is
     * typed for ProductContentData.
     */
    @SuppressWarnings("unchecked")
    public ClaimAdapter(Gson context) {
        claimButtonAdapter = (TypeAdapter<ValueWrapper<DetailedRecord>>) context.getAdapter(TypeToken.getParameterized(ValueWrapper.class, DetailedRecord.class));
        claimStatusTextAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
    }

    /**
     * Gives null for a JSON null or for any non-object value; the non-object value is consumed by
     * skipValue.
     */
    @Override
    public ClaimInfo read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ClaimInfo claimInfo = new ClaimInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "claimed": {
                    // Passes the field's current value from the fresh instance along with the
                    // reader to the shared boolean helper, which produces the value stored back
                    // into claimed.
                    claimInfo.claimed = CommonAdapters.BooleanAdapter.read(in, claimInfo.claimed);
                    break;
                }
                case "claimButton": {
                    claimInfo.claimButton = claimButtonAdapter.read(in);
                    break;
                }
                case "claimStatusText": {
                    claimInfo.claimStatusText = claimStatusTextAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return claimInfo;
    }

    /**
     * Writes claimed, claimButton and claimStatusText in that order. The two object fields become
     * JSON nulls when they are null.
     */
    @Override
    public void write(JsonWriter out, ClaimInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("claimed");
        // Written straight through value() with no null branch, unlike the two object-valued
        // fields that follow.
        out.value(value.claimed);
        out.name("claimButton");
        ValueWrapper<DetailedRecord> claimButton = value.claimButton;
        if (claimButton != null) {
            claimButtonAdapter.write(out, claimButton);
        } else {
            out.nullValue();
        }
        out.name("claimStatusText");
        ProductContentData claimStatusText = value.claimStatusText;
        if (claimStatusText != null) {
            claimStatusTextAdapter.write(out, claimStatusText);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}

/*
 * Converts an ItemBundle to and from a JSON object with two keys: "otpIdentifierInfo", a list of
 * OtpIdentifierInfo stored in entries, and "toastMessage", a CalloutData stored in meta. The
 * element and callout adapters come from the Gson instance given to the constructor, so they
 * resolve through whatever factories that instance has registered. The list adapter wraps the
 * element adapter. Reading tolerates missing, extra or repeated keys, and writing always emits
 * both keys.
 */
package com.flipkart.rome.datatypes.response.user.otp.common.v8;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import otp.OtpIdentifierInfo;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.ui.CalloutData;
import app.bundle2.ItemBundle;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.user.otp.common.OtpValidationResponseAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * This is the typeadapter for the {@link ItemBundle}.
 */
public final class OtpResponseTypeAdapter extends TypeAdapter<ItemBundle> {

    static {
        TypeToken.get(ItemBundle.class);
    }

    private final TypeAdapter<OtpIdentifierInfo> identifierInfoAdapter;
    private final TypeAdapter<List<OtpIdentifierInfo>> identifierListAdapter;
    private final TypeAdapter<CalloutData> toastAdapter;

    public OtpResponseTypeAdapter(Gson context) {
        this.identifierInfoAdapter = context.getAdapter(OtpValidationResponseAdapter.typeToken);
        // Must run after identifierInfoAdapter is set, because the list adapter hands each element
        // to it.
        this.identifierListAdapter = new CommonAdapters.ListAdapter<>(identifierInfoAdapter, new CommonAdapters.ArrayListFactory<OtpIdentifierInfo>());
        this.toastAdapter = context.getAdapter(TextTypeAdapter.typeToken);
    }

    @Override
    public ItemBundle read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // A value that is neither null nor an object, such as a string or array, is consumed whole
        // and read as null, so the reader stays positioned after it instead of failing.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ItemBundle instance = new ItemBundle();
        while (in.hasNext()) {
            String tempName = in.nextName();
            // A key that appears twice overwrites the earlier value. A key that is absent leaves
            // its field as a new ItemBundle has it.
            switch (tempName) {
                case "otpIdentifierInfo":
                    instance.entries = identifierListAdapter.read(in);
                    break;
                case "toastMessage":
                    instance.meta = toastAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    continue;
            }
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ItemBundle data) throws IOException {
        if (null == data) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Both keys are always written, with JSON null for an unset field, so a bundle with
        // neither field set becomes {"otpIdentifierInfo":null,"toastMessage":null}.
        out.name("otpIdentifierInfo");
        List<OtpIdentifierInfo> listOfIdentifierInfo = data.entries;
        if (listOfIdentifierInfo != null) {
            identifierListAdapter.write(out, listOfIdentifierInfo);
        } else {
            out.nullValue();
        }

        out.name("toastMessage");
        CalloutData calloutData = data.meta;
        if (calloutData != null) {
            toastAdapter.write(out, calloutData);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

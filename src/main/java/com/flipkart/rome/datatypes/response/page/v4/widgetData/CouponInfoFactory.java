/*
 * Converts between JSON and CouponInfo while dropping all content. An object is drained entry by
 * entry and becomes a new instance, JSON null or any other value becomes null, and write outputs
 * null or {}.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import widgetdata.CouponInfo;

import java.io.IOException;

/**
 * Reads and writes CouponInfo as a JSON object with no fields. Every key in the input is ignored.
 */
public final class CouponInfoFactory extends TypeAdapter<CouponInfo> {

    public static final TypeToken<CouponInfo> TYPE_TOKEN = TypeToken.get(CouponInfo.class);

    public CouponInfoFactory(Gson context) {
    }

    @Override
    public CouponInfo read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            // A value of the wrong shape is skipped whole, so read returns null without throwing.
            in.skipValue();
            return null;
        }
        in.beginObject();
        CouponInfo out = new CouponInfo();
        while (in.hasNext()) {
            // The name has to be consumed before its value can be skipped; nested values are
            // dropped with it.
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, CouponInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}

/*
 * Converts Padding, a set of four integer margins, to and from JSON. read fills a new Padding from
 * the marginTop, marginBottom, marginRight and marginLeft keys through
 * CommonAdapters.IntegerAdapter and skips any other key; write emits all four, with null where a
 * margin is unset.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.Padding;
import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class MarginValueAdapter extends TypeAdapter<Padding> {

    public static final TypeToken<Padding> marginTypeToken = TypeToken.get(Padding.class);

    /**
     * The Gson argument is not used; Padding has no nested values that would need adapters from
     * it.
     */
    public MarginValueAdapter(Gson context) {
    }


    /**
     * Unlike the other adapters in this package, nothing is required: {} yields a Padding with
     * every margin left as constructed, and a non-object token such as 5 is skipped and gives
     * null.
     */
    @Override
    public Padding read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Padding instance = new Padding();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "marginTop":
                    instance.marginTop = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "marginBottom":
                    instance.marginBottom = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "marginRight":
                    instance.marginRight = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "marginLeft":
                    instance.marginLeft = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return instance;
    }

    /**
     * Keys are written in the order left, right, top, bottom. Example: a Padding with only
     * marginTop set writes marginLeft, marginRight and marginBottom as null around it, when the
     * writer serializes nulls.
     */
    @Override
    public void write(JsonWriter writer, Padding instance) throws IOException {
        if (null == instance) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("marginLeft");
        if (null != instance.marginLeft) {
            CommonAdapters.IntegerAdapter.write(writer, instance.marginLeft);
        } else {
            writer.nullValue();
        }
        writer.name("marginRight");
        if (null != instance.marginRight) {
            CommonAdapters.IntegerAdapter.write(writer, instance.marginRight);
        } else {
            writer.nullValue();
        }
        writer.name("marginTop");
        if (null != instance.marginTop) {
            CommonAdapters.IntegerAdapter.write(writer, instance.marginTop);
        } else {
            writer.nullValue();
        }
        writer.name("marginBottom");
        if (null != instance.marginBottom) {
            CommonAdapters.IntegerAdapter.write(writer, instance.marginBottom);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

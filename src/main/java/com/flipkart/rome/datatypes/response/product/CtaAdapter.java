/*
 * Converts a StatusInfo to and from a JSON object with the keys "type", "ctaDisplayName" and
 * "ctaAvailable". read walks the object's members once, fills a new bean, skips unknown keys, and
 * rejects the result if type is still null. write emits the three keys in a fixed order and
 * rejects a null type the same way.
 */
package com.flipkart.rome.datatypes.response.product;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.dto2.StatusInfo;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class CtaAdapter extends TypeAdapter<StatusInfo> {
    
    /**
     * Token for StatusInfo, exposed for lookups through Gson's getAdapter in the same way other
     * adapters here use PriceAdapter.TYPE_TOKEN.
     */
    public static final TypeToken<StatusInfo> TYPE_TOKEN = TypeToken.get(StatusInfo.class);
    
    public CtaAdapter(Gson context) {
    }
    
    @Override
    public StatusInfo read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // Any non-object token, such as a string, number or array, is skipped whole and read as
        // null instead of failing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        StatusInfo bean = new StatusInfo();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    bean.type = TypeAdapters.STRING.read(reader);
                    break;
                case "ctaDisplayName":
                    // The JSON key ctaDisplayName is stored in the name field, and ctaAvailable is
                    // stored in active.
                    bean.name = TypeAdapters.STRING.read(reader);
                    break;
                case "ctaAvailable":
                    // The field's current value is passed along with the reader; a repeated key
                    // simply overwrites the earlier result.
                    bean.active = CommonAdapters.BooleanAdapter.read(reader, bean.active);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object is consumed before failing:
        // {"ctaDisplayName":"Buy"} reads fully and then throws.
        if (bean.type == null) {
            throw new IOException("type cannot be null");
        }
        return bean;
    }
    
    @Override
    public void write(JsonWriter writer, StatusInfo bean) throws IOException {
        if (bean == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (bean.type != null) {
            TypeAdapters.STRING.write(writer, bean.type);
        } else {
            // Thrown after the "type" key name has already been written, so the writer is left
            // holding an unfinished object.
            throw new IOException("type cannot be null");
        }
        writer.name("ctaAvailable");
        writer.value(bean.active);
        writer.name("ctaDisplayName");
        if (bean.name != null) {
            TypeAdapters.STRING.write(writer, bean.name);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
    
}

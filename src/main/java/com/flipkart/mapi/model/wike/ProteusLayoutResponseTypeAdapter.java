/*
 * Converts ProteusLayoutResponse to and from a JSON object with the keys "layoutId",
 * "proteusLayout" and "value". The "value" key fills proteusLayoutString, matching that field's
 * SerializedName. The layout object goes through CommonAdapters.JSON_OBJECT and the two strings
 * through Gson's string adapter. Reading returns null for a JSON null or any non-object value and
 * skips unrecognised keys, while writing emits all three keys in a fixed order.
 */
package com.flipkart.mapi.model.wike;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProteusLayoutResponseTypeAdapter extends TypeAdapter<ProteusLayoutResponse> {
    static {
        TypeToken.get(ProteusLayoutResponse.class);
    }

    /**
     * Needs no nested adapters from Gson, so the instance is not kept.
     */
    public ProteusLayoutResponseTypeAdapter(Gson context) {

    }

    @Override
    public ProteusLayoutResponse read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProteusLayoutResponse result = new ProteusLayoutResponse();
        String name;
        while (reader.hasNext()) {
            name = reader.nextName();
            switch (name) {
                case "layoutId":
                    result.layoutId = TypeAdapters.STRING.read(reader);
                    break;
                // The parsed object and the raw "value" string are read independently; nothing
                // here derives one from the other, so a payload carrying only "value" leaves
                // proteusLayout null.
                case "proteusLayout":
                    result.proteusLayout = CommonAdapters.JSON_OBJECT.read(reader);
                    break;
                case "value":
                    result.proteusLayoutString = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProteusLayoutResponse value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("layoutId");
        if (value.layoutId != null) {
            TypeAdapters.STRING.write(writer, value.layoutId);
        } else {
            writer.nullValue();
        }
        writer.name("proteusLayout");
        if (value.proteusLayout != null) {
            CommonAdapters.JSON_OBJECT.write(writer, value.proteusLayout);
        } else {
            writer.nullValue();
        }
        // Written under "value" rather than the field name, so output read back by this adapter
        // lands in proteusLayoutString again.
        writer.name("value");
        if (value.proteusLayoutString != null) {
            TypeAdapters.STRING.write(writer, value.proteusLayoutString);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

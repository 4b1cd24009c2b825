/*
 * Reads and writes WrapperData as an object with one handled key, "omnitureInfo", whose value is
 * handed to the adapter Gson resolves from OmnitureInfoTypeAdapter2's token. No field is required.
 * So {} reads as a WrapperData whose wrapped field stays null, and writing that object gives
 * {"omnitureInfo":null}.
 */
package com.flipkart.rome.datatypes.response.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.FlagMap;
import app.cart.model.WrapperData;

import java.io.IOException;

public final class OmnitureInfoTypeAdapter extends TypeAdapter<WrapperData> {
    /**
     * Public token so that other adapters can ask the Gson context for this WrapperData adapter.
     */
    public static final TypeToken<WrapperData> typeToken = TypeToken.get(WrapperData.class);

    private final TypeAdapter<FlagMap> omnitureInfoAdapter;

    static {
        // The token is built when the class loads but not kept
        TypeToken.get(WrapperData.class);
    }

    public OmnitureInfoTypeAdapter(Gson context) {

        // The nested adapter is resolved once here, and read and write both reuse it.
        omnitureInfoAdapter = context.getAdapter(OmnitureInfoTypeAdapter2.typeToken);

    }

    @Override
    public WrapperData read(JsonReader inputReader) throws IOException {
        // JSON null gives null, and an object is parsed. Any other token is skipped and returns
        // null.
        JsonToken next_token = inputReader.peek();
        if (JsonToken.NULL == next_token) {
            inputReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT == next_token) {
            inputReader.beginObject();
            WrapperData v = new WrapperData();
            while (inputReader.hasNext()) {
                String field_name = inputReader.nextName();
                switch (field_name) {
                    case "omnitureInfo": {
                        v.wrapped = omnitureInfoAdapter.read(inputReader);
                    }
                    break;
                    default: {
                        // Any key other than "omnitureInfo" is skipped along with its value.
                        inputReader.skipValue();
                    }
                    break;
                }
            }
            inputReader.endObject();
            return v;
        } else {
            inputReader.skipValue();
            return null;
        }
    }


    @Override
    public void write(JsonWriter writer, WrapperData value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("omnitureInfo");
            if (value.wrapped != null) {
                omnitureInfoAdapter.write(writer, value.wrapped);
            } else {
                writer.nullValue();
            }
            writer.endObject();
        }
    }

}

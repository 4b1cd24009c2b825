/*
 * Converts ItemResponse objects to and from a JSON object with a required "component" key, stored
 * in payload, and an optional "metaData" key, stored in extras. component is passed to the adapter
 * the Gson context supplies for ValueWrapper of SubTitleValue. metaData uses a MapAdapter over the
 * context's Object adapter. StagFactory returns this adapter for ItemResponse.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.widget;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import values.SubTitleValue;
import wrapper.ValueWrapper;

import app.model.response.ItemResponse;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class SubTitleWidgetAdapter extends TypeAdapter<ItemResponse> {
    public static final TypeToken<ItemResponse> TYPE_TOKEN = TypeToken.get(ItemResponse.class);
    private final TypeAdapter<ValueWrapper<SubTitleValue>> componentAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> metaDataAdapter;
    @SuppressWarnings("unchecked")
    public SubTitleWidgetAdapter(Gson context) {
        // The cast is unchecked because getParameterized returns a wildcard token. Resolving the
        // adapter here means any failure to find it surfaces at construction.
        componentAdapter = (TypeAdapter<ValueWrapper<SubTitleValue>>) context.getAdapter(TypeToken.getParameterized(ValueWrapper.class, SubTitleValue.class));
        objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        metaDataAdapter = new MapAdapter<>(TypeAdapters.STRING, objectAdapter, new MapConstructor<>());
    }
    @Override
    public ItemResponse read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if(JsonToken.NULL == peek){
            in.nextNull();
            return null;
        }
        // A non-object input is skipped and read as null, the same result as a JSON null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ItemResponse instance = new ItemResponse();
        while(in.hasNext()){
            String _name = in.nextName();
            switch(_name){
                // The JSON key "component" fills payload and "metaData" fills extras, so the key
                // names and the field names do not match.
                case "component":
                    {
                        instance.payload = componentAdapter.read(in);
                    }
                    break;
                case "metaData":
                    {
                        instance.extras = metaDataAdapter.read(in);
                    }
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The required check comes after endObject, so {"metaData":{}} is fully read and then
        // rejected for lacking component.
        if (instance.payload == null) {
            throw new IOException("component cannot be null");
        }
        return instance;
    }
    @Override
    public void write(JsonWriter out, ItemResponse instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The name is emitted before the null check, so a null payload throws with the object left
        // open in the writer.
        out.name("component");
        ValueWrapper<SubTitleValue> itemResponseComponent = instance.payload;
        if (itemResponseComponent == null) {
            throw new IOException("component cannot be null");
        }
        componentAdapter.write(out, itemResponseComponent);
        out.name("metaData");
        Map<String, Object> itemResponseMetaData = instance.extras;
        // A null extras is written as a null value under "metaData", subject to the writer's
        // serializeNulls setting.
        if (itemResponseMetaData != null) {
            metaDataAdapter.write(out, itemResponseMetaData);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

/*
 * Converts DataResponse objects to and from a JSON object with two keys: "component", held in the
 * payload field, and "metaData", held in extras. The component is handed to whatever adapter the
 * Gson context supplies for ValueWrapper of SubTitledContentValue. metaData goes to a MapAdapter
 * over the context's Object adapter. component is required in both directions and metaData is
 * optional. StagFactory creates this adapter when Gson asks for DataResponse.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.widget;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import values.SubTitledContentValue;
import wrapper.ValueWrapper;

import app.model.response.DataResponse;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class ContainerWidgetAdapter extends TypeAdapter<DataResponse> {
    public static final TypeToken<DataResponse> TYPE_TOKEN = TypeToken.get(DataResponse.class);
    private final TypeAdapter<ValueWrapper<SubTitledContentValue>> componentAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> metaDataAdapter;
    @SuppressWarnings("unchecked")
    public ContainerWidgetAdapter(Gson context) {
        // getParameterized yields a wildcard token, so the result needs an unchecked cast. The
        // lookup runs in the constructor, so any failure to find that adapter shows up when this
        // adapter is created.
        componentAdapter = (TypeAdapter<ValueWrapper<SubTitledContentValue>>) context.getAdapter(TypeToken.getParameterized(ValueWrapper.class, SubTitledContentValue.class));
        objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        metaDataAdapter = new MapAdapter<>(TypeAdapters.STRING, objectAdapter, new MapConstructor<>());
    }
    @Override
    public DataResponse read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if(JsonToken.NULL == peek){
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and read as null instead of raising an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        DataResponse instance = new DataResponse();
        while(in.hasNext()){
            String _name = in.nextName();
            switch(_name){
                // The JSON key names differ from the field names: "component" fills payload and
                // "metaData" fills extras.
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
        // A missing or null component fails only after the whole object has been read, whereas a
        // missing metaData just leaves extras null.
        if (instance.payload == null) {
            throw new IOException("component cannot be null");
        }
        return instance;
    }
    @Override
    public void write(JsonWriter out, DataResponse instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The name is written before the check, so a null payload throws with a pending name in
        // the writer.
        out.name("component");
        ValueWrapper<SubTitledContentValue> dataResponseComponent = instance.payload;
        if (dataResponseComponent == null) {
            throw new IOException("component cannot be null");
        }
        componentAdapter.write(out, dataResponseComponent);
        out.name("metaData");
        Map<String, Object> dataResponseMetaData = instance.extras;
        // A null extras is written as a null value under "metaData", subject to the writer's
        // serializeNulls setting.
        if (dataResponseMetaData != null) {
            metaDataAdapter.write(out, dataResponseMetaData);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

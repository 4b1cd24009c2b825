/*
 * Converts ListResponse objects to and from a JSON object whose "component" key holds the payload
 * and whose "metaData" key holds extras. The payload is delegated to the adapter that the Gson
 * context returns for ValueWrapper of StoreValue, so the required store fields are enforced there,
 * not here. metaData uses a MapAdapter over the context's Object adapter. Only component is
 * required, and StagFactory builds this adapter for ListResponse.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.widget;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import values.StoreValue;
import wrapper.ValueWrapper;

import app.model.response.ListResponse;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class FilterWidgetAdapter extends TypeAdapter<ListResponse> {
    public static final TypeToken<ListResponse> TYPE_TOKEN = TypeToken.get(ListResponse.class);
    private final TypeAdapter<ValueWrapper<StoreValue>> componentAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> metaDataAdapter;
    @SuppressWarnings("unchecked")
    public FilterWidgetAdapter(Gson context) {
        // An unchecked cast is needed because getParameterized returns a wildcard token. The
        // lookup happens once, at construction.
        componentAdapter = (TypeAdapter<ValueWrapper<StoreValue>>) context.getAdapter(TypeToken.getParameterized(ValueWrapper.class, StoreValue.class));
        objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        metaDataAdapter = new MapAdapter<>(TypeAdapters.STRING, objectAdapter, new MapConstructor<>());
    }
    @Override
    public ListResponse read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if(JsonToken.NULL == peek){
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            // Values that are not objects are skipped and yield null rather than an exception.
            in.skipValue();
            return null;
        }
        in.beginObject();
        ListResponse instance = new ListResponse();
        while(in.hasNext()){
            String _name = in.nextName();
            switch(_name){
                // The key "component" maps to the field payload and "metaData" to extras; any
                // other key is skipped.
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
        // The check follows endObject, so the whole object is consumed before a missing or null
        // component is reported.
        if (instance.payload == null) {
            throw new IOException("component cannot be null");
        }
        return instance;
    }
    @Override
    public void write(JsonWriter out, ListResponse instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // "component" is named before the null check, so an exception here leaves a pending name
        // in the writer.
        out.name("component");
        ValueWrapper<StoreValue> listResponseComponent = instance.payload;
        if (listResponseComponent == null) {
            throw new IOException("component cannot be null");
        }
        componentAdapter.write(out, listResponseComponent);
        out.name("metaData");
        Map<String, Object> listResponseMetaData = instance.extras;
        // An absent extras becomes an explicit null under "metaData", which the writer may drop
        // depending on serializeNulls.
        if (listResponseMetaData != null) {
            metaDataAdapter.write(out, listResponseMetaData);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

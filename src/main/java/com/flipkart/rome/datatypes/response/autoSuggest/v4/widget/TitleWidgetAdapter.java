/*
 * Converts DetailResponse objects to and from a JSON object whose required "component" key fills
 * payload and whose optional "metaData" key fills extras. component is delegated to the Gson
 * context's adapter for ValueWrapper of BasicValue, and metaData to a MapAdapter over the
 * context's Object adapter. Unknown keys are skipped on read, and write emits component before
 * metaData. StagFactory returns this adapter for DetailResponse.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.widget;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import values.BasicValue;
import wrapper.ValueWrapper;

import app.model.response.DetailResponse;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class TitleWidgetAdapter extends TypeAdapter<DetailResponse> {
    public static final TypeToken<DetailResponse> TYPE_TOKEN = TypeToken.get(DetailResponse.class);
    private final TypeAdapter<ValueWrapper<BasicValue>> componentAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> metaDataAdapter;
    @SuppressWarnings("unchecked")
    public TitleWidgetAdapter(Gson context) {
        // getParameterized gives a wildcard token, hence the unchecked cast. The adapter is looked
        // up once, when this adapter is constructed.
        componentAdapter = (TypeAdapter<ValueWrapper<BasicValue>>) context.getAdapter(TypeToken.getParameterized(ValueWrapper.class, BasicValue.class));
        objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        metaDataAdapter = new MapAdapter<>(TypeAdapters.STRING, objectAdapter, new MapConstructor<>());
    }
    @Override
    public DetailResponse read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if(JsonToken.NULL == peek){
            in.nextNull();
            return null;
        }
        // Anything other than an object or a null is skipped and returned as null instead of
        // failing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        DetailResponse instance = new DetailResponse();
        while(in.hasNext()){
            String _name = in.nextName();
            switch(_name){
                // "component" maps to payload and "metaData" maps to extras; a repeated key keeps
                // its last value.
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
        // A missing component is reported only after the object has been consumed, while a missing
        // metaData leaves extras null without error.
        if (instance.payload == null) {
            throw new IOException("component cannot be null");
        }
        return instance;
    }
    @Override
    public void write(JsonWriter out, DetailResponse instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // component is named before it is checked, so the exception leaves a pending name in the
        // writer.
        out.name("component");
        ValueWrapper<BasicValue> detailResponseComponent = instance.payload;
        if (detailResponseComponent == null) {
            throw new IOException("component cannot be null");
        }
        componentAdapter.write(out, detailResponseComponent);
        out.name("metaData");
        Map<String, Object> detailResponseMetaData = instance.extras;
        // A null extras is still written as an explicit null under "metaData", which the writer
        // may drop depending on serializeNulls.
        if (detailResponseMetaData != null) {
            metaDataAdapter.write(out, detailResponseMetaData);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

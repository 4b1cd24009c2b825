/*
 * Converts TabData to and from a JSON object with the keys type and tabType. The tabType value
 * goes through the adapter that Gson returns for CallOutTypeAdapter.typeToken, which the
 * constructor fetches once. The type field is required in both directions, while tabType may be
 * null or absent.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TabDataTypeAdapter extends TypeAdapter<TabData> {
    public static final TypeToken<TabData> typeToken = TypeToken.get(TabData.class);
    private final TypeAdapter<CallOutType> callOutTypeAdapter;
    public TabDataTypeAdapter(Gson gson) {
        // The adapter is fetched once and reused, so every tabType value this instance writes or
        // reads passes through it.
        callOutTypeAdapter = gson.getAdapter(CallOutTypeAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, TabData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = value.type;
        if(type != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("tabType");
        CallOutType callOutType = value.callOutType;
        if(callOutType != null) {
            callOutTypeAdapter.write(out, callOutType);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public TabData read(JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken jsonToken = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TabData retVal = new TabData();
        while(in.hasNext()) {
            String name = in.nextName();
            switch (name){
                case "type":
                    retVal.type = TypeAdapters.STRING.read(in);
                    break;
                case "tabType":
                    // When this token resolves to CallOutTypeAdapter, an unrecognized tabType
                    // string reads as null, which leaves callOutType null while the object still
                    // passes the type check.
                    retVal.callOutType = callOutTypeAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // For example, {"tabType":"COD"} is read completely and then rejected here because type
        // never appeared.
        if(retVal.type == null) {
            throw new IOException("type cannot be null");
        }

        return retVal;
    }
}

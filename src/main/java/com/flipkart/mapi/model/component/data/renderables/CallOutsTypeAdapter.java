/*
 * Converts CallOutsData to and from a JSON object with a required "type" string and a "callOuts"
 * string array. write emits the two keys in a fixed order, and read walks the object's keys in
 * whatever order they arrive and fills a fresh instance. The list adapter is built once in the
 * constructor and shared by both directions; the Gson argument is not used.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class CallOutsTypeAdapter extends TypeAdapter<CallOutsData> {

    /**
     * Built from Gson's string adapter and an ArrayList factory, and typed to ArrayList<String> to
     * match the callOuts field.
     */
    private final TypeAdapter<ArrayList<String>> callOutsAdapter;

    static {
        TypeToken.get(CallOutsData.class);
    }

    public CallOutsTypeAdapter(Gson gson) {
        callOutsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter jsonWriter, CallOutsData callOutsData) throws IOException {
        if (callOutsData == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        // type is inherited from BaseModel. By the time a null is detected, the opening brace and
        // the "type" name have already been emitted, so the writer is left inside an unfinished
        // object.
        String type = callOutsData.type;
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, type);
        jsonWriter.name("callOuts");
        ArrayList<String> callOuts = callOutsData.callOuts;
        if (callOuts != null) {
            callOutsAdapter.write(jsonWriter, callOuts);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }

    @Override
    public CallOutsData read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        }else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            CallOutsData callOutsData = new CallOutsData();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // Keys may arrive in any order, and a repeated key overwrites the earlier value.
                // Unknown keys are skipped whole.
                if (nextName.equals("callOuts")) {
                    callOutsData.callOuts = callOutsAdapter.read(jsonReader);
                } else if (nextName.equals("type")) {
                    callOutsData.type = TypeAdapters.STRING.read(jsonReader);
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The type check runs only after the whole object is consumed, so {"callOuts":["a"]}
            // fails here with the reader already past its closing brace.
            String type = callOutsData.type;
            if (type != null) {
                return callOutsData;
            }
            throw new IOException("type cannot be null");
        }
    }
}

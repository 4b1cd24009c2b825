/*
 * Converts CallOutList to and from a JSON object with a "type" string and a "callOuts" string
 * array. Reading accepts keys in any order, ignores unknown ones and rejects an object without
 * type. Writing emits type first, then callOuts, written as explicit null when absent. The list
 * adapter is built directly, so the constructor needs nothing from the Gson it receives.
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

public final class CallOutListTypeAdapter extends TypeAdapter<CallOutList> {
    /**
     * Reads and writes the callOuts array element by element with Gson's string adapter,
     * collecting the elements into an ArrayList.
     */
    private final TypeAdapter<ArrayList<String>> callOutsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());

    static {
        TypeToken.get(CallOutList.class);
    }

    public CallOutListTypeAdapter(Gson gsonContext) {
    }

    @Override
    public CallOutList read(JsonReader in) throws IOException {
        // A JSON null yields a null bean. Any other non-object value, such as an array or number,
        // is skipped whole and also yields null instead of failing.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            CallOutList bean = new CallOutList();
            while (in.hasNext()) {
                String name = in.nextName();
                // A key that repeats overwrites the earlier value, so the last occurrence wins.
                switch (name) {
                    case "callOuts":
                        bean.callOuts = this.callOutsAdapter.read(in);
                        break;
                    case "type":
                        bean.type = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // Checked only after the whole object is consumed, so a missing or null "type" fails
            // even when callOuts parsed fine.
            if (bean.type == null) {
                throw new IOException("type cannot be null");
            }
            return bean;
        }
    }

    @Override
    public void write(JsonWriter out, CallOutList value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = value.type;
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, type);
        out.name("callOuts");
        ArrayList<String> callOuts = value.callOuts;
        if (callOuts != null) {
            this.callOutsAdapter.write(out, callOuts);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

/*
 * Converts TabCallOut to and from a JSON object holding a required "type" string and a "tabType"
 * value, which is handled by the Gson-supplied CallOutType adapter. Reading returns null for null
 * or non-object input, skips unknown keys and fails if type is missing. Writing emits type first
 * and writes tabType as explicit null when unset.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TabCallOutTypeAdapter extends TypeAdapter<TabCallOut> {
    public static final TypeToken<TabCallOut> typeToken = TypeToken.get(TabCallOut.class);
    private final TypeAdapter<CallOutType> callOutTypeAdapter;

    public TabCallOutTypeAdapter(Gson gsonContext) {
        // Looked up once per adapter instance, so the Gson passed in must already be able to
        // produce an adapter for CallOutTypeAdapter.typeToken.
        this.callOutTypeAdapter = gsonContext.getAdapter(CallOutTypeAdapter.typeToken);
    }

    @Override
    public TabCallOut read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            TabCallOut bean = new TabCallOut();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    // Must match the @SerializedName on the field, because this adapter reads by
                    // key string rather than through the annotation.
                    case "tabType":
                        bean.callOutType = this.callOutTypeAdapter.read(in);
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
            if (bean.type == null) {
                throw new IOException("type cannot be null");
            }
            return bean;
        }
    }

    @Override
    public void write(JsonWriter out, TabCallOut value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = value.type;
        // A null type stops the write with an IOException, the same rule that read enforces.
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, type);
        out.name("tabType");
        CallOutType callOutType = value.callOutType;
        if (callOutType != null) {
            this.callOutTypeAdapter.write(out, callOutType);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

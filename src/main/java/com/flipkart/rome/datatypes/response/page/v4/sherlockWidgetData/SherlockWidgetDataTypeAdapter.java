/*
 * Gson adapter that maps ComponentHolder to a JSON object whose only recognised key, "store",
 * holds the component field. The nested value goes through Gson's adapter for ValueWrapper of
 * BaseModel. The constructor looks that adapter up once and reuses it for every read and write.
 * StagFactory in this package returns this adapter whenever Gson needs a ComponentHolder.
 */
package com.flipkart.rome.datatypes.response.page.v4.sherlockWidgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.model4.BaseModel;
import app.widget.ComponentHolder;
import wrapper.ValueWrapper;

public final class SherlockWidgetDataTypeAdapter extends TypeAdapter<ComponentHolder> {
    private final TypeAdapter<ValueWrapper<BaseModel>> storeAdapter;
    public static final TypeToken<ComponentHolder> typeToken = TypeToken.get(ComponentHolder.class);

    @SuppressWarnings("unchecked")
    public SherlockWidgetDataTypeAdapter(Gson gson) {
        // The parameterized token keeps the BaseModel type argument. Gson therefore resolves an
        // adapter for ValueWrapper<BaseModel>, not for the raw wrapper.
        this.storeAdapter = gson.getAdapter(
            (TypeToken<ValueWrapper<BaseModel>>) TypeToken.getParameterized(ValueWrapper.class, BaseModel.class));
    }

    /**
     * A JSON null returns null; any other value that is not an object is skipped whole and also
     * returns null, so a string or array raises no error.
     */
    public ComponentHolder read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ComponentHolder _instance = new ComponentHolder();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                // If "store" appears twice, the later value replaces the earlier one; all other
                // keys are skipped.
                case "store": {
                    _instance.component = storeAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return _instance;
    }

    public void write(JsonWriter out, ComponentHolder value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("store");
        // The "store" key carries the component field, matching read, so a written object reads
        // back into the same field.
        ValueWrapper<BaseModel> storeSource = value.component;
        if (storeSource != null) {
            storeAdapter.write(out, storeSource);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

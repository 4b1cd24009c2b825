/*
 * Converts WidgetLayoutResponse to and from a JSON object with a string layoutId and a widgets
 * object that maps string keys to WidgetDataRef values. The value adapter is obtained from the
 * Gson passed in, using DataIdTypeAdapter.dataIdType. It is then wrapped in a CommonAdapters map
 * adapter with string keys, and both directions share that map adapter. read skips unknown names
 * and turns a non-object value into null. write emits both names, with JSON null for absent
 * fields.
 */
package com.flipkart.mapi.model.models;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.product.widget.WidgetDataRef;
import app.product.widget.WidgetLayoutResponse;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class WidgetLayoutTypeAdapter extends TypeAdapter<WidgetLayoutResponse> {
    /**
     * Public token for WidgetLayoutResponse, assigned once in the static initializer when the
     * class loads.
     */
    public static final TypeToken<WidgetLayoutResponse> typeToken;

    private final TypeAdapter<WidgetDataRef> valueAdapter;
    private final TypeAdapter<Map<String, WidgetDataRef>> mapAdapter;

    public WidgetLayoutTypeAdapter(Gson context) {
        this.valueAdapter = context.getAdapter(DataIdTypeAdapter.dataIdType);
        // The map adapter reuses valueAdapter for every entry, so each widget reference is read
        // and written the same way as a standalone one.
        this.mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.valueAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public WidgetLayoutResponse read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            WidgetLayoutResponse widgetLayoutResponse = new WidgetLayoutResponse();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "layoutId":
                        widgetLayoutResponse.layoutId = TypeAdapters.STRING.read(in);
                        break;
                    case "widgets":
                        widgetLayoutResponse.widgets = mapAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return widgetLayoutResponse;
        }
        in.skipValue();
        return null;
    }

    @Override
    public void write(JsonWriter out, WidgetLayoutResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("layoutId");
        if (value.layoutId != null) {
            TypeAdapters.STRING.write(out, value.layoutId);
        } else
            out.nullValue();
        out.name("widgets");
        if (value.widgets != null) {
            mapAdapter.write(out, value.widgets);
        } else
            out.nullValue();
        out.endObject();
    }

    static {
        typeToken = TypeToken.get(WidgetLayoutResponse.class);
    }
}

/*
 * Converts a Tracking record to and from a JSON object. The object has four string fields
 * (category, action, label and value), a string-to-string params map and a string-to-object extras
 * map. The constructor fetches six delegate adapters from Gson once. Read routes each key to its
 * adapter, and write emits the six keys in a fixed order.
 */
package com.flipkart.mapi.model.customwidgetitemvalue;

import app.model8.Tracking;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Map;

/**
 * Reads and writes Tracking, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class TrackingTypeAdapter extends TypeAdapter<Tracking> {

    public static final TypeToken<Tracking> typeToken = TypeToken.get(Tracking.class);

    private final TypeAdapter<String> categoryAdapter;
    private final TypeAdapter<String> actionAdapter;
    private final TypeAdapter<String> labelAdapter;
    private final TypeAdapter<String> valueAdapter;
    private final TypeAdapter<Map<String, String>> paramsAdapter;
    private final TypeAdapter<Map<String, Object>> extrasAdapter;

    public TrackingTypeAdapter(Gson gson) {
        categoryAdapter = gson.getAdapter(TypeToken.get(String.class));
        actionAdapter = gson.getAdapter(TypeToken.get(String.class));
        labelAdapter = gson.getAdapter(TypeToken.get(String.class));
        // value is read as a String like the other three fields, so Gson's String adapter turns a
        // JSON number such as 5 into "5".
        valueAdapter = gson.getAdapter(TypeToken.get(String.class));
        // Both maps need anonymous TypeToken subclasses so that Gson keeps their key and value
        // types.
        paramsAdapter = gson.getAdapter(new TypeToken<Map<String, String>>() {});
        // With Map<String, Object>, Gson chooses each value's type at read time. With the stock
        // Object adapter, numbers come back as Double, nested objects as maps and arrays as lists.
        extrasAdapter = gson.getAdapter(new TypeToken<Map<String, Object>>() {});
    }

    @Override
    public Tracking read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Tracking instance = new Tracking();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null under params, for example, is consumed here and leaves params at its default
            // instead of reaching the map adapter.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "category":
                    instance.category = categoryAdapter.read(in);
                    continue;
                case "action":
                    instance.action = actionAdapter.read(in);
                    continue;
                case "label":
                    instance.label = labelAdapter.read(in);
                    continue;
                case "value":
                    instance.value = valueAdapter.read(in);
                    continue;
                case "params":
                    instance.params = paramsAdapter.read(in);
                    continue;
                case "extras":
                    instance.extras = extrasAdapter.read(in);
                    continue;
            }
            // Any key other than the six is skipped with its whole value, so extra server fields
            // do not break parsing.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, Tracking value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Every name is written, in the fixed order category, action, label, value, params,
        // extras, whether or not the field is null.
        out.beginObject();
        out.name("category");
        categoryAdapter.write(out, value.category);
        out.name("action");
        actionAdapter.write(out, value.action);
        out.name("label");
        labelAdapter.write(out, value.label);
        out.name("value");
        valueAdapter.write(out, value.value);
        out.name("params");
        paramsAdapter.write(out, value.params);
        out.name("extras");
        extrasAdapter.write(out, value.extras);
        out.endObject();
    }
}

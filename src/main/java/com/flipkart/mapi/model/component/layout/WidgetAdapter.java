/*
 * Converts a Widget to and from a JSON object that carries a name, a URL and a numeric resolution.
 * The constructor fetches the String and Double delegate adapters from Gson once. Read fills a new
 * Widget key by key, and write emits the three keys in a fixed order.
 */
package com.flipkart.mapi.model.component.layout;

import app.data2.Widget;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes Widget, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class WidgetAdapter extends TypeAdapter<Widget> {

    public static final TypeToken<Widget> TYPE_TOKEN = TypeToken.get(Widget.class);

    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> urlAdapter;
    private final TypeAdapter<Double> resolutionAdapter;

    public WidgetAdapter(Gson gson) {
        nameAdapter = gson.getAdapter(TypeToken.get(String.class));
        urlAdapter = gson.getAdapter(TypeToken.get(String.class));
        // Because resolution goes through Gson's Double adapter, a JSON integer such as 2 is read
        // as 2.0.
        resolutionAdapter = gson.getAdapter(TypeToken.get(Double.class));
    }

    @Override
    public Widget read(JsonReader in) throws IOException {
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
        Widget instance = new Widget();
        while (in.hasNext()) {
            String name = in.nextName();
            // Nulls are consumed before the switch, so {"url":null} leaves the Widget's url at its
            // default.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // A matched key continues the loop at once; only unmatched keys reach the skipValue
            // below.
            switch (name) {
                case "name":
                    instance.name = nameAdapter.read(in);
                    continue;
                case "url":
                    instance.url = urlAdapter.read(in);
                    continue;
                case "resolution":
                    instance.resolution = resolutionAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, Widget value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // All three names are always written, and a null field is passed to its delegate adapter
        // as is.
        out.beginObject();
        out.name("name");
        nameAdapter.write(out, value.name);
        out.name("url");
        urlAdapter.write(out, value.url);
        out.name("resolution");
        resolutionAdapter.write(out, value.resolution);
        out.endObject();
    }
}

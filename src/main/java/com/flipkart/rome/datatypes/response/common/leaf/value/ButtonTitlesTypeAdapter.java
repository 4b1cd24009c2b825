/*
 * Converts ButtonTitles to and from a JSON object with three keys: a notifyButton held in a
 * ValueWrapper and two Text titles. read fills a new instance from whichever of those keys appear,
 * ignoring others and nulls, and write emits all three in a fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.ButtonData;
import app.model4.ButtonTitles;
import app.model4.Text;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import wrapper.ValueWrapper;

/**
 * Reads and writes ButtonTitles, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ButtonTitlesTypeAdapter extends TypeAdapter<ButtonTitles> {

    public static final TypeToken<ButtonTitles> TYPE_TOKEN = TypeToken.get(ButtonTitles.class);

    private final TypeAdapter<ValueWrapper<ButtonData>> notifyButtonAdapter;
    private final TypeAdapter<Text> title1Adapter;
    private final TypeAdapter<Text> title2Adapter;

    public ButtonTitlesTypeAdapter(Gson gson) {
        // The anonymous TypeToken subclass keeps the ButtonData type argument, so Gson resolves an
        // adapter for ValueWrapper<ButtonData> rather than a raw ValueWrapper.
        notifyButtonAdapter = gson.getAdapter(new TypeToken<ValueWrapper<ButtonData>>() {});
        title1Adapter = gson.getAdapter(TypeToken.get(Text.class));
        title2Adapter = gson.getAdapter(TypeToken.get(Text.class));
    }

    @Override
    public ButtonTitles read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object such as "Notify" is skipped and reads as null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ButtonTitles instance = new ButtonTitles();
        while (in.hasNext()) {
            String name = in.nextName();
            // Nulls are consumed and the field is left as constructed, e.g. {"title1":null} yields
            // an instance whose title1 this method never set.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "notifyButton":
                    instance.notifyButton = notifyButtonAdapter.read(in);
                    continue;
                case "title1":
                    instance.title1 = title1Adapter.read(in);
                    continue;
                case "title2":
                    instance.title2 = title2Adapter.read(in);
                    continue;
            }
            // Any other key, e.g. "title3", is skipped with its whole value.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ButtonTitles value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Order is notifyButton, title1, title2, independent of the order read; null fields are
        // passed on to their adapters as null.
        out.beginObject();
        out.name("notifyButton");
        notifyButtonAdapter.write(out, value.notifyButton);
        out.name("title1");
        title1Adapter.write(out, value.title1);
        out.name("title2");
        title2Adapter.write(out, value.title2);
        out.endObject();
    }
}

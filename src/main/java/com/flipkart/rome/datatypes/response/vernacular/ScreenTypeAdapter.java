/*
 * Gson adapter that turns a JSON object into a WidgetScreen and back, handing each of the three
 * fields to an adapter that Gson supplies for that field's type. The constructor resolves those
 * adapters once, and read and write reuse them on every call. A top-level null or any non-object
 * value reads as null. A key absent from the input leaves its field as the WidgetScreen
 * constructor set it.
 */
package com.flipkart.rome.datatypes.response.vernacular;

import app.widget.model.Attachment;
import app.widget.model.WidgetBlock;
import app.widget.model.WidgetLayout;
import app.widget.model.WidgetScreen;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Reads and writes WidgetScreen, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ScreenTypeAdapter extends TypeAdapter<WidgetScreen> {

    public static final TypeToken<WidgetScreen> TYPE_TOKEN = TypeToken.get(WidgetScreen.class);

    private final TypeAdapter<List<ValueWrapper<WidgetLayout>>> screenLayoutsAdapter;
    private final TypeAdapter<Attachment> screenMetaAdapter;
    private final TypeAdapter<List<ValueWrapper<WidgetBlock>>> screenBlocksAdapter;

    public ScreenTypeAdapter(Gson gson) {
        // The anonymous TypeToken subclass keeps the generic element type
        // List<ValueWrapper<WidgetLayout>>, which TypeToken.get on a Class would lose.
        screenLayoutsAdapter = gson.getAdapter(new TypeToken<List<ValueWrapper<WidgetLayout>>>() {});
        screenMetaAdapter = gson.getAdapter(TypeToken.get(Attachment.class));
        screenBlocksAdapter = gson.getAdapter(new TypeToken<List<ValueWrapper<WidgetBlock>>>() {});
    }

    @Override
    public WidgetScreen read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Any other token, for example an array or a string where an object is expected, is
        // consumed whole so the reader stays positioned after it, and the result is null instead
        // of an exception.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        WidgetScreen instance = new WidgetScreen();
        while (in.hasNext()) {
            String name = in.nextName();
            // The null is consumed before the switch, so the field adapters never receive it.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "screenLayouts":
                    instance.screenLayouts = screenLayoutsAdapter.read(in);
                    continue;
                case "screenMeta":
                    instance.screenMeta = screenMetaAdapter.read(in);
                    continue;
                case "screenBlocks":
                    instance.screenBlocks = screenBlocksAdapter.read(in);
                    continue;
            }
            // Reached only for unknown names, since every matched case continues the loop;
            // skipping the whole value keeps a nested object from being misread as keys.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, WidgetScreen value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // All three names are always written; a null field is handed to its adapter, and with
        // Gson's default writer setting (serializeNulls off) the name and null are then dropped
        // from the output.
        out.name("screenLayouts");
        screenLayoutsAdapter.write(out, value.screenLayouts);
        out.name("screenMeta");
        screenMetaAdapter.write(out, value.screenMeta);
        out.name("screenBlocks");
        screenBlocksAdapter.write(out, value.screenBlocks);
        out.endObject();
    }
}

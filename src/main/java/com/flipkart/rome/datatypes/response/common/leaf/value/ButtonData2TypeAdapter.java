/*
 * Converts ButtonData2 to and from a JSON object by handing each of fourteen known keys to a
 * per-field adapter obtained from the Gson instance at construction. read walks the object key by
 * key in whatever order the input uses, assigning into a freshly constructed ButtonData2. write
 * emits all fourteen keys in one fixed order, so a round trip drops unknown keys and normalises
 * key order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.ButtonData2;
import app.model4.Page;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes ButtonData2, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ButtonData2TypeAdapter extends TypeAdapter<ButtonData2> {

    public static final TypeToken<ButtonData2> TYPE_TOKEN = TypeToken.get(ButtonData2.class);

    /**
     * Each field keeps its own adapter reference even where the type repeats; Gson caches adapters
     * per type, so the repeated String and Boolean lookups return shared instances.
     */
    private final TypeAdapter<Page> iconAdapter;
    private final TypeAdapter<String> labelAdapter;
    private final TypeAdapter<String> actionTypeAdapter;
    private final TypeAdapter<Boolean> enabledAdapter;
    private final TypeAdapter<String> deeplinkAdapter;
    private final TypeAdapter<String> urlAdapter;
    private final TypeAdapter<String> colorAdapter;
    private final TypeAdapter<String> actualTitleAdapter;
    private final TypeAdapter<String> subTitleAdapter;
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<String> buttonViewTypeAdapter;
    private final TypeAdapter<Boolean> disabledAdapter;
    private final TypeAdapter<String> disabledTitleAdapter;

    public ButtonData2TypeAdapter(Gson gson) {
        iconAdapter = gson.getAdapter(TypeToken.get(Page.class));
        labelAdapter = gson.getAdapter(TypeToken.get(String.class));
        actionTypeAdapter = gson.getAdapter(TypeToken.get(String.class));
        enabledAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        deeplinkAdapter = gson.getAdapter(TypeToken.get(String.class));
        urlAdapter = gson.getAdapter(TypeToken.get(String.class));
        colorAdapter = gson.getAdapter(TypeToken.get(String.class));
        actualTitleAdapter = gson.getAdapter(TypeToken.get(String.class));
        subTitleAdapter = gson.getAdapter(TypeToken.get(String.class));
        titleAdapter = gson.getAdapter(TypeToken.get(String.class));
        imageAdapter = gson.getAdapter(TypeToken.get(Page.class));
        buttonViewTypeAdapter = gson.getAdapter(TypeToken.get(String.class));
        disabledAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        disabledTitleAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public ButtonData2 read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A top-level JSON null is consumed and returned as null, not as an empty ButtonData2.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Non-object values are skipped whole so the caller's reader moves past them; e.g. "OK"
        // for a button reads as null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ButtonData2 instance = new ButtonData2();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed here and leaves the field at whatever new ButtonData2()
            // set, e.g. {"label":"Buy","label":null} keeps "Buy".
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Key matching is exact and case-sensitive: "Title" or "deepLink" fall through to
            // skipValue. Each case ends with continue so the skipValue below runs only for
            // unmatched keys; a repeated key overwrites the earlier value.
            switch (name) {
                case "icon":
                    // A failure inside a nested adapter such as Page's propagates out of read and
                    // the partly filled instance is discarded.
                    instance.icon = iconAdapter.read(in);
                    continue;
                case "label":
                    instance.label = labelAdapter.read(in);
                    continue;
                case "actionType":
                    instance.actionType = actionTypeAdapter.read(in);
                    continue;
                case "enabled":
                    instance.enabled = enabledAdapter.read(in);
                    continue;
                case "deeplink":
                    instance.deeplink = deeplinkAdapter.read(in);
                    continue;
                case "url":
                    instance.url = urlAdapter.read(in);
                    continue;
                case "color":
                    instance.color = colorAdapter.read(in);
                    continue;
                case "actualTitle":
                    instance.actualTitle = actualTitleAdapter.read(in);
                    continue;
                case "subTitle":
                    instance.subTitle = subTitleAdapter.read(in);
                    continue;
                case "title":
                    instance.title = titleAdapter.read(in);
                    continue;
                case "image":
                    instance.image = imageAdapter.read(in);
                    continue;
                case "buttonViewType":
                    instance.buttonViewType = buttonViewTypeAdapter.read(in);
                    continue;
                case "disabled":
                    instance.disabled = disabledAdapter.read(in);
                    continue;
                case "disabledTitle":
                    instance.disabledTitle = disabledTitleAdapter.read(in);
                    continue;
            }
            // Unrecognised keys land here; skipValue drops nested objects or arrays in full, e.g.
            // "extra":{"a":[1,2]}.
            in.skipValue();
        }
        // endObject needs hasNext to be false, which the loop guarantees, and moves the reader
        // past the closing brace.
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ButtonData2 value) throws IOException {
        // A null ButtonData2 becomes a single JSON null rather than an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys are written in this fixed order regardless of input order, and every key is written
        // even when its field is null; whether it then shows as "key":null or vanishes depends on
        // the field adapter and the writer's serializeNulls setting.
        out.beginObject();
        out.name("icon");
        iconAdapter.write(out, value.icon);
        out.name("label");
        labelAdapter.write(out, value.label);
        out.name("actionType");
        actionTypeAdapter.write(out, value.actionType);
        out.name("enabled");
        enabledAdapter.write(out, value.enabled);
        out.name("deeplink");
        deeplinkAdapter.write(out, value.deeplink);
        out.name("url");
        urlAdapter.write(out, value.url);
        out.name("color");
        colorAdapter.write(out, value.color);
        out.name("actualTitle");
        actualTitleAdapter.write(out, value.actualTitle);
        out.name("subTitle");
        subTitleAdapter.write(out, value.subTitle);
        out.name("title");
        titleAdapter.write(out, value.title);
        out.name("image");
        imageAdapter.write(out, value.image);
        out.name("buttonViewType");
        buttonViewTypeAdapter.write(out, value.buttonViewType);
        out.name("disabled");
        disabledAdapter.write(out, value.disabled);
        out.name("disabledTitle");
        disabledTitleAdapter.write(out, value.disabledTitle);
        out.endObject();
    }
}

/*
 * Converts between PayButton objects and JSON objects for Gson, field by field, with no
 * reflection. The constructor fetches one nested adapter per field from the given Gson. read walks
 * an object's entries and hands each known key's value to the matching adapter. write emits all
 * seven keys in one fixed order through the same adapters. An instance holds only these adapters
 * and keeps no state from one call to the next.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.PayButton;
import app.model4.Text;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes PayButton, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class PayButtonTypeAdapter extends TypeAdapter<PayButton> {

    public static final TypeToken<PayButton> TYPE_TOKEN = TypeToken.get(PayButton.class);

    /**
     * Several of these fields ask for the same type. Gson caches adapters by token, so they may
     * all point at one shared adapter, but each JSON key keeps its own field, so changing one
     * key's type touches only its own line.
     */
    private final TypeAdapter<String> payUrlAdapter;
    private final TypeAdapter<String> payLabelAdapter;
    private final TypeAdapter<Text> primaryAdapter;
    private final TypeAdapter<Text> secondaryAdapter;
    private final TypeAdapter<Text> titleValueAdapter;
    private final TypeAdapter<Text> subTitleValueAdapter;
    private final TypeAdapter<String> buttonBgColorAdapter;

    public PayButtonTypeAdapter(Gson gson) {
        payUrlAdapter = gson.getAdapter(TypeToken.get(String.class));
        payLabelAdapter = gson.getAdapter(TypeToken.get(String.class));
        primaryAdapter = gson.getAdapter(TypeToken.get(Text.class));
        secondaryAdapter = gson.getAdapter(TypeToken.get(Text.class));
        titleValueAdapter = gson.getAdapter(TypeToken.get(Text.class));
        subTitleValueAdapter = gson.getAdapter(TypeToken.get(Text.class));
        buttonBgColorAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public PayButton read(JsonReader in) throws IOException {
        // Peeking first lets a JSON null or a non-object value be consumed whole. This leaves the
        // reader just past it, so the caller can go on parsing the values that follow.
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
        PayButton instance = new PayButton();
        // Example: {"payUrl":"u","x":[1],"payLabel":null} sets payUrl to u, skips x with its
        // array, and consumes the null for payLabel without calling its adapter. Every other field
        // keeps what the PayButton constructor gave it, and a key seen twice keeps the later
        // value.
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "payUrl":
                    instance.payUrl = payUrlAdapter.read(in);
                    // continue, not break, so the skipValue below runs only for names that no case
                    // matched. Reaching it after a case has already read its value would skip past
                    // the next token instead.
                    continue;
                case "payLabel":
                    instance.payLabel = payLabelAdapter.read(in);
                    continue;
                case "primary":
                    instance.primary = primaryAdapter.read(in);
                    continue;
                case "secondary":
                    instance.secondary = secondaryAdapter.read(in);
                    continue;
                case "titleValue":
                    instance.titleValue = titleValueAdapter.read(in);
                    continue;
                case "subTitleValue":
                    instance.subTitleValue = subTitleValueAdapter.read(in);
                    continue;
                case "buttonBgColor":
                    instance.buttonBgColor = buttonBgColorAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        // Consumes the closing brace; without it the enclosing reader would still be positioned
        // inside this object.
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, PayButton value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Every key is written even when its field is null, and the null is passed to the nested
        // adapter. With Gson's built-in String adapter and a JsonWriter that does not serialize
        // nulls, such a key is dropped from the output along with its value.
        out.beginObject();
        out.name("payUrl");
        payUrlAdapter.write(out, value.payUrl);
        out.name("payLabel");
        payLabelAdapter.write(out, value.payLabel);
        out.name("primary");
        primaryAdapter.write(out, value.primary);
        out.name("secondary");
        secondaryAdapter.write(out, value.secondary);
        out.name("titleValue");
        titleValueAdapter.write(out, value.titleValue);
        out.name("subTitleValue");
        subTitleValueAdapter.write(out, value.subTitleValue);
        out.name("buttonBgColor");
        buttonBgColorAdapter.write(out, value.buttonBgColor);
        out.endObject();
    }
}

/*
 * Converts between LabelRecord objects and JSON objects with the keys text, iconImage and state.
 * The constructor fetches the adapters for String, ButtonData and Page from Gson once. read fills
 * a new LabelRecord from the known keys that are present and not null, and write emits the same
 * three keys in that order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import app.listing.LabelRecord;
import app.model4.ButtonData;
import app.model4.Page;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes LabelRecord, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class LabelTypeAdapter extends TypeAdapter<LabelRecord> {

    public static final TypeToken<LabelRecord> TYPE_TOKEN = TypeToken.get(LabelRecord.class);

    private final TypeAdapter<String> textAdapter;
    private final TypeAdapter<ButtonData> iconImageAdapter;
    private final TypeAdapter<Page> stateAdapter;

    public LabelTypeAdapter(Gson gson) {
        textAdapter = gson.getAdapter(TypeToken.get(String.class));
        iconImageAdapter = gson.getAdapter(TypeToken.get(ButtonData.class));
        stateAdapter = gson.getAdapter(TypeToken.get(Page.class));
    }

    @Override
    public LabelRecord read(JsonReader in) throws IOException {
        // A null yields null once it has been consumed. A non-object value is skipped whole and
        // also yields null instead of an exception.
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
        LabelRecord instance = new LabelRecord();
        // Example: {"state":{},"text":"hi"} sets state through the Page adapter and text through
        // the String adapter. A second "text" key later in the object would replace hi.
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "text":
                    instance.text = textAdapter.read(in);
                    continue;
                case "iconImage":
                    instance.iconImage = iconImageAdapter.read(in);
                    continue;
                case "state":
                    instance.state = stateAdapter.read(in);
                    continue;
            }
            // Only names without a case reach this line. It skips their value, including any
            // nested objects and arrays.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, LabelRecord value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Null fields are still given to their adapters, so the output shape depends on those
        // adapters and on the writer.
        out.beginObject();
        out.name("text");
        textAdapter.write(out, value.text);
        out.name("iconImage");
        iconImageAdapter.write(out, value.iconImage);
        out.name("state");
        stateAdapter.write(out, value.state);
        out.endObject();
    }
}

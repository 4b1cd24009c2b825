/*
 * Converts SettingsEntry to and from a JSON object using Gson's streaming API. The constructor
 * asks Gson for one delegate adapter per field. After that, read and write only pass each key's
 * value to its delegate. The key spellings appear once in read and once in write, so a rename must
 * be made in both places or the round trip breaks.
 */
package com.flipkart.rome.datatypes.response.product.productcard;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import data.settings.SettingsEntry;
import icons.Icon;
import java.io.IOException;

/**
 * Reads and writes SettingsEntry, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class SettingsEntryTypeAdapter extends TypeAdapter<SettingsEntry> {

    public static final TypeToken<SettingsEntry> TYPE_TOKEN = TypeToken.get(SettingsEntry.class);

    private final TypeAdapter<Integer> countAdapter;
    private final TypeAdapter<Boolean> visibleAdapter;
    private final TypeAdapter<Boolean> checkedAdapter;
    private final TypeAdapter<Integer> minValueAdapter;
    private final TypeAdapter<Integer> maxValueAdapter;
    private final TypeAdapter<Integer> stepAdapter;
    private final TypeAdapter<Icon> leftIconAdapter;
    private final TypeAdapter<Icon> rightIconAdapter;

    /**
     * Each delegate is looked up here once, not on every call. Any adapter registered on this Gson
     * for Integer, Boolean or Icon is the one these fields use.
     */
    public SettingsEntryTypeAdapter(Gson gson) {
        countAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        visibleAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        checkedAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        minValueAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        maxValueAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        stepAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        leftIconAdapter = gson.getAdapter(TypeToken.get(Icon.class));
        rightIconAdapter = gson.getAdapter(TypeToken.get(Icon.class));
    }

    @Override
    public SettingsEntry read(JsonReader in) throws IOException {
        // A JSON null gives a null SettingsEntry. Any other non-object value, such as a string or
        // an array, is consumed and also gives null, so the reader still ends up past the value.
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
        SettingsEntry instance = new SettingsEntry();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed and the field keeps whatever the SettingsEntry constructor
            // set. For example, {"count":3,"visible":null} sets count to 3 and leaves visible
            // untouched.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // A matched key hands the reader to its delegate. If a key appears twice, the later
            // value wins. Errors thrown by a delegate leave read unfinished and propagate to the
            // caller.
            switch (name) {
                case "count":
                    instance.count = countAdapter.read(in);
                    continue;
                case "visible":
                    instance.visible = visibleAdapter.read(in);
                    continue;
                case "checked":
                    instance.checked = checkedAdapter.read(in);
                    continue;
                case "minValue":
                    instance.minValue = minValueAdapter.read(in);
                    continue;
                case "maxValue":
                    instance.maxValue = maxValueAdapter.read(in);
                    continue;
                case "step":
                    instance.step = stepAdapter.read(in);
                    continue;
                case "leftIcon":
                    instance.leftIcon = leftIconAdapter.read(in);
                    continue;
                case "rightIcon":
                    instance.rightIcon = rightIconAdapter.read(in);
                    continue;
            }
            // Reached only for keys that match no case. Skipping the whole value, nested
            // structures included, leaves the reader on the next name.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, SettingsEntry value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // All eight keys are written in a fixed order even when a field is null. Whether a null
        // field comes out as "key":null or is dropped depends on the writer's serializeNulls
        // setting.
        out.beginObject();
        out.name("count");
        countAdapter.write(out, value.count);
        out.name("visible");
        visibleAdapter.write(out, value.visible);
        out.name("checked");
        checkedAdapter.write(out, value.checked);
        out.name("minValue");
        minValueAdapter.write(out, value.minValue);
        out.name("maxValue");
        maxValueAdapter.write(out, value.maxValue);
        out.name("step");
        stepAdapter.write(out, value.step);
        out.name("leftIcon");
        leftIconAdapter.write(out, value.leftIcon);
        out.name("rightIcon");
        rightIconAdapter.write(out, value.rightIcon);
        out.endObject();
    }
}

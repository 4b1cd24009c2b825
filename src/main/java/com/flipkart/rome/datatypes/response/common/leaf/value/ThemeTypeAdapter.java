/*
 * Converts between Theme objects and JSON objects with six keys: the strings name and value, three
 * booleans, and a nested colors object of type SwatchInfoData. The constructor resolves each
 * nested adapter from the given Gson once. read fills a fresh Theme from whichever of those keys
 * are present and not null, and write emits all six in a fixed order. The JSON shape of colors is
 * set by whatever adapter Gson returns for SwatchInfoData, not by this class.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.SwatchInfoData;
import app.model4.Theme;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes Theme, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ThemeTypeAdapter extends TypeAdapter<Theme> {

    public static final TypeToken<Theme> TYPE_TOKEN = TypeToken.get(Theme.class);

    private final TypeAdapter<String> nameAdapter;
    /**
     * The three flags each get their own adapter field, even though all three request the same
     * Boolean token.
     */
    private final TypeAdapter<Boolean> roundedAdapter;
    private final TypeAdapter<Boolean> darkAdapter;
    private final TypeAdapter<Boolean> lightAdapter;
    private final TypeAdapter<SwatchInfoData> colorsAdapter;
    private final TypeAdapter<String> valueAdapter;

    public ThemeTypeAdapter(Gson gson) {
        nameAdapter = gson.getAdapter(TypeToken.get(String.class));
        roundedAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        darkAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        lightAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        colorsAdapter = gson.getAdapter(TypeToken.get(SwatchInfoData.class));
        valueAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public Theme read(JsonReader in) throws IOException {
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
        Theme instance = new Theme();
        while (in.hasNext()) {
            String name = in.nextName();
            // The null is consumed here, before dispatch, so no nested adapter, the one for colors
            // included, ever receives a JSON null for a field.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "name":
                    instance.name = nameAdapter.read(in);
                    continue;
                case "rounded":
                    instance.rounded = roundedAdapter.read(in);
                    continue;
                case "dark":
                    instance.dark = darkAdapter.read(in);
                    continue;
                case "light":
                    instance.light = lightAdapter.read(in);
                    continue;
                case "colors":
                    instance.colors = colorsAdapter.read(in);
                    continue;
                case "value":
                    instance.value = valueAdapter.read(in);
                    continue;
            }
            // Reached only by names that no case matched; each case branch continues past this
            // line.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, Theme value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The key order below is the output order, whatever order the keys had when read. For
        // example, input {"value":"v","name":"n"} is written back with name first.
        out.beginObject();
        out.name("name");
        nameAdapter.write(out, value.name);
        out.name("rounded");
        roundedAdapter.write(out, value.rounded);
        out.name("dark");
        darkAdapter.write(out, value.dark);
        out.name("light");
        lightAdapter.write(out, value.light);
        out.name("colors");
        colorsAdapter.write(out, value.colors);
        out.name("value");
        valueAdapter.write(out, value.value);
        out.endObject();
    }
}

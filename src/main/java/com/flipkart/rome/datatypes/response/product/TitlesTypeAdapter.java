/*
 * Maps a JSON object to Titles field by field, reading five string keys through adapters taken
 * from the Gson instance at construction, and writes them back in a fixed order. read returns null
 * for JSON null or a non-object, skips unknown keys and leaves a field untouched when its value is
 * null; write emits null for a null model. For example {"title":"A","extra":1,"subtitle":null}
 * gives title "A" with subtitle as the new instance holds it.
 */
package com.flipkart.rome.datatypes.response.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes Titles, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class TitlesTypeAdapter extends TypeAdapter<Titles> {

    public static final TypeToken<Titles> TYPE_TOKEN = TypeToken.get(Titles.class);

    private final TypeAdapter<String> subtitleAdapter;
    private final TypeAdapter<String> coSubtitleAdapter;
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> superTitleAdapter;
    private final TypeAdapter<String> newTitleAdapter;

    public TitlesTypeAdapter(Gson gson) {
        // All five fields are Strings, so each adapter comes from the same String token; they are
        // resolved once here and reused by every read and write.
        subtitleAdapter = gson.getAdapter(TypeToken.get(String.class));
        coSubtitleAdapter = gson.getAdapter(TypeToken.get(String.class));
        titleAdapter = gson.getAdapter(TypeToken.get(String.class));
        superTitleAdapter = gson.getAdapter(TypeToken.get(String.class));
        newTitleAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public Titles read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A wrong-shaped value such as an array is skipped whole and read returns null rather than
        // a partly filled instance.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Titles instance = new Titles();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed without a read, so the matching field keeps whatever the
            // new instance holds.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "subtitle":
                    // Each case reads exactly one value and continues past the skip below, which
                    // would otherwise act on the following entry; a repeated key overwrites the
                    // earlier value.
                    instance.subtitle = subtitleAdapter.read(in);
                    continue;
                case "coSubtitle":
                    instance.coSubtitle = coSubtitleAdapter.read(in);
                    continue;
                case "title":
                    instance.title = titleAdapter.read(in);
                    continue;
                case "superTitle":
                    instance.superTitle = superTitleAdapter.read(in);
                    continue;
                case "newTitle":
                    instance.newTitle = newTitleAdapter.read(in);
                    continue;
            }
            // Reached only for keys outside the five cases, such as "extra" in the example above,
            // and drops their nested content too.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, Titles value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // All five names are written every time in this order; for a null field the String adapter
        // writes null, and whether that pair appears in the output depends on the writer's
        // serializeNulls setting.
        out.name("subtitle");
        subtitleAdapter.write(out, value.subtitle);
        out.name("coSubtitle");
        coSubtitleAdapter.write(out, value.coSubtitle);
        out.name("title");
        titleAdapter.write(out, value.title);
        out.name("superTitle");
        superTitleAdapter.write(out, value.superTitle);
        out.name("newTitle");
        newTitleAdapter.write(out, value.newTitle);
        out.endObject();
    }
}

/*
 * Serializes CollapsedToolbarConfig as a JSON object whose only key is collapsedToolBarScreens,
 * spelled with an uppercase B in both read and write. A list adapter built in the constructor
 * handles the list, using Gson's string adapter and an ArrayList factory. read skips other keys
 * and non-object values, and write emits JSON null for a null list.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * GSON TypeAdapter for {@link CollapsedToolbarConfig}.
 */
public final class CollapsedToolbarConfigAdapter extends TypeAdapter<CollapsedToolbarConfig> {

    public static final TypeToken<CollapsedToolbarConfig> COLLAPSED_TOOLBAR_TYPE =
            TypeToken.get(CollapsedToolbarConfig.class);

    private final TypeAdapter<ArrayList<String>> screensAdapter;

    public CollapsedToolbarConfigAdapter(Gson gson) {
        // Built directly from the string adapter and factory rather than looked up in the given
        // Gson. Any adapters registered there for lists or strings therefore do not apply here.
        screensAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public CollapsedToolbarConfig read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CollapsedToolbarConfig collapsedToolbarConfig = new CollapsedToolbarConfig();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                // The match is case-sensitive. A key spelled collapsedToolbarScreens falls to the
                // default branch and is skipped, which leaves the field null.
                case "collapsedToolBarScreens": {
                    collapsedToolbarConfig.collapsedToolbarScreens =
                            screensAdapter.read(in);
                } break;
                default: {
                    in.skipValue();
                } break;
            }
        }
        in.endObject();
        return collapsedToolbarConfig;
    }

    @Override
    public void write(JsonWriter out, CollapsedToolbarConfig src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("collapsedToolBarScreens");
        ArrayList<String> collapsedToolbarScreens = src.collapsedToolbarScreens;
        if (collapsedToolbarScreens != null) {
            screensAdapter.write(out, collapsedToolbarScreens);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

/*
 * Reads a Page from a JSON object. The object's "scopes" array becomes the page's sections, with
 * each element decoded by the Gson adapter for Section, and every other key is skipped.
 */
package com.flipkart.mapi.client.utils.customadapter;

import adapters.CommonAdapters;
import app.data.model2.Page;
import app.data.model2.Section;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import reporting.Reporter;

import java.io.IOException;
import java.util.List;

class ScopesAdapter extends TypeAdapter<Page> {
    private final Gson gson;
    private final Reporter typeToken;
    /**
     * Built on the first "scopes" key and kept for later pages; CommonAdapters.ArrayListFactory
     * supplies the list it fills.
     */
    private CommonAdapters.ListAdapter scopesAdapter;

    ScopesAdapter(final Gson gson, final Reporter typeToken) {
        this.gson = gson;
        this.typeToken = typeToken;
    }

    @Override
    public Page read(final JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped whole and yields null, which keeps the reader aligned for
        // the caller.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Page baseEntity = new Page();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "scopes":
                    if (scopesAdapter == null) {
                        scopesAdapter = new CommonAdapters.ListAdapter<>(gson.getAdapter(Section.class), new CommonAdapters.ArrayListFactory<>());
                    }
                    // The raw ListAdapter result is cast to List<Section>; if "scopes" repeats,
                    // the later list replaces the earlier one.
                    baseEntity.sections = (List<Section>) scopesAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return baseEntity;
    }

    @Override
    public void write(final JsonWriter out, final Page value) throws IOException {
    }
}

/*
 * Maps a Page to a JSON object whose scopes key holds an array of sections, each converted by the
 * Section adapter Gson supplies for ScopeDetailsTypeAdapter.TYPE_TOKEN. The list adapter is built
 * once in the constructor and reused. Both directions treat the list as required: read fails after
 * the object ends if no list was set, and write fails before emitting it.
 */
package com.flipkart.rome.datatypes.response.ultra.v1;

import app.data.model2.Page;
import app.data.model2.Section;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class ScopesTypeAdapter extends TypeAdapter<Page> {
    private final TypeAdapter<List<Section>> scopesAdapter;
    private final TypeAdapter<Section> scopeDetailsAdapter;

    static {
        // The type token is created at class load but not kept.
        TypeToken.get(Page.class);
    }

    public ScopesTypeAdapter(Gson context) {
        scopeDetailsAdapter = context.getAdapter(ScopeDetailsTypeAdapter.TYPE_TOKEN);
        // CommonAdapters.ListAdapter wraps the element adapter, with an ArrayListFactory passed as
        // its list factory.
        scopesAdapter = new CommonAdapters.ListAdapter<>(scopeDetailsAdapter, new CommonAdapters.ArrayListFactory<Section>());
    }

    @Override
    public Page read(JsonReader in) throws IOException {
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
        Page v = new Page();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "scopes": {
                    v.sections = scopesAdapter.read(in);
                }
                // break leaves the switch just as continue would, so the loop moves on to the next
                // key.
                break;
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        List<Section> sections = v.sections;
        // The check runs only after endObject, so an object with no scopes key, such as {}, is
        // fully consumed and then rejected with an IOException.
        if (sections == null) {
            throw new IOException("scopes cannot be null");
        }
        return v;
    }

    @Override
    public void write(JsonWriter out, Page value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("scopes");
        List<Section> scopes = value.sections;
        if (scopes == null) {
            throw new IOException("scopes cannot be null");
        }
        scopesAdapter.write(out, scopes);

        out.endObject();
    }
}

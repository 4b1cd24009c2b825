/*
 * Maps a Section to and from a JSON object. Its scope, description, title and scopeSelection
 * strings fill id, title, subtitle and body, and its resource and mergeLogic objects fill content
 * and link. The two nested values are handled by adapters fetched from Gson once in the
 * constructor and reused for every read and write. read returns null for JSON null or non-object
 * input and skips unknown keys; write always emits all six keys, in the same order read lists
 * them.
 */
package com.flipkart.rome.datatypes.response.ultra.v1;

import app.data.model2.Content;
import app.data.model2.Link;
import app.data.model2.Section;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ScopeDetailsTypeAdapter extends TypeAdapter<Section> {
    public static final TypeToken<Section> TYPE_TOKEN = TypeToken.get(Section.class);

    private final TypeAdapter<Content> resourceAdapter;
    private final TypeAdapter<Link> mergeLogicAdapter;

    public ScopeDetailsTypeAdapter(Gson context) {
        // Delegates are resolved when this adapter is built, so at that moment the Gson instance
        // must be able to supply adapters for Content and for KeyDisplayNameAdapter.TYPE_TOKEN.
        resourceAdapter = context.getAdapter(TypeToken.get(Content.class));
        mergeLogicAdapter = context.getAdapter(KeyDisplayNameAdapter.TYPE_TOKEN);
    }

    @Override
    public Section read(JsonReader in) throws IOException {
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
        Section v = new Section();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "scope": {
                    v.id = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "description": {
                    // The JSON keys are shifted by one field here: description goes to title,
                    // while the title key below fills subtitle.
                    v.title = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "title": {
                    v.subtitle = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "scopeSelection": {
                    v.body = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "resource": {
                    // The nested value is read entirely by the Content adapter, which must consume
                    // exactly one JSON value so the loop resumes at the next key.
                    v.content = resourceAdapter.read(in);
                    continue;
                }
                case "mergeLogic": {
                    v.link = mergeLogicAdapter.read(in);
                    continue;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return v;
    }

    @Override
    public void write(JsonWriter out, Section value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("scope");
        String id = value.id;
        if (id != null) {
            TypeAdapters.STRING.write(out, id);
        } else {
            out.nullValue();
        }

        out.name("description");
        String title = value.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }

        out.name("title");
        String subtitle = value.subtitle;
        if (subtitle != null) {
            TypeAdapters.STRING.write(out, subtitle);
        } else {
            out.nullValue();
        }

        out.name("scopeSelection");
        String body = value.body;
        if (body != null) {
            TypeAdapters.STRING.write(out, body);
        } else {
            out.nullValue();
        }

        out.name("resource");
        Content resource = value.content;
        // A null nested value is written as JSON null here, so this method never hands null to the
        // delegate adapter.
        if (resource != null) {
            resourceAdapter.write(out, resource);
        } else {
            out.nullValue();
        }

        out.name("mergeLogic");
        Link mergeLogic = value.link;
        if (mergeLogic != null) {
            mergeLogicAdapter.write(out, mergeLogic);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}

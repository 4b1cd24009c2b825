/*
 * Reads and writes Expandable objects, a pair of images for the expanded and collapsed states, as
 * JSON objects. A single image adapter, resolved from Gson once in the constructor, handles both
 * keys on read and on write. Neither key is required, so a missing one leaves its field null and
 * is written back as JSON null.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import flightmodels.Expandable;
import app.model4.Page;

public final class ExpandableTypeAdapter extends TypeAdapter<Expandable> {
    public static final TypeToken<Expandable> expandableTypeToken = TypeToken.get(Expandable.class);
    /**
     * Shared by both fields, since expanded and collapsed hold the same Page type.
     */
    private final TypeAdapter<Page> adapter;
    public ExpandableTypeAdapter(final Gson gson) {
        this.adapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public Expandable read(final JsonReader in) throws IOException {
        final JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and yields null rather than an empty Expandable.
        if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Expandable instance = new Expandable();
        while (in.hasNext()) {
            final String jsonTag = in.nextName();
            switch(jsonTag) {
                // If expanded appears twice, the second value replaces the first.
                case "expanded":
                    instance.expanded = this.adapter.read(in);
                    break;
                case "collapsed":
                    instance.collapsed = this.adapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(final JsonWriter out, final Expandable instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are always written expanded first, then collapsed, whatever order the input used.
        out.name("expanded");
        if (instance.expanded != null) {
            this.adapter.write(out, instance.expanded);
        } else {
            out.nullValue();
        }
        out.name("collapsed");
        if (instance.collapsed != null) {
            this.adapter.write(out, instance.collapsed);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

/*
 * Hand-written streaming adapter for BrowseSection. It emits the six members under their JSON keys
 * and parses them back by name. The "values" array goes through a collection wrapper around Gson's
 * BrowseItem adapter. The "range" and "metadata" members use the adapters Gson supplies for
 * BrowseResultTypeAdapter.typeToken and FacetMetadataTypeAdapter.typeToken. The null, non-object
 * and unknown-key handling matches the other adapters in this package.
 */
package com.flipkart.mapi.model.browse;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class BrowseSectionTypeAdapter extends TypeAdapter<BrowseSection> {
    public static final TypeToken<BrowseSection> typeToken = TypeToken.get(BrowseSection.class);
    private final TypeAdapter<BrowseItem> valuesAdapter;
    private final TypeAdapter<ArrayList<BrowseItem>> valuesListAdapter;
    private final TypeAdapter<BrowseResult> rangeAdapter;
    private final TypeAdapter<FacetMetadata> metadataAdapter;

    public BrowseSectionTypeAdapter(final Gson gson) {
        // This lookup is the same one BrowseItemTypeAdapter makes for its children, so items here
        // and their nested children share one adapter.
        this.valuesAdapter = gson.getAdapter(BrowseItemTypeAdapter.typeToken);
        // Turns a JSON array into an ArrayList<BrowseItem>, using the single-item adapter for each
        // element.
        this.valuesListAdapter = new GsonAdapters.CollectionAdapter<>(this.valuesAdapter, new GsonAdapters.CollectionFactory<>());
        // Both delegates are fetched once per instance; the Gson passed in must be able to resolve
        // these tokens at construction.
        this.rangeAdapter = gson.getAdapter(BrowseResultTypeAdapter.typeToken);
        this.metadataAdapter = gson.getAdapter(FacetMetadataTypeAdapter.typeToken);
    }

    @Override
    public void write(final JsonWriter out, final BrowseSection value) throws IOException {
        // A null section is written as JSON null and read back as null by the NULL branch below.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The write order is values, id, title, range, type, metadata. The reader does not depend
        // on it.
        out.name("values");
        ArrayList<BrowseItem> values = value.values;
        if (values != null) {
            this.valuesListAdapter.write(out, values);
        } else {
            out.nullValue();
        }
        out.name("id");
        String id = value.id;
        if (id != null) {
            TypeAdapters.STRING.write(out, id);
        } else {
            out.nullValue();
        }
        out.name("title");
        String title = value.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        // The field ranges goes out under the key "range", matching the read side below.
        out.name("range");
        BrowseResult ranges = value.ranges;
        if (ranges != null) {
            this.rangeAdapter.write(out, ranges);
        } else {
            out.nullValue();
        }
        out.name("type");
        String type = value.type;
        if (type != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            out.nullValue();
        }
        out.name("metadata");
        FacetMetadata metadata = value.metadata;
        if (metadata != null) {
            this.metadataAdapter.write(out, metadata);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public BrowseSection read(final JsonReader in) throws IOException {
        // Only an object produces a section. JSON null returns null, and any other token is
        // skipped and also returns null.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            BrowseSection section = new BrowseSection();
            // Members missing from the input stay null, since every field of BrowseSection is a
            // reference. A repeated key keeps its last value.
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "values":
                        section.values = this.valuesListAdapter.read(in);
                        break;
                    case "metadata":
                        section.metadata = this.metadataAdapter.read(in);
                        break;
                    case "id":
                        section.id = TypeAdapters.STRING.read(in);
                        break;
                    case "type":
                        section.type = TypeAdapters.STRING.read(in);
                        break;
                    case "range":
                        section.ranges = this.rangeAdapter.read(in);
                        break;
                    case "title":
                        section.title = TypeAdapters.STRING.read(in);
                        break;
                    // Unknown keys are skipped whole, including nested objects or arrays, so the
                    // loop stays on member names.
                    default:
                        in.skipValue();
                        break;
                }
            }
            // Must balance beginObject so the enclosing reader continues from the next token.
            in.endObject();
            return section;
        }
    }
}

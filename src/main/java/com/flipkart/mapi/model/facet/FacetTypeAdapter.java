/*
 * Reads and writes DiscoverySection objects: a titled group of DiscoveryItem entries with optional
 * SelectableText metadata. The constructor gets the DiscoveryItem adapter from the Gson context
 * through FacetItemTypeAdapter's public token and wraps it in a CommonAdapters.ListAdapter for the
 * item array. The metadata adapter comes from the context as well. read and write share the same
 * three keys. Input may give them in any order, and output always emits all of them, nulls
 * included.
 */
package com.flipkart.mapi.model.facet;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.discovery.DiscoveryItem;
import app.discovery.DiscoverySection;

import adapters.CommonAdapters;

import com.flipkart.mapi.model.discovery.SelectableText;
import com.flipkart.mapi.model.discovery.SelectableTextTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

public final class FacetTypeAdapter extends TypeAdapter<DiscoverySection> {
    static {
        TypeToken.get(DiscoverySection.class);
    }

    /**
     * This field is kept only to build valuesAdapter. read and write reach the items through the
     * list adapter.
     */
    private final TypeAdapter<DiscoveryItem> facetItemAdapter;
    private final TypeAdapter<ArrayList<DiscoveryItem>> valuesAdapter;
    private final TypeAdapter<SelectableText> metadataAdapter;

    public FacetTypeAdapter(final Gson ctx) {
        super();
        // Order matters here: facetItemAdapter must be assigned before the next line, which passes
        // it into the list adapter.
        this.facetItemAdapter = ctx.getAdapter(FacetItemTypeAdapter.typeToken);
        this.valuesAdapter = new CommonAdapters.ListAdapter<>(this.facetItemAdapter, new CommonAdapters.Consumer<DiscoveryItem>());
        this.metadataAdapter = ctx.getAdapter(SelectableTextTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public DiscoverySection read(final JsonReader reader) throws IOException {
        DiscoverySection model = null;
        // A JSON null is consumed and a non-object token is skipped. Both leave model null, so the
        // caller gets null rather than a partly filled section.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == reader.peek()) {
            reader.beginObject();
            model = new DiscoverySection();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "title":
                        model.title = TypeAdapters.STRING.read(reader);
                        break;
                    // The JSON key is the singular "value" while the field is values. write uses
                    // the same key, so renaming either side alone would break round trips.
                    case "value":
                        model.values = this.valuesAdapter.read(reader);
                        break;
                    case "metadata":
                        model.metadata = this.metadataAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        } else {
            reader.skipValue();
        }
        return model;
    }

    @Override
    public void write(final JsonWriter writer, final DiscoverySection model) throws IOException {
        if (null == model) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("title");
        if (null != model.title) {
            TypeAdapters.STRING.write(writer, model.title);
        } else {
            writer.nullValue();
        }
        writer.name("value");
        if (null != model.values) {
            this.valuesAdapter.write(writer, model.values);
        } else {
            writer.nullValue();
        }
        writer.name("metadata");
        if (null != model.metadata) {
            this.metadataAdapter.write(writer, model.metadata);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

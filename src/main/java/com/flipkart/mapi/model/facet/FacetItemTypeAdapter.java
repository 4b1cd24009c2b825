/*
 * Reads and writes DiscoveryItem objects as JSON objects with "title", "count", "resource" and
 * "metadata" keys. The constructor gets the Resource and IdDescription adapters from the Gson
 * context, using type tokens that their adapter classes publish, so nested values go through
 * whatever adapters that context resolves. read tolerates unknown keys and any key order, and
 * returns null for a JSON null or a non-object token. write always emits all four keys.
 */
package com.flipkart.mapi.model.facet;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.discovery.DiscoveryItem;

import adapters.CommonAdapters;

import com.flipkart.mapi.model.browse.SelectionParamsAdapter;
import com.flipkart.mapi.model.discovery.IdDescription;
import com.flipkart.mapi.model.discovery.IdDescriptionTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import browsemodel.Resource;

public final class FacetItemTypeAdapter extends TypeAdapter<DiscoveryItem> {
    /**
     * FacetTypeAdapter uses this public token to ask the Gson context for the DiscoveryItem
     * adapter.
     */
    public static final TypeToken<DiscoveryItem> typeToken = TypeToken.get(DiscoveryItem.class);

    private final TypeAdapter<Resource> resourceAdapter;
    private final TypeAdapter<IdDescription> metadataAdapter;

    public FacetItemTypeAdapter(final Gson ctx) {
        super();
        this.resourceAdapter = ctx.getAdapter(SelectionParamsAdapter.TYPE_TOKEN);
        this.metadataAdapter = ctx.getAdapter(IdDescriptionTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public DiscoveryItem read(final JsonReader reader) throws IOException {
        DiscoveryItem model = null;
        if(JsonToken.NULL == reader.peek()) {
            reader.nextNull();
        } else if(JsonToken.BEGIN_OBJECT == reader.peek()) {
            reader.beginObject();
            model = new DiscoveryItem();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "title":
                        model.title = TypeAdapters.STRING.read(reader);
                        break;
                    case "count":
                        // The current count is passed to NumberAdapter2 together with the reader,
                        // and the returned value replaces the field. If this key comes first, that
                        // current count is whatever a fresh DiscoveryItem holds.
                        model.count = CommonAdapters.NumberAdapter2.read(reader, model.count);
                        break;
                    case "resource":
                        model.resource = this.resourceAdapter.read(reader);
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
    public void write(final JsonWriter writer, final DiscoveryItem model) throws IOException {
        if (null == model) {
            writer.nullValue();
            return;
        }
        // Keys are emitted in a fixed order, whatever order they were read in. A null reference
        // field becomes an explicit JSON null rather than an omitted key.
        writer.beginObject();
        writer.name("title");
        if (null != model.title) {
            TypeAdapters.STRING.write(writer, model.title);
        } else {
            writer.nullValue();
        }
        // count is written straight through writer.value with no null check, unlike the reference
        // fields around it.
        writer.name("count");
        writer.value(model.count);

        writer.name("resource");
        if (null != model.resource) {
            this.resourceAdapter.write(writer, model.resource);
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

/*
 * Treats a MetadataHolder's single metadata field as the whole JSON value. Reading wraps what
 * GsonAdapters.JSON_OBJECT returns in a new holder, and writing emits the field through
 * GsonAdapters.OBJECT_ADAPTER with no surrounding object.
 */
package com.flipkart.mapi.model.models;

import com.flipkart.mapi.model.component.data.renderables.MetadataHolder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;

public final class RenderableDataTypeAdapter extends TypeAdapter<MetadataHolder> {

    /**
     * The token is not checked here, so a JSON null goes straight to JSON_OBJECT.
     */
    public MetadataHolder read(final JsonReader reader) throws IOException {
        MetadataHolder metadataHolder = new MetadataHolder();
        metadataHolder.metadata = GsonAdapters.JSON_OBJECT.read(reader);
        return metadataHolder;
    }

    public void write(final JsonWriter writer, final MetadataHolder metadataHolder) throws IOException {
        GsonAdapters.OBJECT_ADAPTER.write(writer, metadataHolder.metadata);
    }

}

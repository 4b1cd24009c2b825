/*
 * Converts between JSON objects and GroupIndex, reading deployedBundles into byKey and
 * deployedChunks into nested. Both values are built on one ItemEntry adapter obtained from Gson.
 * Bundles form a string-keyed map of entries, and chunks form a string-keyed map of string-keyed
 * maps of entry lists. deployedBundles is required for both read and write, while deployedChunks
 * may be absent.
 */
package com.flipkart.rome.datatypes.response.reactBundle;

import app.model.index.GroupIndex;
import app.model.index.ItemEntry;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ConstantConditions")
public final class DeploymentAdapter extends TypeAdapter<GroupIndex> {

    /**
     * Public token other code can pass to Gson to get the GroupIndex adapter.
     */
    public static final TypeToken<GroupIndex> deploymentToken = TypeToken.get(GroupIndex.class);

    private final TypeAdapter<ItemEntry> bundleAdapter;
    private final TypeAdapter<Map<String, ItemEntry>> bundlesAdapter;
    private final TypeAdapter<List<ItemEntry>> chunkListAdapter;
    private final TypeAdapter<Map<String, List<ItemEntry>>> chunksAdapter;
    private final TypeAdapter<Map<String, Map<String, List<ItemEntry>>>> chunksMapAdapter;

    /**
     * The adapters wrap one another from the inside out: entry, then list of entries, then map of
     * lists, then map of maps. This gives deployedChunks the shape {"a": {"b": [ {entry}, ... ]}},
     * and each wrapper needs the previous one to exist before it is built.
     */
    public DeploymentAdapter(final Gson gson) {
        this.bundleAdapter = gson.getAdapter(BundleAdapter.bundleToken);
        this.bundlesAdapter = new MapAdapter<>(TypeAdapters.STRING, this.bundleAdapter, new MapConstructor<>());
        this.chunkListAdapter = new ListAdapter<>(this.bundleAdapter, new ArrayListFactory<>());
        this.chunksAdapter = new MapAdapter<>(TypeAdapters.STRING, this.chunkListAdapter, new MapConstructor<>());
        this.chunksMapAdapter = new MapAdapter<>(TypeAdapters.STRING, this.chunksAdapter, new MapConstructor<>());
    }

    @Override
    public GroupIndex read(final JsonReader reader) throws IOException {
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // A non-object value is skipped as a whole and read as null, just like a JSON null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final GroupIndex model = new GroupIndex();

        // Unknown keys are skipped with their value. If a key repeats, the last occurrence
        // replaces the earlier result.
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "deployedBundles":
                    model.byKey = this.bundlesAdapter.read(reader);
                    break;
                case "deployedChunks":
                    model.nested = this.chunksMapAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // Only byKey is checked after the object closes. A document that has deployedChunks but no
        // deployedBundles still fails here, and a missing deployedChunks leaves nested null.
        if (model.byKey == null) {
            throw new IOException("deployedBundles cannot be null");
        }

        return model;
    }

    @Override
    public void write(final JsonWriter writer, final GroupIndex model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // Written first; a null byKey throws before any other member is emitted.
        writer.name("deployedBundles");
        final Map<String, ItemEntry> byKey = model.byKey;
        if (byKey != null) {
            this.bundlesAdapter.write(writer, byKey);
        } else {
            throw new IOException("deployedBundles cannot be null");
        }

        // Unlike deployedBundles, a null nested map is written as an explicit JSON null instead of
        // being rejected, so both keys always appear in the output.
        writer.name("deployedChunks");
        final Map<String, Map<String, List<ItemEntry>>> nested = model.nested;
        if (nested != null) {
            this.chunksMapAdapter.write(writer, nested);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}

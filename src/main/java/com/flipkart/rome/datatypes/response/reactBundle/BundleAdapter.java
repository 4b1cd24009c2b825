/*
 * Converts between JSON objects and ItemEntry using Gson's streaming reader and writer. The JSON
 * keys bundleURL, bundleHash, checksum, patches, minMainBundleVersion and bundleVersion go into
 * the fields title, summary, kind, entries, start and end. The patches array is handled by a list
 * adapter wrapped around the adapter Gson resolves for ItemSummary, so each patch passes through
 * that adapter. title, summary, kind and entries are required in both directions: if one is
 * missing, read or write throws IOException.
 */
package com.flipkart.rome.datatypes.response.reactBundle;

import app.model.index.ItemEntry;
import app.model.index.ItemSummary;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.NumberAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public final class BundleAdapter extends TypeAdapter<ItemEntry> {

    /**
     * Public so other adapters can ask Gson for the ItemEntry adapter with this token, as
     * DeploymentAdapter does.
     */
    public static final TypeToken<ItemEntry> bundleToken = TypeToken.get(ItemEntry.class);

    private final TypeAdapter<List<ItemSummary>> patchesAdapter;
    private final TypeAdapter<ItemSummary> patchAdapter;

    /**
     * The patch adapter is looked up once and reused for every call. Wrapping it in ListAdapter
     * with an ArrayListFactory gives the adapter used for the patches key.
     */
    public BundleAdapter(final Gson gson) {
        this.patchAdapter = gson.getAdapter(PatchAdapter.patchToken);
        this.patchesAdapter = new ListAdapter<>(this.patchAdapter, new ArrayListFactory<>());
    }

    @Override
    public ItemEntry read(final JsonReader reader) throws IOException {
        // A JSON null reads as a null entry. Any other non-object value, such as a string or
        // array, is consumed and also reads as null, so the reader ends up past that value.
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final ItemEntry model = new ItemEntry();

        // Keys may come in any order. If a key repeats, the string and list fields keep the last
        // value. Keys not listed below are skipped along with their whole value.
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "bundleURL":
                    model.title = TypeAdapters.STRING.read(reader);
                    break;
                case "bundleHash":
                    model.summary = TypeAdapters.STRING.read(reader);
                    break;
                case "checksum":
                    model.kind = TypeAdapters.STRING.read(reader);
                    break;
                case "patches":
                    model.entries = this.patchesAdapter.read(reader);
                    break;
                // NumberAdapter gets the field's current value along with the reader for both
                // version keys.
                case "minMainBundleVersion":
                    model.start = NumberAdapter.read(reader, model.start);
                    break;
                case "bundleVersion":
                    model.end = NumberAdapter.read(reader, model.end);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // Required fields are checked only after the closing brace, in the order title, summary,
        // kind, entries, so only the first missing one is reported. For example,
        // {"bundleURL":"u","checksum":"c","patches":[]} fails with "bundleHash cannot be null".
        // The two version fields are not checked.
        if (model.title == null) {
            throw new IOException("bundleURL cannot be null");
        } else if (model.summary == null) {
            throw new IOException("bundleHash cannot be null");
        } else if (model.kind == null) {
            throw new IOException("checksum cannot be null");
        } else if (model.entries == null) {
            throw new IOException("patches cannot be null");
        }

        return model;
    }

    @Override
    public void write(final JsonWriter writer, final ItemEntry model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }

        // The version fields are written first without any check. Each required field is checked
        // just before its value is written, so a null is reported after the earlier names and
        // values have already reached the writer.
        writer.beginObject();

        writer.name("minMainBundleVersion");
        writer.value(model.start);

        writer.name("bundleVersion");
        writer.value(model.end);

        writer.name("bundleURL");
        final String title = model.title;
        if (title != null) {
            TypeAdapters.STRING.write(writer, title);
        } else {
            throw new IOException("bundleURL cannot be null");
        }

        writer.name("bundleHash");
        final String summary = model.summary;
        if (summary != null) {
            TypeAdapters.STRING.write(writer, summary);
        } else {
            throw new IOException("bundleHash cannot be null");
        }

        writer.name("checksum");
        final String kind = model.kind;
        if (kind != null) {
            TypeAdapters.STRING.write(writer, kind);
        } else {
            throw new IOException("checksum cannot be null");
        }

        writer.name("patches");
        final List<ItemSummary> entries = model.entries;
        if (entries != null) {
            this.patchesAdapter.write(writer, entries);
        } else {
            throw new IOException("patches cannot be null");
        }

        writer.endObject();
    }
}

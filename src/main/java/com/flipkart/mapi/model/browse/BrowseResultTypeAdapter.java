/*
 * Streams BrowseResult to and from JSON with Gson, one named field at a time. The constructor asks
 * Gson once for an adapter for each nested type. read and write then hand each JSON key to the
 * matching adapter. The values list goes through a collection adapter wrapped around the adapter
 * Gson supplies for KeyValue, so each element is read and written by that adapter.
 */
package com.flipkart.mapi.model.browse;

import app.widget3.SelectableParams;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.ArrayList;

public final class BrowseResultTypeAdapter extends TypeAdapter<BrowseResult> {
    /**
     * This public token for BrowseResult matches the typeToken fields of the other adapters, which
     * the constructor uses to ask Gson for those adapters.
     */
    public static final TypeToken<BrowseResult> typeToken =
            TypeToken.get(BrowseResult.class);
    private final TypeAdapter<FacetMetadata> metadataAdapter;
    private final TypeAdapter<SelectableParams> resourceAdapter;
    private final TypeAdapter<ArrayList<KeyValue>> valuesAdapter;
    private final TypeAdapter<KeyValue> keyValueAdapter;
    private final TypeAdapter<Range> selectedRangeAdapter;

    public BrowseResultTypeAdapter(Gson gson) {
        // The adapters are looked up once per BrowseResultTypeAdapter instance, so read and write
        // do no Gson lookups of their own.
        this.resourceAdapter = gson.getAdapter(SelectedParamsTypeAdapter.typeToken);
        this.selectedRangeAdapter = gson.getAdapter(RangeTypeAdapter.typeToken);
        this.keyValueAdapter = gson.getAdapter(KeyValueTypeAdapter.typeToken);
        // The collection adapter is built around keyValueAdapter, so that field must be assigned
        // before this line or the wrapper would hold null.
        this.valuesAdapter = new GsonAdapters.CollectionAdapter<>(
                this.keyValueAdapter, new GsonAdapters.ArrayListFactory<KeyValue>());
        this.metadataAdapter = gson.getAdapter(FacetMetadataTypeAdapter.typeToken);
    }

    @Override
    public BrowseResult read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        // A JSON null yields a null BrowseResult rather than an empty object. nextNull consumes
        // the token so the enclosing reader stays in step.
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        // Any other non-object value, such as a string or an array, is skipped whole and also
        // yields null, so one malformed entry does not abort the surrounding parse.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        BrowseResult object = new BrowseResult();
        while (reader.hasNext()) {
            String key = reader.nextName();
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and a key
            // missing from the JSON leaves its field null.
            switch (key) {
                case "resource" :
                    object.resource = this.resourceAdapter.read(reader);
                    break;
                case "selectedRange" :
                    object.selectedRange = this.selectedRangeAdapter.read(reader);
                    break;
                case "values" :
                    object.values = this.valuesAdapter.read(reader);
                    break;
                case "type" :
                    object.type = TypeAdapters.STRING.read(reader);
                    break;
                case "metadata" :
                    object.metadata = this.metadataAdapter.read(reader);
                    break;
                // An unknown key's value must be skipped, not ignored; otherwise the next nextName
                // call would meet a value token and throw.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return object;
    }

    @Override
    public void write(JsonWriter writer, BrowseResult browseResult) throws IOException {
        if (browseResult == null) {
            writer.nullValue();
            return;
        }
        // Every key is written, with an explicit JSON null for any unset field, so the output
        // always holds all five keys in this fixed order.
        writer.beginObject();
        writer.name("resource");
        if (null != browseResult.resource) {
            this.resourceAdapter.write(writer, browseResult.resource);
        } else {
            writer.nullValue();
        }
        writer.name("selectedRange");
        if (null != browseResult.selectedRange) {
            this.selectedRangeAdapter.write(writer, browseResult.selectedRange);
        } else {
            writer.nullValue();
        }
        writer.name("values");
        if (null != browseResult.values) {
            this.valuesAdapter.write(writer, browseResult.values);
        } else {
            writer.nullValue();
        }
        writer.name("type");
        if (null != browseResult.type) {
            TypeAdapters.STRING.write(writer, browseResult.type);
        } else {
            writer.nullValue();
        }
        writer.name("metadata");
        if (null != browseResult.metadata) {
            this.metadataAdapter.write(writer, browseResult.metadata);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

/*
 * Reads and writes FacetResponse: a request id, two integer counters, a list of BrowseSection
 * facets and a FacetSelection of applied filters. Nested values go to adapters fetched from the
 * Gson instance at construction, and the BrowseSection one is wrapped into an ArrayList adapter.
 * What comes out therefore depends on what Gson has registered for BrowseSection and
 * FacetSelection, which are BrowseSectionTypeAdapter and FacetSelectionTypeAdapter under
 * StagFactory. SearchResultAdapter reads the same keys plus uniqueIdentifier, but keeps facets and
 * filters as raw JSON trees.
 */
package com.flipkart.mapi.model.browse;

import adapters.GsonAdapters;
import app.widget3.FacetResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class FacetedResultAdapter extends TypeAdapter<FacetResponse> {

    static {
        // The type token is built but not kept.
        TypeToken.get(FacetResponse.class);
    }

    /**
     * Built around facetAdapter with GsonAdapters.ArrayListFactory, which matches the ArrayList
     * type of the facets field.
     */
    private final TypeAdapter<ArrayList<BrowseSection>> facetListAdapter;

    private final TypeAdapter<BrowseSection> facetAdapter;

    private final TypeAdapter<FacetSelection> filterAdapter;

    public FacetedResultAdapter(Gson gson) {
        // Assigned first because the list adapter on the next line wraps it.
        this.facetAdapter = gson.getAdapter(BrowseSectionTypeAdapter.typeToken);
        this.facetListAdapter = new GsonAdapters.CollectionAdapter<BrowseSection, ArrayList<BrowseSection>>(facetAdapter, new GsonAdapters.ArrayListFactory<BrowseSection>());
        this.filterAdapter = gson.getAdapter(FacetSelectionTypeAdapter.typeToken);
    }

    @Override
    public FacetResponse read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        FacetResponse result = new FacetResponse();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "requestId":
                    result.requestId = TypeAdapters.STRING.read(reader);
                    break;
                case "count":
                    result.count = GsonAdapters.IntegerAdapter2.readInto(reader, result.count);
                    break;
                case "selected":
                    // count and selected are both integers read with IntegerAdapter2, each given
                    // its current field value.
                    result.selected = GsonAdapters.IntegerAdapter2.readInto(reader, result.selected);
                    break;
                case "facets":
                    // A JSON array of facets becomes an ArrayList, and each element is decoded by
                    // facetAdapter.
                    result.facets = facetListAdapter.read(reader);
                    break;
                case "filtersApplied":
                    result.filtersApplied = filterAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, FacetResponse value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("requestId");
        String requestId = value.requestId;
        if (null != requestId) {
            TypeAdapters.STRING.write(writer, requestId);
        } else {
            writer.nullValue();
        }
        // Keys go out in the order requestId, facets, count, selected, filtersApplied.
        // Object-typed fields that are null are written as JSON null rather than passed to their
        // adapters.
        writer.name("facets");
        ArrayList<BrowseSection> facets = value.facets;
        if (null != facets) {
            facetListAdapter.write(writer, facets);
        } else {
            writer.nullValue();
        }
        writer.name("count");
        writer.value(value.count);
        writer.name("selected");
        writer.value(value.selected);
        writer.name("filtersApplied");
        FacetSelection filtersApplied = value.filtersApplied;
        if (null != filtersApplied) {
            filterAdapter.write(writer, filtersApplied);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

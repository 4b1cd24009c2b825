/*
 * Streams FacetSelection to and from JSON. It writes filterCount and the selectedFacets list, and
 * reads them back by key. The list is handled by a collection wrapper around the adapter Gson
 * supplies for IdParamsTypeAdapter.typeToken. Nulls, non-object tokens and unknown keys follow the
 * same pattern as the other adapters in this package.
 */
package com.flipkart.mapi.model.browse;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class FacetSelectionTypeAdapter extends TypeAdapter<FacetSelection> {
    public static final TypeToken<FacetSelection> typeToken = TypeToken.get(FacetSelection.class);
    private final TypeAdapter<IdParams> facetAdapter;
    private final TypeAdapter<ArrayList<IdParams>> facetListAdapter;

    public FacetSelectionTypeAdapter(final Gson gson) {
        this.facetAdapter = gson.getAdapter(IdParamsTypeAdapter.typeToken);
        // Builds the list adapter once from the element adapter, so each JSON array element is
        // decoded as one IdParams.
        this.facetListAdapter = new GsonAdapters.CollectionAdapter<>(this.facetAdapter, new GsonAdapters.CollectionFactory<>());
    }

    @Override
    public void write(final JsonWriter out, final FacetSelection value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("filterCount");
        // Always written, because it is a primitive; 0 stands for both none and unset.
        out.value(value.filterCount);
        out.name("selectedFacets");
        ArrayList<IdParams> selectedFacets = value.selectedFacets;
        if (selectedFacets != null) {
            this.facetListAdapter.write(out, selectedFacets);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public FacetSelection read(final JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            FacetSelection selection = new FacetSelection();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "filterCount":
                        // The current field value, 0 on a new selection, goes to the shared
                        // integer reader together with the stream.
                        selection.filterCount = GsonAdapters.IntegerAdapter2.read(in, selection.filterCount);
                        break;
                    case "selectedFacets":
                        selection.selectedFacets = this.facetListAdapter.read(in);
                        break;
                    // Any other key is skipped with its whole value so parsing stays aligned.
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            return selection;
        }
    }
}

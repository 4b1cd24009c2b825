/*
 * Reads and writes FacetState, which holds a request id, the integer counters count, selected and
 * uniqueIdentifier, and facet data kept as untyped JSON. Unlike FacetedResultAdapter, facets stay
 * a JsonArray and filtersApplied stays a JsonObject, so no nested model adapter is fetched from
 * Gson. The shared GsonAdapters instances do the conversion between these JSON trees and the
 * stream.
 */
package com.flipkart.mapi.model.browse;

import adapters.GsonAdapters;
import app.widget3.FacetState;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SearchResultAdapter extends TypeAdapter<FacetState> {

    static {
        // The type token is built but not kept.
        TypeToken.get(FacetState.class);
    }

    public SearchResultAdapter(Gson gson) {
    }

    @Override
    public FacetState read(JsonReader reader) throws IOException {
        // This is the same guard as in the other adapters: a JSON null gives null, and any
        // non-object value is skipped and also gives null.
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
        FacetState result = new FacetState();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "requestId":
                    // If requestId is missing from the input, the field keeps whatever
                    // FacetState's constructor set.
                    result.requestId = TypeAdapters.STRING.read(reader);
                    break;
                case "count":
                    result.count = GsonAdapters.IntegerAdapter2.readInto(reader, result.count);
                    break;
                case "selected":
                    // IntegerAdapter2.readInto is given the current selected value along with the
                    // reader.
                    result.selected = GsonAdapters.IntegerAdapter2.readInto(reader, result.selected);
                    break;
                case "facets":
                    // JSON_ARRAY and pageInfoAdapter are shared static adapters. The field
                    // types show the first yields a JsonArray and the second a JsonObject.
                    result.facets = GsonAdapters.JSON_ARRAY.read(reader);
                    break;
                case "filtersApplied":
                    result.filtersApplied = GsonAdapters.pageInfoAdapter.read(reader);
                    break;
                case "uniqueIdentifier":
                    // uniqueIdentifier is a third integer, read the same way as count and
                    // selected.
                    result.uniqueIdentifier = GsonAdapters.IntegerAdapter2.readInto(reader, result.uniqueIdentifier);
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
    public void write(JsonWriter writer, FacetState value) throws IOException {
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
        writer.name("count");
        writer.value(value.count);
        writer.name("selected");
        writer.value(value.selected);
        // Facets are written back as the same JSON tree that was read, so any structure inside
        // them passes through without being interpreted.
        writer.name("facets");
        JsonArray facets = value.facets;
        if (null != facets) {
            GsonAdapters.JSON_ARRAY.write(writer, facets);
        } else {
            writer.nullValue();
        }
        writer.name("filtersApplied");
        JsonObject filtersApplied = value.filtersApplied;
        if (null != filtersApplied) {
            GsonAdapters.pageInfoAdapter.write(writer, filtersApplied);
        } else {
            writer.nullValue();
        }
        // uniqueIdentifier is written last and with no null branch, after the two JSON-tree
        // fields.
        writer.name("uniqueIdentifier");
        writer.value(value.uniqueIdentifier);
        writer.endObject();
    }
}

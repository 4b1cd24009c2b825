/*
 * Converts PageSection, one table row, to and from a JSON object holding two lists. "headers" is
 * stored in sections as SectionItem entries, and "cells" is stored in groups as LabelInfo entries.
 * Each element adapter comes from Gson (the header one via TableHeaderTypeAdapter.typeToken) and
 * is wrapped in a CommonAdapters.ListAdapter backed by an ArrayList factory. TableTypeAdapter
 * relies on this type's token for each entry of its "rows" list.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.LabelInfo;
import app.cart.model.PageSection;
import app.cart.model.SectionItem;

import java.io.IOException;
import java.util.List;

public final class TableRowTypeAdapter extends TypeAdapter<PageSection> {

    public static final TypeToken<PageSection> typeToken = TypeToken.get(PageSection.class);
    private final TypeAdapter<SectionItem> headerAdapter;
    private final TypeAdapter<List<SectionItem>> headerListAdapter;
    private final TypeAdapter<LabelInfo> cellAdapter;
    private final TypeAdapter<List<LabelInfo>> cellListAdapter;

    /**
     * Each list adapter wraps the element adapter fetched just before it, so the order of these
     * assignments matters.
     */
    public TableRowTypeAdapter(Gson context) {
        headerAdapter = context.getAdapter(TableHeaderTypeAdapter.typeToken);
        headerListAdapter = new CommonAdapters.ListAdapter<>(headerAdapter, new CommonAdapters.ArrayListFactory<>());
        // LabelInfo is looked up by class rather than by a shared token, so whatever Gson has
        // registered for that class handles each cell.
        cellAdapter = context.getAdapter(LabelInfo.class);
        cellListAdapter = new CommonAdapters.ListAdapter<>(cellAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public PageSection read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // A non-object row, such as a bare array of cells, is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        PageSection out = new PageSection();
        while (in.hasNext()) {
            String _name = in.nextName();
            // A repeated "headers" or "cells" key replaces the list read earlier instead of
            // appending to it.
            switch (_name) {
                case "headers":
                    out.sections = headerListAdapter.read(in);
                    break;
                case "cells":
                    out.groups = cellListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return out;
    }

    @Override
    public void write(JsonWriter out, PageSection in) throws IOException {
        if (in == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("headers");
        List<SectionItem> _sections = in.sections;
        // A null list is written as JSON null, while an empty list still goes through the list
        // adapter.
        if (_sections != null) {
            headerListAdapter.write(out, _sections);
        } else {
            out.nullValue();
        }

        out.name("cells");
        List<LabelInfo> _groups = in.groups;
        if (_groups != null) {
            cellListAdapter.write(out, _groups);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

/*
 * Converts PageLayout, a whole table, to and from a JSON object with a "headers" list stored in
 * items and a "rows" list stored in sections. Header entries go through the SectionItem adapter
 * found via TableHeaderTypeAdapter.typeToken, and rows go through the PageSection adapter found
 * via TableRowTypeAdapter.typeToken. Each is wrapped in a CommonAdapters.ListAdapter backed by
 * ArrayList. Data therefore nests from table to rows to each row's headers and cells, and read and
 * write mirror each other key for key.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.PageLayout;
import app.cart.model.PageSection;
import app.cart.model.SectionItem;

import java.io.IOException;
import java.util.List;

public final class TableTypeAdapter extends TypeAdapter<PageLayout> {

    public static final TypeToken<PageLayout> typeToken = TypeToken.get(PageLayout.class);
    private final TypeAdapter<SectionItem> headerAdapter;
    private final TypeAdapter<List<SectionItem>> headerListAdapter;
    private final TypeAdapter<PageSection> rowAdapter;
    private final TypeAdapter<List<PageSection>> rowListAdapter;

    /**
     * Rows use whatever adapter Gson resolves for TableRowTypeAdapter.typeToken, and that adapter
     * in turn resolves its own header and cell adapters.
     */
    public TableTypeAdapter(Gson context) {
        headerAdapter = context.getAdapter(TableHeaderTypeAdapter.typeToken);
        headerListAdapter = new CommonAdapters.ListAdapter<>(headerAdapter, new CommonAdapters.ArrayListFactory<>());
        rowAdapter = context.getAdapter(TableRowTypeAdapter.typeToken);
        rowListAdapter = new CommonAdapters.ListAdapter<>(rowAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public PageLayout read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // Non-object input is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        PageLayout out = new PageLayout();
        while (in.hasNext()) {
            String _name = in.nextName();
            // Table-level headers and per-row headers share the same element adapter; a repeated
            // key replaces the list read before it.
            switch (_name) {
                case "headers":
                    out.items = headerListAdapter.read(in);
                    break;
                case "rows":
                    out.sections = rowListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return out;
    }

    @Override
    public void write(JsonWriter out, PageLayout in) throws IOException {
        if (in == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Both keys are always written, with JSON null for a missing list; for example, a
        // PageLayout with only rows set writes {"headers":null,"rows":[...]}.
        out.name("headers");
        List<SectionItem> _items = in.items;
        if (_items != null) {
            headerListAdapter.write(out, _items);
        } else {
            out.nullValue();
        }

        out.name("rows");
        List<PageSection> _sections = in.sections;
        if (_sections != null) {
            rowListAdapter.write(out, _sections);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

/*
 * Converts a SortFilter, a titled group of sort options, to and from a JSON object with keys id,
 * title and options. The JSON names differ from the field names: id maps to filterId, and options
 * maps to sortValueList. Each option goes through the adapter Gson holds under
 * FilterOptionAdapter's token, wrapped in a list adapter, so option encoding is defined in one
 * place.
 */
package com.flipkart.mapi.model.models;

import adapters.GsonAdapters;
import app.page.model.SortFilter;
import app.page.model.SortValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class SelectOptionGroupAdapter extends TypeAdapter<SortFilter> {
    public static final TypeToken<SortFilter> TYPE_TOKEN = TypeToken.get(SortFilter.class);
    private final TypeAdapter<SortValue> optionAdapter;
    private final TypeAdapter<List<SortValue>> optionListAdapter;

    public SelectOptionGroupAdapter(final Gson gson) {
        // The option adapter is looked up by FilterOptionAdapter.TYPE_TOKEN, which is the
        // SortValue type. Whatever adapter Gson holds for SortValue is therefore used here and for
        // every list element.
        this.optionAdapter = gson.getAdapter(FilterOptionAdapter.TYPE_TOKEN);
        this.optionListAdapter = new GsonAdapters.CollectionAdapter<SortValue, List<SortValue>>(optionAdapter, new GsonAdapters.ListFactory<SortValue>());
    }

    @Override
    public void write(final JsonWriter out, final SortFilter value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are written as id, title, options, each with JSON null when the field is null.
        out.name("id");
        final String filterId = value.filterId;
        if (filterId != null) {
            TypeAdapters.STRING.write(out, filterId);
        } else {
            out.nullValue();
        }
        out.name("title");
        final String title = value.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        out.name("options");
        final List<SortValue> options = value.sortValueList;
        if (options != null) {
            this.optionListAdapter.write(out, options);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public SortFilter read(final JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Non-object input is skipped and returns null, so a malformed group does not abort the
        // enclosing parse.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final SortFilter selectOptionGroupBuilder = new SortFilter();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            // Keys may appear in any order. Unknown keys are skipped, a repeated key keeps its
            // last value, and a missing one leaves the constructor's value.
            switch (nextName) {
                case "options": {
                    selectOptionGroupBuilder.sortValueList = this.optionListAdapter.read(in);
                    continue;
                }
                case "id": {
                    selectOptionGroupBuilder.filterId = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "title": {
                    selectOptionGroupBuilder.title = TypeAdapters.STRING.read(in);
                    continue;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return selectOptionGroupBuilder;
    }
}

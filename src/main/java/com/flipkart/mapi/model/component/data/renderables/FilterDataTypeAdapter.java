/*
 * Converts FilterDataComponent to and from JSON and requires its type string in both directions.
 * The constructor gets the filter, sort and join type adapters from Gson and wraps the filter
 * adapter in a list adapter. Read and write then pass each field through the matching adapter.
 * Reading takes the fields in any order and skips unknown keys. Writing emits all five keys in a
 * fixed order, with JSON null for absent values.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.ListFactory;
import com.flipkart.mapi.model.models.FilterAdapters;
import com.flipkart.mapi.model.models.SelectOptionGroupAdapter;
import app.page.model.Filter;
import app.page.model.SortFilter;

import java.io.IOException;
import java.util.List;

public final class FilterDataTypeAdapter extends TypeAdapter<FilterDataComponent> {

    // Resolves the type token when the class is loaded; the result is not kept.
    static {
        TypeToken.get(FilterDataComponent.class);
    }

    private final TypeAdapter<Filter> filterAdapter;
    private final TypeAdapter<List<Filter>> filterListAdapter;
    private final TypeAdapter<SortFilter> sortAdapter;
    private final TypeAdapter<JoinType> filterJoinTypeAdapter;

    public FilterDataTypeAdapter(Gson gson) {
        this.filterAdapter = gson.getAdapter(FilterAdapters.FILTER);
        // The list adapter delegates each element to the filter adapter above, so both are built
        // from the same Gson instance.
        this.filterListAdapter = new CollectionAdapter<>(this.filterAdapter, new ListFactory<Filter>());
        // The sort field uses the adapter that Gson returns for SelectOptionGroupAdapter's token,
        // which this code types as an adapter of SortFilter.
        this.sortAdapter = gson.getAdapter(SelectOptionGroupAdapter.TYPE_TOKEN);
        this.filterJoinTypeAdapter = gson.getAdapter(JoinTypeAdapters.JOIN_TYPE);
    }

    @Override
    public FilterDataComponent read(JsonReader reader) throws IOException {
        // Null gives null, and any non-object value is skipped and gives null, so the type check
        // below applies only to objects.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        FilterDataComponent result = new FilterDataComponent();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "type":
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                case "baseUrl":
                    result.baseUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "filters":
                    result.filters = this.filterListAdapter.read(reader);
                    break;
                case "sort":
                    result.sort = this.sortAdapter.read(reader);
                    break;
                case "filterJoinType":
                    // A repeated key overwrites the earlier value, here and in every other case.
                    result.filterJoinType = filterJoinTypeAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Runs after endObject, so the whole object is consumed before an object that lacks type,
        // or holds JSON null there, is rejected.
        if (result.type == null) throw new IOException("type cannot be null");
        return result;
    }

    @Override
    public void write(JsonWriter writer, FilterDataComponent value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // Throws after the object and the type key have already been written, which leaves the
        // writer inside an unfinished object.
        if (value.type==null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(writer, value.type);
        writer.name("baseUrl");
        if (value.baseUrl!=null) {
            TypeAdapters.STRING.write(writer, value.baseUrl);
        } else {
            writer.nullValue();
        }
        writer.name("filters");
        if (value.filters!=null) {
            this.filterListAdapter.write(writer, value.filters);
        } else {
            writer.nullValue();
        }
        writer.name("sort");
        if (value.sort!=null) {
            this.sortAdapter.write(writer, value.sort);
        } else {
            writer.nullValue();
        }
        writer.name("filterJoinType");
        if(value.filterJoinType != null) {
            filterJoinTypeAdapter.write(writer,value.filterJoinType);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

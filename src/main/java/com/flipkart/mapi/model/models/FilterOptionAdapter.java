/*
 * Converts a sort option (SortValue) to and from a JSON object with keys title, value, selected,
 * dataType, defaultOrder and allowedOrders. The constructor fetches the nested adapters from the
 * Gson instance once, and write and read hand nested fields to them. The same SortOrder adapter
 * serves both the single default order and each element of the allowed-orders list. Writing emits
 * every key in a fixed order, with JSON null for absent references, while reading accepts keys in
 * any order and ignores unknown ones.
 */
package com.flipkart.mapi.model.models;

import adapters.GsonAdapters;
import app.page.model.SortValue;
import com.flipkart.mapi.model.browse.FilterDataType;
import com.flipkart.mapi.model.browse.FilterDataTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class FilterOptionAdapter extends TypeAdapter<SortValue> {
    /**
     * Token under which this type is looked up from Gson; SelectOptionGroupAdapter uses it to
     * obtain its per-option adapter.
     */
    public static final TypeToken<SortValue> TYPE_TOKEN = TypeToken.get(SortValue.class);
    private final TypeAdapter<FilterDataType> dataTypeAdapter;
    private final TypeAdapter<SortOrder> defaultOrderAdapter;
    private final TypeAdapter<List<SortOrder>> allowedOrdersAdapter;

    public FilterOptionAdapter(final Gson gson) {
        this.dataTypeAdapter = gson.getAdapter(FilterDataTypeAdapter.typeToken);
        this.defaultOrderAdapter = gson.getAdapter(SortOrderAdapter.TYPE_TOKEN);
        // Wraps the SortOrder adapter as the element adapter of a list, so allowedOrders entries
        // are encoded exactly like defaultOrder. This line reads defaultOrderAdapter, so it must
        // stay after that field is assigned.
        this.allowedOrdersAdapter = new GsonAdapters.CollectionAdapter<SortOrder, List<SortOrder>>(defaultOrderAdapter, new GsonAdapters.ListFactory<SortOrder>());
    }

    @Override
    public void write(final JsonWriter out, final SortValue value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        final String title = value.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        out.name("value");
        final String optionValue = value.value;
        if (optionValue != null) {
            TypeAdapters.STRING.write(out, optionValue);
        } else {
            out.nullValue();
        }
        // selected is written with no null branch, unlike the reference fields around it.
        out.name("selected");
        out.value(value.selected);
        out.name("dataType");
        final FilterDataType dataType = value.dataType;
        if (dataType != null) {
            this.dataTypeAdapter.write(out, dataType);
        } else {
            out.nullValue();
        }
        out.name("defaultOrder");
        final SortOrder defaultOrder = value.defaultOrder;
        if (defaultOrder != null) {
            this.defaultOrderAdapter.write(out, defaultOrder);
        } else {
            out.nullValue();
        }
        out.name("allowedOrders");
        final List<SortOrder> allowedOrders = value.allowedOrders;
        if (allowedOrders != null) {
            this.allowedOrdersAdapter.write(out, allowedOrders);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public SortValue read(final JsonReader in) throws IOException {
        // A JSON null yields a null SortValue. Any other non-object value, for example a bare
        // string, is consumed and also yields null instead of throwing, so the reader stays
        // positioned after that value.
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final SortValue sortValue = new SortValue();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and a
            // missing key leaves the field as the SortValue constructor set it.
            switch (nextName) {
                case "allowedOrders": {
                    sortValue.allowedOrders = this.allowedOrdersAdapter.read(in);
                    continue;
                }
                case "defaultOrder": {
                    sortValue.defaultOrder = this.defaultOrderAdapter.read(in);
                    continue;
                }
                case "dataType": {
                    sortValue.dataType = this.dataTypeAdapter.read(in);
                    continue;
                }
                case "selected": {
                    sortValue.selected = GsonAdapters.BooleanAdapter.read(in, sortValue.selected);
                    continue;
                }
                case "value": {
                    sortValue.value = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "title": {
                    sortValue.title = TypeAdapters.STRING.read(in);
                    continue;
                }
                // An unknown key has its whole value skipped, nested objects included, so extra
                // fields do not break parsing; the loop then moves on to the next name.
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return sortValue;
    }
}

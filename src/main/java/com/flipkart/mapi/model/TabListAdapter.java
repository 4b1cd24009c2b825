/*
 * Converts a RowList to and from a JSON object whose "tabList" array holds the rows, each element
 * going through the KeyValue adapter that Gson returns for TabAdapter.typeToken. A tabList is
 * required in both directions: read throws after consuming the whole object when no list was
 * produced, and write throws on a null list. Null JSON or a non-object value reads as null without
 * an error.
 */
package com.flipkart.mapi.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;

import app.response.KeyValue;
import app.response.RowList;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class TabListAdapter extends TypeAdapter<RowList> {
    public static final TypeToken<RowList> typeToken = TypeToken.get(RowList.class);
    private final TypeAdapter<KeyValue> tabAdapter;
    private final TypeAdapter<List<KeyValue>> tabListAdapter;

    public TabListAdapter(final Gson gsonContext) {
        tabAdapter = gsonContext.getAdapter(TabAdapter.typeToken);
        // Wraps tabAdapter so that every array element is decoded and encoded through it.
        tabListAdapter = new ListAdapter<>(tabAdapter, new ArrayListFactory<KeyValue>());
    }

    @Override
    public RowList read(final JsonReader in) throws IOException {
        final JsonToken _peek = in.peek();
        if (JsonToken.NULL == _peek) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != _peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final RowList result = new RowList();

        while (in.hasNext()) {
            switch (in.nextName()) {
                case "tabList":
                    result.rows = tabListAdapter.read(in);
                    break;

                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // Checked only after endObject, so the member may appear anywhere in the object; {} or
        // {"other":1} ends here with an IOException.
        if (result.rows == null) {
            throw new IOException("tabList cannot be null");
        }

        return result;
    }

    @Override
    public void write(final JsonWriter out, final RowList _value) throws IOException {
        if (_value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("tabList");
        final List<KeyValue> _tabList = _value.rows;
        // By this point the opening brace and the "tabList" name are already written, so the
        // writer holds a partial object when this throws.
        if (_tabList == null) {
            throw new IOException("tabList cannot be null");
        }
        tabListAdapter.write(out, _tabList);

        out.endObject();
    }
}

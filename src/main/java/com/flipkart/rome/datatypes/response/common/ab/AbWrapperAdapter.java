/*
 * Converts AbWrapper to and from a JSON object whose key "abWrapper" holds the abList field as a
 * JSON array of AbId objects. The constructor asks Gson for the AbId adapter and wraps it in a
 * list adapter that builds ArrayLists. Both write and read hand each element to that adapter.
 */
package com.flipkart.rome.datatypes.response.common.ab;

import adapters.CommonAdapters;

import abmodel.AbId;
import abmodel.AbWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class AbWrapperAdapter extends TypeAdapter<AbWrapper> {

    public static final TypeToken<AbWrapper> TYPE_TOKEN = TypeToken.get(AbWrapper.class);

    private final TypeAdapter<AbId> abIdAdapter;
    private final TypeAdapter<List<AbId>> abListAdapter;

    public AbWrapperAdapter(Gson gson) {
        // Going through gson.getAdapter lets the Gson instance choose the AbId adapter, so
        // whichever factory is registered with it decides what is used for each element.
        abIdAdapter = gson.getAdapter(AbIdAdapter.TYPE_TOKEN);
        abListAdapter = new CommonAdapters.ListAdapter<>(abIdAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter out, AbWrapper value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The JSON key differs from the field name: abList is written and read under "abWrapper".
        out.name("abWrapper");
        final List<AbId> abList = value.abList;
        if (abList != null) {
            abListAdapter.write(out, abList);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public AbWrapper read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A value that is not an object is skipped whole and yields null instead of an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final AbWrapper result = new AbWrapper();
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name) {
                case "abWrapper":
                    result.abList = abListAdapter.read(in);
                    continue;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return result;
    }
}

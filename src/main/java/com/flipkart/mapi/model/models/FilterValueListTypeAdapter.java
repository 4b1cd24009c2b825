/*
 * Reads and writes a List<FilterValue> by handing both directions to a RuntimeTypeAdapterWrapper
 * built around Gson's adapter for ArrayList<FilterValue>.
 */
package com.flipkart.mapi.model.models;

import app.page.model.FilterValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FilterValueListTypeAdapter extends TypeAdapter<List<FilterValue>> {
    private Gson gson;
    private RuntimeTypeAdapterWrapper<List<FilterValue>> delegate;

    public FilterValueListTypeAdapter(Gson gson){
        this.gson = gson;
    }

    /**
     * The delegate is created on the first read or write, not in the constructor, so Gson is asked
     * for the list adapter only when serialization actually happens. Later calls reuse the cached
     * instance.
     */
    private RuntimeTypeAdapterWrapper<List<FilterValue>> getDelegate(){
        if(delegate == null){
            TypeToken<ArrayList<FilterValue>> typeToken = new TypeToken<ArrayList<FilterValue>>() {};
            delegate = new RuntimeTypeAdapterWrapper(gson, gson.getAdapter(typeToken), typeToken.getType());
        }
        return delegate;
    }

    @Override
    public void write(JsonWriter out, List<FilterValue> value) throws IOException {
        getDelegate().write(out,value);
    }

    @Override
    public List<FilterValue> read(JsonReader in) throws IOException {
       return getDelegate().read(in);
    }

}

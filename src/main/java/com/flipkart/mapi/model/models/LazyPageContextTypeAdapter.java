/*
 * Holds the Gson instance until the first read or write. It then builds a
 * RuntimeTypeAdapterWrapper from that instance and Gson's PageContext adapter, and reuses it for
 * every later call.
 */
package com.flipkart.mapi.model.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lazily delegates PageContext reading and writing to a RuntimeTypeAdapterWrapper.
 */
public class LazyPageContextTypeAdapter extends TypeAdapter<PageContext> {

    private Gson gson;
    private RuntimeTypeAdapterWrapper<PageContext> delegate;

    public LazyPageContextTypeAdapter(Gson gson){
        this.gson = gson;
    }

    /**
     * Creation is postponed, so the constructor never calls gson.getAdapter. Each later call
     * returns the cached delegate.
     */
    private RuntimeTypeAdapterWrapper<PageContext> getDelegate(){
        if(delegate == null){
            delegate = new RuntimeTypeAdapterWrapper<>(gson,gson.getAdapter(PageContext.class), PageContext.class);
        }
        return delegate;
    }

    @Override
    public void write(JsonWriter out, PageContext value) throws IOException {
        getDelegate().write(out,value);
    }

    @Override
    public PageContext read(JsonReader in) throws IOException {
       return getDelegate().read(in);
    }

}

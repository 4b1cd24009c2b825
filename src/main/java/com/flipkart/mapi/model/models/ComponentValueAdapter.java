/*
 * Gson adapter that treats a DataHolder as nothing more than its data JSON object: read wraps the
 * parsed object in a new holder, and write emits the object itself.
 */
package com.flipkart.mapi.model.models;


import adapters.CommonAdapters;
import com.flipkart.mapi.model.component.data.renderables.DataHolder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ComponentValueAdapter extends TypeAdapter<DataHolder> {

    @Override
    public DataHolder read(JsonReader in) throws IOException {
        DataHolder holder = new DataHolder();
        holder.data = CommonAdapters.JSON_OBJECT.read(in);
        return holder;
    }

    @Override
    public void write(JsonWriter out, DataHolder value) throws IOException {
        // value is dereferenced without a null check, so callers must pass a non-null holder.
        CommonAdapters.JSON_OBJECT.write(out, value.data);
    }
}

/*
 * Maps an ActionBindingData straight to the JSON tree in its actionModel field, with no wrapping
 * object. Reading and writing both delegate to CommonAdapters.jsonElementAdapter.
 */
package com.flipkart.mapi.model;

import adapters.CommonAdapters;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.response.ActionBindingData;

import java.io.IOException;

/**
 * Type adapter for {@link ActionBindingData} to help serialise/deserialise the impl.
 */
public class ValueWrapperAdapter extends TypeAdapter<ActionBindingData> {
    @Override
    public void write(JsonWriter out, ActionBindingData refObject) throws IOException {
        if(refObject == null) { out.nullValue(); return; }

        CommonAdapters.jsonElementAdapter.write(out, refObject.actionModel);
    }

    @Override
    public ActionBindingData read(JsonReader in) throws IOException {
        // read always returns a new ActionBindingData, even for a JSON null. Its actionModel is
        // whatever the shared element adapter produces for that input.
        ActionBindingData result = new ActionBindingData();

        result.actionModel = CommonAdapters.jsonElementAdapter.read(in);

        return result;
    }
}

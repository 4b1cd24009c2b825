/*
 * Maps an ActionBinding directly to the JSON tree held in its actionModel field, with no enclosing
 * object. Both directions delegate to CommonAdapters.jsonElementAdapter.
 */
package com.flipkart.mapi.model;

import adapters.CommonAdapters;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.response.ActionBinding;

import java.io.IOException;

/**
 * Type adapter for {@link ActionBinding} to help serialise/deserialise the impl.
 */
public class DataWrapperAdapter extends TypeAdapter<ActionBinding> {
    @Override
    public void write(JsonWriter out, ActionBinding refObject) throws IOException {
        if(refObject == null) { out.nullValue(); return; }

        CommonAdapters.jsonElementAdapter.write(out, refObject.actionModel);
    }

    @Override
    public ActionBinding read(JsonReader in) throws IOException {
        // read never returns null. A JSON null still yields an ActionBinding, whose actionModel is
        // whatever the element adapter reads for it.
        ActionBinding result = new ActionBinding();

        result.actionModel = CommonAdapters.jsonElementAdapter.read(in);

        return result;
    }
}

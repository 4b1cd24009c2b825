/*
 * Maps a QuestionEnvelope to a JSON object with a single renderableComponents array. Each element
 * is a ValueWrapper<Button2>, handled by whatever adapter the supplied Gson instance provides for
 * that parameterized type. The element adapter is looked up once in the constructor and wrapped in
 * a list adapter, which both write and read use. The JSON key differs from the Java field,
 * entries, so renaming either side must keep that pairing in step. Unknown keys are skipped, and
 * input that is not an object reads as null.
 */
package com.flipkart.mapi.model.models;

import adapters.CommonAdapters;
import app.product.widget.QuestionEnvelope;
import app.model12.Button2;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class RenderableComponentsTypeAdapter2 extends TypeAdapter<QuestionEnvelope> {

    private final TypeAdapter<List<ValueWrapper<Button2>>> componentListAdapter;
    private final TypeAdapter<ValueWrapper<Button2>> componentAdapter;


    @SuppressWarnings("unchecked")
    public RenderableComponentsTypeAdapter2(Gson gson) {
        // Fetched first because the list adapter below is built around it. The parameterized token
        // makes Gson resolve the adapter for ValueWrapper of Button2 rather than for the raw
        // ValueWrapper class.
        this.componentAdapter = (TypeAdapter<ValueWrapper<Button2>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, Button2.class));
        this.componentListAdapter = new CommonAdapters.ListAdapter(componentAdapter, new CommonAdapters.ArrayListFactory());
    }

    public static final TypeToken<QuestionEnvelope> typeToken = TypeToken.get(QuestionEnvelope.class);

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, QuestionEnvelope value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("renderableComponents");
        // A null list is written as "renderableComponents": null, so the key is still present in
        // the output.
        if (value.entries != null) {
            componentListAdapter.write(out, value.entries);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public QuestionEnvelope read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        switch (peeked) {
            case BEGIN_OBJECT:
                break;
            default:
                in.skipValue();
                return null;
        }
        in.beginObject();
        final QuestionEnvelope retVal = new QuestionEnvelope();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {

                case "renderableComponents": {
                    retVal.entries = componentListAdapter.read(in);
                }
                break;

                default: {
                    // Found an field in the incoming stream which has no matching properties in the POJO, hence skipping
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return retVal;
    }

}

/*
 * Serializes NpsTestWidget as a JSON object holding one "test" key, whose value goes through the
 * Gson adapter for ValueWrapper<TestValue>. Null and non-object input read as null, and unknown
 * keys are skipped. write always emits "test", as null when unset.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import screen.NpsTestWidget;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import test.TestValue;

import java.io.IOException;

public final class NpsTestWidgetTypeAdapter extends TypeAdapter<NpsTestWidget> {
    /**
     * Public token for NpsTestWidget, usable by any code that looks this type up in Gson, for
     * example gson.getAdapter(TYPE_TOKEN).
     */
    public static final TypeToken<NpsTestWidget> TYPE_TOKEN = TypeToken.get(NpsTestWidget.class);
    private final TypeAdapter<ValueWrapper<TestValue>> testAdapter;

    public NpsTestWidgetTypeAdapter(Gson gson) {
        // getParameterized returns a TypeToken<?>, so this cast is unchecked. It holds because the
        // token is built from ValueWrapper and TestValue, matching the field's type.
        this.testAdapter = gson.getAdapter((TypeToken<ValueWrapper<TestValue>>) TypeToken.getParameterized(ValueWrapper.class, TestValue.class));
    }

    @Override
    public NpsTestWidget read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        NpsTestWidget npsTestWidget = new NpsTestWidget();
        while (in.hasNext()) {
            final String name = in.nextName();

            switch (name) {
                case "test":

                    npsTestWidget.test = this.testAdapter.read(in);

                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return npsTestWidget;
    }

    @Override
    public void write(JsonWriter out, NpsTestWidget npsTestWidget) throws IOException {
        if (null == npsTestWidget) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("test");

        if (null != npsTestWidget.test) {
            this.testAdapter.write(out, (npsTestWidget).test);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}

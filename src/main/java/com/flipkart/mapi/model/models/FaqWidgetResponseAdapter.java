/*
 * Gson adapter that streams FaqWidgetResponse by hand through three fields: a parameterised
 * WidgetData of Question, a raw JSON object and a string-to-string map. The constructor resolves
 * or builds the nested adapters once, and read and write hand each field to them. Reading accepts
 * the keys in any order and skips unknown ones. Writing emits all three keys in a fixed order,
 * with JSON null for absent values.
 */
package com.flipkart.mapi.model.models;


import adapters.CommonAdapters;
import app.page.model.FaqWidgetResponse;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.Question;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class FaqWidgetResponseAdapter extends TypeAdapter<FaqWidgetResponse> {
    /**
     * Taken from the Gson context, so it follows whichever adapter that context supplies for
     * WidgetData<Question>.
     */
    private final TypeAdapter<WidgetData<Question>> widgetDataAdapter;
    private final TypeAdapter<Map<String, String>> requestParamMapAdapter;

    static {
        TypeToken.get(FaqWidgetResponse.class);
    }

    @SuppressWarnings("unchecked")
    public FaqWidgetResponseAdapter(Gson context) {
        // getParameterized keeps Question as the type argument, so Gson looks up the adapter
        // for WidgetData<Question> rather than for raw WidgetData. The cast is unchecked
        // because getAdapter returns TypeAdapter<?> for a parameterised token.
        this.widgetDataAdapter = (TypeAdapter<WidgetData<Question>>) context.getAdapter(TypeToken.getParameterized(WidgetData.class, Question.class));
        // Built here instead of looked up from Gson: both keys and values go through the plain
        // STRING adapter, and a CommonAdapters.MapConstructor is passed in to create the map being
        // filled.
        this.requestParamMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public FaqWidgetResponse read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        // Fields are assigned as their keys arrive, so a key missing from the input leaves that
        // field as FaqWidgetResponse's constructor set it.
        in.beginObject();
        FaqWidgetResponse faqWidgetResponse = new FaqWidgetResponse();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "requestParamMap":
                    faqWidgetResponse.requestParamMap = this.requestParamMapAdapter.read(in);
                    break;
                case "faqDataWidgetResponseData":
                    faqWidgetResponse.faqDataWidgetResponseData = this.widgetDataAdapter.read(in);
                    break;
                case "faqResponseJson":
                    // Kept as a generic JSON object tree, so its inner structure is not
                    // interpreted here.
                    faqWidgetResponse.faqResponseJson = CommonAdapters.JSON_OBJECT.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return faqWidgetResponse;
    }

    @Override
    public void write(JsonWriter out, FaqWidgetResponse faqWidgetResponse) throws IOException {
        if (faqWidgetResponse == null) {
            out.nullValue();
            return;
        }
        // The output key order is fixed, but read matches keys by name, so it accepts this output
        // in any order.
        out.beginObject();
        out.name("faqDataWidgetResponseData");
        WidgetData<Question> widgetData = faqWidgetResponse.faqDataWidgetResponseData;
        if (widgetData != null) {
            this.widgetDataAdapter.write(out, widgetData);
        } else {
            out.nullValue();
        }
        out.name("faqResponseJson");
        com.google.gson.JsonObject faqResponseJson = faqWidgetResponse.faqResponseJson;
        if (faqResponseJson != null) {
            CommonAdapters.JSON_OBJECT.write(out, faqResponseJson);
        } else {
            out.nullValue();
        }
        out.name("requestParamMap");
        Map<String, String> map = faqWidgetResponse.requestParamMap;
        if (map != null) {
            this.requestParamMapAdapter.write(out, map);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

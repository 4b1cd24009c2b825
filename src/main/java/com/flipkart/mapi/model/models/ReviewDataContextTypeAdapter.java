/*
 * Converts ReviewWidgetResponse to and from a JSON object with three members.
 * reviewDataWidgetResponseData goes through the Gson adapter for WidgetData of ProductReview,
 * reviewResponseJson goes through CommonAdapters, and requestParamMap is a map of string to
 * string. The constructor resolves the nested adapters once, so the Gson passed in must be able to
 * supply an adapter for WidgetData of ProductReview. read ignores unknown names and maps a
 * non-object value to null. write emits all three names, using JSON null for absent fields.
 */
package com.flipkart.mapi.model.models;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.product.widget.ReviewWidgetResponse;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.ProductReview;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class ReviewDataContextTypeAdapter extends TypeAdapter<ReviewWidgetResponse>{
    private final TypeAdapter<Map<String, String>> requestParamMapAdapter;
    private final TypeAdapter<WidgetData<ProductReview>> widgetDataAdapter;


    public ReviewDataContextTypeAdapter(Gson context) {
        // getParameterized builds the generic type WidgetData<ProductReview> at run time and
        // returns a wildcard token, so the cast is needed to match the field's declared type.
        this.widgetDataAdapter = context.getAdapter((TypeToken<WidgetData<ProductReview>>) TypeToken.getParameterized(WidgetData.class, ProductReview.class));
        this.requestParamMapAdapter = new CommonAdapters.MapAdapter<>(
                TypeAdapters.STRING,
                TypeAdapters.STRING,
                new CommonAdapters.MapConstructor<>());
    }
    @Override
    public ReviewWidgetResponse read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            ReviewWidgetResponse reviewDataContext = new ReviewWidgetResponse();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "reviewDataWidgetResponseData":
                        reviewDataContext.reviewDataWidgetResponseData = this.widgetDataAdapter.read(in);
                        break;
                    case "reviewResponseJson":
                        reviewDataContext.reviewResponseJson = CommonAdapters.JSON_OBJECT.read(in);
                        break;
                    case "requestParamMap":
                        reviewDataContext.requestParamMap = this.requestParamMapAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return reviewDataContext;
        }
        // Reached only when the next token is neither null nor an object; the whole value,
        // including any nested content, is consumed so the enclosing read can continue.
        in.skipValue();
        return null;
    }

    @Override
    public void write(JsonWriter out, ReviewWidgetResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The three names are written in this fixed order whether or not their fields are set.
        out.name("reviewDataWidgetResponseData");
        if (value.reviewDataWidgetResponseData != null) {
            this.widgetDataAdapter.write(out, value.reviewDataWidgetResponseData);
        } else
            out.nullValue();
        out.name("reviewResponseJson");
        if (value.reviewResponseJson != null) {
            CommonAdapters.JsonElementTypeAdapter.write(out, value.reviewResponseJson);
        } else
            out.nullValue();
        out.name("requestParamMap");
        if (value.requestParamMap != null) {
            this.requestParamMapAdapter.write(out, value.requestParamMap);
        } else
            out.nullValue();
        out.endObject();
    }

    static {
        TypeToken.get(ReviewWidgetResponse.class);
    }
}

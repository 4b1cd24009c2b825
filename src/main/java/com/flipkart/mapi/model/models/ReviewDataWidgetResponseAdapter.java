/*
 * Converts a ReviewResponse to and from a JSON object with three keys: the review widget payload,
 * a raw JSON object stored under reviewResponseJson, and a string-to-string request parameter map.
 * The widget goes through whatever adapter Gson supplies for WidgetData<Review>, the raw object
 * through the shared GsonAdapters.pageInfoAdapter, and the map through an adapter built here from
 * string adapters. Writing emits all three keys, with JSON null for absent values. Reading
 * tolerates any key order and skips unknown keys.
 */
package com.flipkart.mapi.model.models;

import adapters.GsonAdapters;
import app.page.model.ReviewResponse;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.Review;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class ReviewDataWidgetResponseAdapter extends TypeAdapter<ReviewResponse> {
    private final TypeAdapter<WidgetData<Review>> widgetAdapter;
    private final TypeAdapter<Map<String, String>> requestParamMapAdapter;

    static {
        TypeToken.get(ReviewResponse.class);
    }

    public ReviewDataWidgetResponseAdapter(final Gson gson) {
        // getParameterized builds the generic type WidgetData<Review>, so Gson resolves an adapter
        // for that exact parameterization rather than for raw WidgetData. Because the local is a
        // raw TypeToken, the assignment below is unchecked.
        final TypeToken widgetTypeToken = TypeToken.getParameterized(WidgetData.class, Review.class);
        this.widgetAdapter = gson.getAdapter(widgetTypeToken);
        this.requestParamMapAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new GsonAdapters.MapFactory<>());
    }

    @Override
    public void write(final JsonWriter out, final ReviewResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("reviewDataWidgetResponseData");
        final WidgetData<Review> widget = value.reviewDataWidgetResponseData;
        if (widget != null) {
            this.widgetAdapter.write(out, widget);
        } else {
            out.nullValue();
        }
        out.name("reviewResponseJson");
        // reviewResponseJson is kept as a Gson JsonObject tree rather than a typed model, and goes
        // through pageInfoAdapter in both directions.
        final com.google.gson.JsonObject pageInfo = value.reviewResponseJson;
        if (pageInfo != null) {
            GsonAdapters.pageInfoAdapter.write(out, pageInfo);
        } else {
            out.nullValue();
        }
        out.name("requestParamMap");
        final Map<String, String> requestParamsMap = value.requestParamMap;
        if (requestParamsMap != null) {
            this.requestParamMapAdapter.write(out, requestParamsMap);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ReviewResponse read(final JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Any value that is not an object, such as an array or a string, is skipped and returns
        // null instead of failing the surrounding parse.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final ReviewResponse reviewResponse = new ReviewResponse();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            // A duplicated key overwrites the earlier value; a missing key leaves the field as the
            // ReviewResponse constructor set it.
            switch (nextName) {
                case "reviewDataWidgetResponseData": {
                    reviewResponse.reviewDataWidgetResponseData = this.widgetAdapter.read(in);
                    continue;
                }
                case "reviewResponseJson": {
                    reviewResponse.reviewResponseJson = GsonAdapters.pageInfoAdapter.read(in);
                    continue;
                }
                case "requestParamMap": {
                    reviewResponse.requestParamMap = this.requestParamMapAdapter.read(in);
                    continue;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return reviewResponse;
    }
}

/*
 * Serializes ActionResponse as a JSON object. It uses a string adapter, a boolean helper, and
 * nested adapters that Gson supplies for the page response, the response context, the tracking
 * context and a string-keyed map of LayoutConfig values. The constructor resolves those nested
 * adapters once, through the Gson instance passed in, and reuses them for every read and write.
 * Reading requires no property and ignores unknown keys. Writing always emits all six properties
 * and uses JSON null for absent object values.
 */
package com.flipkart.rome.datatypes.response.page.action.v1;

import syncdata.AttributeBag;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import actionmodel.ActionResponse;
import actionmodel.ActionResponseContext;

import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import app.model8.DetailContainer;
import app.model8.LayoutConfig;

import com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext.TrackingContextAdapter;
import com.flipkart.rome.datatypes.response.page.v4.CartSummaryTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.PageResponseTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class PageActionTypeAdapter extends TypeAdapter<ActionResponse> {

    private final TypeAdapter<DetailContainer> pageResponseAdapter;
    private final TypeAdapter<ActionResponseContext> actionResponseContextAdapter;
    private final TypeAdapter<AttributeBag> trackingContextAdapter;
    /**
     * Adapter for single LayoutConfig values, obtained through CartSummaryTypeAdapter's token. It
     * is used only as the value adapter of trackingDataMapAdapter.
     */
    private final TypeAdapter<LayoutConfig> trackingDataAdapter;
    private final TypeAdapter<Map<String, LayoutConfig>> trackingDataMapAdapter;

    static {
        TypeToken.get(ActionResponse.class);
    }

    public PageActionTypeAdapter(Gson gson) {
        pageResponseAdapter = gson.getAdapter(PageResponseTypeAdapter.typeToken);
        // The token names ActionResponseContext, so Gson returns whichever adapter its factories
        // give for that type.
        actionResponseContextAdapter = gson.getAdapter(SimpleActionTypeAdapter.typeToken);
        trackingContextAdapter = gson.getAdapter(TrackingContextAdapter.typeToken);
        trackingDataAdapter = gson.getAdapter(CartSummaryTypeAdapter.typeToken);
        // Keys are read and written as plain strings and values go through the LayoutConfig
        // adapter. A MapConstructor is handed in for building the map.
        trackingDataMapAdapter = new MapAdapter<>(TypeAdapters.STRING, trackingDataAdapter,
                new MapConstructor<>());
    }

    @Override
    public ActionResponse read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // A non-object value is consumed and yields null rather than an exception.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ActionResponse instance = new ActionResponse();

        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "pageResponse":
                    instance.pageResponse = pageResponseAdapter.read(in);
                    break;
                case "actionSuccess":
                    instance.actionSuccess = BooleanAdapter.read(in, instance.actionSuccess);
                    break;
                case "errorMessage":
                    instance.errorMessage = TypeAdapters.STRING.read(in);
                    break;
                case "actionResponseContext":
                    instance.actionResponseContext = actionResponseContextAdapter.read(in);
                    break;
                case "trackingContext":
                    instance.trackingContext = trackingContextAdapter.read(in);
                    break;
                // This property is read through the map adapter, which yields a Map from string
                // keys to LayoutConfig values.
                case "marketPlaceTrackingDataMap":
                    instance.marketPlaceTrackingDataMap = trackingDataMapAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }

        // No property is required, so {} produces an ActionResponse whose fields keep whatever
        // values the no-argument constructor gave them.
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ActionResponse instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Null nested values are written as explicit JSON null rather than omitted or rejected. As
        // a result the output always contains all six keys.
        out.name("pageResponse");
        DetailContainer pageResponse = instance.pageResponse;
        if (pageResponse != null) {
            pageResponseAdapter.write(out, pageResponse);
        } else {
            out.nullValue();
        }

        out.name("actionSuccess");
        // actionSuccess goes straight to JsonWriter.value, without the null branch used for the
        // other properties.
        out.value(instance.actionSuccess);
        out.name("errorMessage");
        String errorMessage = instance.errorMessage;
        if (errorMessage != null) {
            TypeAdapters.STRING.write(out, errorMessage);
        } else {
            out.nullValue();
        }

        out.name("actionResponseContext");
        ActionResponseContext actionResponseContext = instance.actionResponseContext;
        if (actionResponseContext != null) {
            actionResponseContextAdapter.write(out, actionResponseContext);
        } else {
            out.nullValue();
        }

        out.name("trackingContext");
        AttributeBag trackingContext = instance.trackingContext;
        if (trackingContext != null) {
            trackingContextAdapter.write(out, trackingContext);
        } else {
            out.nullValue();
        }
        out.name("marketPlaceTrackingDataMap");
        Map<String, LayoutConfig> marketPlaceTrackingDataMap = instance.marketPlaceTrackingDataMap;
        if (marketPlaceTrackingDataMap != null) {
            trackingDataMapAdapter.write(out, marketPlaceTrackingDataMap);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

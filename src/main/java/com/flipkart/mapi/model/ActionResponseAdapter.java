/*
 * Gson adapter that maps ActionResponse field by field. The constructor fetches one nested adapter
 * per field from the given Gson, and read and write hand each field's value to its adapter. Read
 * fills a fresh instance from matching keys and skips the rest; write always emits all six keys in
 * a fixed order. For example {"actionSuccess":true,"foo":1} reads to an instance with
 * actionSuccess true and everything else at its default, and writing it back gives all six keys.
 */
package com.flipkart.mapi.model;

import actionmodel.ActionResponse;
import actionmodel.ActionResponseContext;
import app.model8.DetailContainer;
import app.model8.LayoutConfig;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Map;
import syncdata.AttributeBag;

/**
 * Reads and writes ActionResponse, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ActionResponseAdapter extends TypeAdapter<ActionResponse> {

    /**
     * Shared token for the mapped type, so callers can compare a requested type against
     * ActionResponse without building a new token.
     */
    public static final TypeToken<ActionResponse> TYPE_TOKEN = TypeToken.get(ActionResponse.class);

    private final TypeAdapter<DetailContainer> pageResponseAdapter;
    private final TypeAdapter<Boolean> actionSuccessAdapter;
    private final TypeAdapter<String> errorMessageAdapter;
    private final TypeAdapter<ActionResponseContext> actionResponseContextAdapter;
    private final TypeAdapter<AttributeBag> trackingContextAdapter;
    private final TypeAdapter<Map<String, LayoutConfig>> marketPlaceTrackingDataMapAdapter;

    /**
     * Nested adapters are looked up once here, so read and write do not repeat the Gson lookup on
     * every call.
     */
    public ActionResponseAdapter(Gson gson) {
        pageResponseAdapter = gson.getAdapter(TypeToken.get(DetailContainer.class));
        actionSuccessAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        errorMessageAdapter = gson.getAdapter(TypeToken.get(String.class));
        actionResponseContextAdapter = gson.getAdapter(TypeToken.get(ActionResponseContext.class));
        trackingContextAdapter = gson.getAdapter(TypeToken.get(AttributeBag.class));
        // The anonymous TypeToken subclass keeps the generic Map<String, LayoutConfig> arguments,
        // which a plain class token would lose.
        marketPlaceTrackingDataMapAdapter = gson.getAdapter(new TypeToken<Map<String, LayoutConfig>>() {});
    }

    @Override
    public ActionResponse read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A JSON null is consumed and gives a null ActionResponse rather than an empty one.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Any other non-object, such as an array or a number, is skipped whole and also gives
        // null, so the surrounding document keeps parsing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ActionResponse instance = new ActionResponse();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed here, before the switch, so e.g. {"errorMessage":null}
            // leaves errorMessage as the constructor set it instead of passing null to a field
            // adapter.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Each matched name reads its value and continues to the next key; a repeated key
            // overwrites the earlier value.
            switch (name) {
                case "pageResponse":
                    instance.pageResponse = pageResponseAdapter.read(in);
                    continue;
                case "actionSuccess":
                    instance.actionSuccess = actionSuccessAdapter.read(in);
                    continue;
                case "errorMessage":
                    instance.errorMessage = errorMessageAdapter.read(in);
                    continue;
                case "actionResponseContext":
                    instance.actionResponseContext = actionResponseContextAdapter.read(in);
                    continue;
                case "trackingContext":
                    instance.trackingContext = trackingContextAdapter.read(in);
                    continue;
                case "marketPlaceTrackingDataMap":
                    instance.marketPlaceTrackingDataMap = marketPlaceTrackingDataMapAdapter.read(in);
                    continue;
            }
            // Reached only for names that match no case; skipping the value keeps the next
            // nextName in step.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ActionResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Every key is written even when its field is null; how a null field comes out is left to
        // that field's adapter and the writer's settings.
        out.name("pageResponse");
        pageResponseAdapter.write(out, value.pageResponse);
        out.name("actionSuccess");
        actionSuccessAdapter.write(out, value.actionSuccess);
        out.name("errorMessage");
        errorMessageAdapter.write(out, value.errorMessage);
        out.name("actionResponseContext");
        actionResponseContextAdapter.write(out, value.actionResponseContext);
        out.name("trackingContext");
        trackingContextAdapter.write(out, value.trackingContext);
        out.name("marketPlaceTrackingDataMap");
        marketPlaceTrackingDataMapAdapter.write(out, value.marketPlaceTrackingDataMap);
        out.endObject();
    }
}

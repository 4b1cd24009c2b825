/*
 * Converts RenderableAction to and from JSON, one key per field, delegating each field's value to
 * a Gson adapter that the constructor resolves once. read assigns known keys, consumes unknown
 * keys and null values, and returns null for a JSON null or any non-object value; write emits all
 * 12 keys in one fixed order. The fallback field is itself a RenderableAction, so an action can
 * carry a chain of nested actions whose depth follows the data.
 */
package com.flipkart.rome.datatypes.response.common;

import app.tracking4.AnalyticsTrackingData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.mlogin.MLoginType;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Map;

/**
 * Reads and writes RenderableAction, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ActionAdapter extends TypeAdapter<RenderableAction> {

    public static final TypeToken<RenderableAction> TYPE_TOKEN = TypeToken.get(RenderableAction.class);

    /**
     * Five fields are plain strings, each with its own adapter field even though all five come
     * from the String token.
     */
    private final TypeAdapter<String> screenTypeAdapter;
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> omnitureDataAdapter;
    private final TypeAdapter<String> originalUrlAdapter;
    private final TypeAdapter<String> urlAdapter;
    /**
     * params, extraParams and clientParams accept arbitrary JSON objects; through Gson's Object
     * adapter, nested objects come back as maps, arrays as lists, and numbers by default as
     * Double, so {"n":5} yields 5.0.
     */
    private final TypeAdapter<Map<String, Object>> paramsAdapter;
    private final TypeAdapter<AnalyticsTrackingData> trackingAdapter;
    /**
     * Requested under the same type this class handles, so each nested fallback goes through
     * whatever adapter Gson holds for RenderableAction.
     */
    private final TypeAdapter<RenderableAction> fallbackAdapter;
    private final TypeAdapter<Map<String, Object>> extraParamsAdapter;
    private final TypeAdapter<Boolean> shouldTrackInNavigationAdapter;
    private final TypeAdapter<Map<String, Object>> clientParamsAdapter;
    private final TypeAdapter<MLoginType> loginTypeAdapter;

    public ActionAdapter(Gson gson) {
        screenTypeAdapter = gson.getAdapter(TypeToken.get(String.class));
        typeAdapter = gson.getAdapter(TypeToken.get(String.class));
        omnitureDataAdapter = gson.getAdapter(TypeToken.get(String.class));
        originalUrlAdapter = gson.getAdapter(TypeToken.get(String.class));
        urlAdapter = gson.getAdapter(TypeToken.get(String.class));
        paramsAdapter = gson.getAdapter(new TypeToken<Map<String, Object>>() {});
        trackingAdapter = gson.getAdapter(TypeToken.get(AnalyticsTrackingData.class));
        fallbackAdapter = gson.getAdapter(TypeToken.get(RenderableAction.class));
        extraParamsAdapter = gson.getAdapter(new TypeToken<Map<String, Object>>() {});
        shouldTrackInNavigationAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        clientParamsAdapter = gson.getAdapter(new TypeToken<Map<String, Object>>() {});
        loginTypeAdapter = gson.getAdapter(TypeToken.get(MLoginType.class));
    }

    /**
     * For example, {"url":"/p","params":null,"fallback":{"type":"x"},"extra":true} sets url,
     * leaves params at its default, fills fallback with a second RenderableAction whose type is x,
     * and skips extra.
     */
    @Override
    public RenderableAction read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        RenderableAction instance = new RenderableAction();
        while (in.hasNext()) {
            String name = in.nextName();
            // The null must be consumed before continuing; otherwise nextName would meet a value
            // instead of a name.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Each case's continue restarts the loop past the skipValue below, because the adapter
            // has already consumed the value.
            switch (name) {
                case "screenType":
                    instance.screenType = screenTypeAdapter.read(in);
                    continue;
                case "type":
                    instance.type = typeAdapter.read(in);
                    continue;
                case "omnitureData":
                    instance.omnitureData = omnitureDataAdapter.read(in);
                    continue;
                case "originalUrl":
                    instance.originalUrl = originalUrlAdapter.read(in);
                    continue;
                case "url":
                    instance.url = urlAdapter.read(in);
                    continue;
                case "params":
                    instance.params = paramsAdapter.read(in);
                    continue;
                case "tracking":
                    instance.tracking = trackingAdapter.read(in);
                    continue;
                case "fallback":
                    // Each nested fallback object adds one more nested read, so the depth matches
                    // the nesting in the input.
                    instance.fallback = fallbackAdapter.read(in);
                    continue;
                case "extraParams":
                    instance.extraParams = extraParamsAdapter.read(in);
                    continue;
                case "shouldTrackInNavigation":
                    instance.shouldTrackInNavigation = shouldTrackInNavigationAdapter.read(in);
                    continue;
                case "clientParams":
                    instance.clientParams = clientParamsAdapter.read(in);
                    continue;
                case "loginType":
                    instance.loginType = loginTypeAdapter.read(in);
                    continue;
            }
            // Only keys without a case reach this point; skipValue consumes their value, whatever
            // its shape.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    /**
     * Writes null for a null action; otherwise names all 12 keys in a fixed order, and writing
     * recurses through fallback as deep as the chain of actions goes.
     */
    @Override
    public void write(JsonWriter out, RenderableAction value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("screenType");
        screenTypeAdapter.write(out, value.screenType);
        out.name("type");
        typeAdapter.write(out, value.type);
        out.name("omnitureData");
        omnitureDataAdapter.write(out, value.omnitureData);
        out.name("originalUrl");
        originalUrlAdapter.write(out, value.originalUrl);
        out.name("url");
        urlAdapter.write(out, value.url);
        out.name("params");
        paramsAdapter.write(out, value.params);
        out.name("tracking");
        trackingAdapter.write(out, value.tracking);
        out.name("fallback");
        fallbackAdapter.write(out, value.fallback);
        out.name("extraParams");
        extraParamsAdapter.write(out, value.extraParams);
        out.name("shouldTrackInNavigation");
        // A null Boolean is passed through unchanged, and whether the key then appears depends on
        // the writer's serializeNulls setting.
        shouldTrackInNavigationAdapter.write(out, value.shouldTrackInNavigation);
        out.name("clientParams");
        clientParamsAdapter.write(out, value.clientParams);
        out.name("loginType");
        loginTypeAdapter.write(out, value.loginType);
        out.endObject();
    }
}

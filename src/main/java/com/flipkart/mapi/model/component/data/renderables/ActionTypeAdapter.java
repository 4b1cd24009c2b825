/*
 * Converts RenderableAction objects to and from JSON by hand, one known key at a time, instead of
 * by reflection. The constructor resolves every nested adapter once from the supplied Gson, and
 * read and write then share them. Strings go through Gson's built-in STRING adapter, the three
 * parameter maps through one string-keyed map adapter, and constraints through a list adapter
 * wrapping the ActionConstraint adapter. The fallback action goes through the adapter Gson returns
 * for RenderableAction itself, so actions can nest. Read tolerates unknown keys and non-object
 * input, while write always emits every key.
 */
package com.flipkart.mapi.model.component.data.renderables;


import actionmodel.ActionConstraint;
import adapters.CommonAdapters;
import com.flipkart.mapi.model.customwidgetitemvalue.WidgetItemValueTypeAdapter;
import com.flipkart.mapi.model.mlogin.MLoginType;
import com.flipkart.mapi.model.mlogin.MLoginTypeAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.tracking4.AnalyticsTrackingData;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ActionTypeAdapter extends TypeAdapter<RenderableAction> {
    /**
     * Token for RenderableAction, also used in the constructor to look up the adapter for nested
     * fallback actions.
     */
    public static final TypeToken<RenderableAction> typeToken = TypeToken.get(RenderableAction.class);
    private final TypeAdapter<RenderableAction> actionAdapter;
    private final TypeAdapter<List<ActionConstraint>> constraintListAdapter;
    private final TypeAdapter<ActionConstraint> constraintAdapter;
    /**
     * Shared by params, extraParams and clientParams; keys are read as strings and each value
     * through Gson's adapter for Object.
     */
    private final TypeAdapter<Map<String, Object>> mapAdapter;
    /**
     * Gson's adapter for Object, used here only as the value adapter inside mapAdapter.
     */
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<MLoginType> loginTypeAdapter;
    private final TypeAdapter<AnalyticsTrackingData> trackingAdapter;

    public ActionTypeAdapter(Gson gson) {
        TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
        TypeToken<ActionConstraint> constraintTypeToken = TypeToken.get(ActionConstraint.class);
        // Assigned before mapAdapter because the map adapter is built around it.
        this.objectAdapter = gson.getAdapter(objectTypeToken);
        this.mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.objectAdapter, new CommonAdapters.MapConstructor<>());
        this.trackingAdapter = gson.getAdapter(WidgetItemValueTypeAdapter.typeToken);
        // Gson's adapter for RenderableAction, used for the nested fallback; a fallback may carry
        // its own fallback, so nesting depth follows the input.
        this.actionAdapter = gson.getAdapter(typeToken);
        this.loginTypeAdapter = gson.getAdapter(MLoginTypeAdapters.adapter);
        this.constraintAdapter = gson.getAdapter(constraintTypeToken);
        // ActionConstraint lists reuse the single ActionConstraint adapter fetched just above.
        this.constraintListAdapter = new CommonAdapters.ListAdapter<>(this.constraintAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public RenderableAction read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and yields null; any other non-object value, such as a string,
        // number or array, is skipped whole and also yields null, so a wrong-shaped action becomes
        // null rather than an exception.
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            // Fields absent from the JSON keep the defaults of a freshly constructed
            // RenderableAction.
            RenderableAction action = new RenderableAction();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // Keys match exactly and case-sensitively, and a repeated key overwrites the
                // earlier value because each case only assigns: {"type":"a","x":1,"type":"b"} ends
                // with type "b" and x skipped.
                switch (nextName) {
                    case "screenType":
                        action.screenType = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "type":
                        action.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "omnitureData":
                        action.omnitureData = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "originalUrl":
                        action.originalUrl = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "url":
                        action.url = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "params":
                        action.params = this.mapAdapter.read(jsonReader);
                        break;
                    case "tracking":
                        action.tracking = this.trackingAdapter.read(jsonReader);
                        break;
                    case "fallback":
                        action.fallback = this.actionAdapter.read(jsonReader);
                        break;
                    case "extraParams":
                        action.extraParams = this.mapAdapter.read(jsonReader);
                        break;
                    case "shouldTrackInNavigation":
                        // Unlike the other fields, the boolean goes through a helper that is also
                        // handed the field's current value.
                        action.shouldTrackInNavigation = CommonAdapters.BooleanAdapter.read(jsonReader, action.shouldTrackInNavigation);
                        break;
                    case "constraints":
                        action.constraints = this.constraintListAdapter.read(jsonReader);
                        break;
                    case "clientParams":
                        action.clientParams = this.mapAdapter.read(jsonReader);
                        break;
                    case "loginType":
                        action.loginType = this.loginTypeAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys are skipped so the reader is positioned at the next name.
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace so the caller's reader continues after this object.
            jsonReader.endObject();
            return action;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, RenderableAction action) throws IOException {
        // A null action is written as JSON null rather than an empty object, matching what read
        // returns for null.
        if (action == null) {
            jsonWriter.nullValue();
            return;
        }
        // Every key is written even when its field is null, so output always carries all thirteen
        // keys; the key order here differs from read's switch order, which read does not depend
        // on.
        jsonWriter.beginObject();
        jsonWriter.name("screenType");
        if (action.screenType != null) {
            TypeAdapters.STRING.write(jsonWriter, action.screenType);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("type");
        if (action.type != null) {
            TypeAdapters.STRING.write(jsonWriter, action.type);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("omnitureData");
        if (action.omnitureData != null) {
            TypeAdapters.STRING.write(jsonWriter, action.omnitureData);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("originalUrl");
        if (action.originalUrl != null) {
            TypeAdapters.STRING.write(jsonWriter, action.originalUrl);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("url");
        if (action.url != null) {
            TypeAdapters.STRING.write(jsonWriter, action.url);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("params");
        if (action.params != null) {
            this.mapAdapter.write(jsonWriter, action.params);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("tracking");
        if (action.tracking != null) {
            this.trackingAdapter.write(jsonWriter, action.tracking);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("fallback");
        if (action.fallback != null) {
            // A chain of fallbacks is written depth-first inside this object.
            this.actionAdapter.write(jsonWriter, action.fallback);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("clientParams");
        if (action.clientParams != null) {
            this.mapAdapter.write(jsonWriter, action.clientParams);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("extraParams");
        if (action.extraParams != null) {
            this.mapAdapter.write(jsonWriter, action.extraParams);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("loginType");
        if (action.loginType != null) {
            this.loginTypeAdapter.write(jsonWriter, action.loginType);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("shouldTrackInNavigation");
        // Primitive boolean, so it is written directly with no null branch.
        jsonWriter.value(action.shouldTrackInNavigation);
        jsonWriter.name("constraints");
        if (action.constraints != null) {
            this.constraintListAdapter.write(jsonWriter, action.constraints);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}

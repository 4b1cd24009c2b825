/*
 * Converts RenderableAction to and from JSON without reflection. The constructor resolves every
 * nested adapter once. One string-to-object map adapter is shared by all three parameter maps, and
 * adapters from the Gson context handle tracking data, login type, constraints and a nested
 * fallback action. A list adapter built on the constraint adapter handles the constraints list.
 * Unlike the item adapters in this package, neither direction requires type.
 */
package com.flipkart.mapi.model.component.data.renderables;

import actionmodel.ActionConstraint;
import adapters.CommonAdapters;
import app.tracking4.AnalyticsTrackingData;
import com.flipkart.mapi.model.customwidgetitemvalue.WidgetItemValueTypeAdapter;
import com.flipkart.mapi.model.mlogin.MLoginType;
import com.flipkart.mapi.model.mlogin.MLoginTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ScreenActionTypeAdapter extends TypeAdapter<RenderableAction> {
    public static final TypeToken<RenderableAction> screenActionTypeToken = TypeToken.get(RenderableAction.class);
    /**
     * Gson's adapter for Object, used for the values of every parameter map.
     */
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> mapAdapter;
    private final TypeAdapter<AnalyticsTrackingData> trackingAdapter;
    private final TypeAdapter<RenderableAction> fallbackAdapter;
    private final TypeAdapter<MLoginType> loginTypeAdapter;
    private final TypeAdapter<ActionConstraint> constraintItemAdapter;
    private final TypeAdapter<List<ActionConstraint>> constraintsAdapter;

    public ScreenActionTypeAdapter(Gson context) {
        final TypeToken<Object> objectToken = TypeToken.get(Object.class);
        final TypeToken<ActionConstraint> constraintItemToken = TypeToken.get(ActionConstraint.class);

        objectAdapter = context.getAdapter(objectToken);
        // A single map adapter serves clientParams, params and extraParams. Keys use Gson's string
        // adapter, values use the object adapter, and CommonAdapters.MapConstructor supplies the
        // map instance.
        mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
        // Obtained through WidgetItemValueTypeAdapter.typeToken rather than a token built here
        // from AnalyticsTrackingData, so the context's adapter for that token decides the tracking
        // format.
        trackingAdapter = context.getAdapter(WidgetItemValueTypeAdapter.typeToken);
        // The fallback is itself a RenderableAction, so it is decoded by whatever adapter the
        // context holds for that type, and nesting depth is bounded only by the input.
        fallbackAdapter = context.getAdapter(screenActionTypeToken);
        loginTypeAdapter = context.getAdapter(MLoginTypeAdapter.mLoginTypeToken);
        constraintItemAdapter = context.getAdapter(constraintItemToken);
        // Wraps the per-item constraint adapter in CommonAdapters.ListAdapter, with
        // ArrayListFactory supplying the list.
        constraintsAdapter = new CommonAdapters.ListAdapter<>(constraintItemAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public RenderableAction read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A bare string or array in place of an action is consumed and read as null.
        if (!(JsonToken.BEGIN_OBJECT == token)) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final RenderableAction ret = new RenderableAction();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            // Keys may come in any order, the last occurrence of a repeated key wins, and unknown
            // keys are skipped.
            switch (nextName) {
                case "clientParams":
                    ret.clientParams = mapAdapter.read(in);
                    break;
                case "type":
                    ret.type = TypeAdapters.STRING.read(in);
                    break;
                case "tracking":
                    ret.tracking = trackingAdapter.read(in);
                    break;
                case "params":
                    ret.params = mapAdapter.read(in);
                    break;
                case "extraParams":
                    ret.extraParams = mapAdapter.read(in);
                    break;
                case "screenType":
                    ret.screenType = TypeAdapters.STRING.read(in);
                    break;
                case "url":
                    ret.url = TypeAdapters.STRING.read(in);
                    break;
                case "originalUrl":
                    ret.originalUrl = TypeAdapters.STRING.read(in);
                    break;
                case "fallback":
                    ret.fallback = fallbackAdapter.read(in);
                    break;
                case "omnitureData":
                    ret.omnitureData = TypeAdapters.STRING.read(in);
                    break;
                case "loginType":
                    ret.loginType = loginTypeAdapter.read(in);
                    break;
                case "shouldTrackInNavigation":
                    // The current value, false on a new action, is passed as the second argument
                    // to CommonAdapters.BooleanAdapter.read.
                    ret.shouldTrackInNavigation = CommonAdapters.BooleanAdapter.read(in, ret.shouldTrackInNavigation);
                    break;
                case "constraints":
                    ret.constraints = constraintsAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // No field is required, so {} yields an action with every reference null and
        // shouldTrackInNavigation false.
        return ret;
    }

    @Override
    public void write(final JsonWriter out, final RenderableAction value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The output key order differs from the read order, which does not matter because read
        // matches keys by name.
        out.name("screenType");
        if (value.screenType != null) {
            TypeAdapters.STRING.write(out, value.screenType);
        } else out.nullValue();

        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else out.nullValue();

        out.name("omnitureData");
        if (value.omnitureData != null) {
            TypeAdapters.STRING.write(out, value.omnitureData);
        } else out.nullValue();

        out.name("originalUrl");
        if (value.originalUrl != null) {
            TypeAdapters.STRING.write(out, value.originalUrl);
        } else out.nullValue();

        out.name("url");
        if (value.url != null) {
            TypeAdapters.STRING.write(out, value.url);
        } else out.nullValue();

        out.name("params");
        // Every reference field is written, as JSON null when absent, so the written object always
        // has thirteen keys.
        if (value.params != null) {
            mapAdapter.write(out, value.params);
        } else out.nullValue();

        out.name("tracking");
        if (value.tracking != null) {
            trackingAdapter.write(out, value.tracking);
        } else out.nullValue();

        out.name("fallback");
        if (value.fallback != null) {
            // A non-null fallback is written through the fallback adapter, producing one nested
            // object per level.
            fallbackAdapter.write(out, value.fallback);
        } else out.nullValue();

        out.name("clientParams");
        if (value.clientParams != null) {
            mapAdapter.write(out, value.clientParams);
        } else out.nullValue();

        out.name("extraParams");
        if (value.extraParams != null) {
            mapAdapter.write(out, value.extraParams);
        } else out.nullValue();

        out.name("loginType");
        if (value.loginType != null) {
            loginTypeAdapter.write(out, value.loginType);
        } else out.nullValue();

        out.name("shouldTrackInNavigation");
        // Written as a plain boolean, never null.
        out.value(value.shouldTrackInNavigation);

        out.name("constraints");
        if (value.constraints != null) {
            constraintsAdapter.write(out, value.constraints);
        } else out.nullValue();

        out.endObject();
    }
}

/*
 * Maps Action2 to and from a JSON object: title fills actionType, redirectionAction fills
 * destination, trackingData fills info, and tracking fills extras. Nested values go through
 * adapters that Gson returns for TrackingAdapter.TYPE_TOKEN and
 * NavigationDataAdapter.ACTION_TYPE_TOKEN, plus a locally built string-to-string map adapter. Both
 * title and redirectionAction are mandatory in each direction, and a null value for either raises
 * IOException.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import tracking.TrackingData;
import app.cart.model.NavigationData;
import app.model8.Action2;

import com.flipkart.rome.datatypes.response.common.NavigationDataAdapter;
import com.flipkart.rome.datatypes.response.tracking.TrackingAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class RedirectPageAdapter extends TypeAdapter<Action2> {
    public static final TypeToken<Action2> TYPE_TOKEN = TypeToken.get(Action2.class);
    private final TypeAdapter<TrackingData> trackingDataAdapter;
    private final TypeAdapter<Map<String, String>> trackingAdapter;
    private final TypeAdapter<NavigationData> redirectionActionAdapter;

    public RedirectPageAdapter(final Gson gc) {
        trackingAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        // Because these adapters come from Gson at construction, whatever Gson has registered for
        // these tokens decides how trackingData and redirectionAction are read and written.
        trackingDataAdapter = gc.getAdapter(TrackingAdapter.TYPE_TOKEN);
        redirectionActionAdapter = gc.getAdapter(NavigationDataAdapter.ACTION_TYPE_TOKEN);
    }

    @Override
    public Action2 read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            final Action2 action = new Action2();
            while (in.hasNext()) {
                final String name = in.nextName();
                switch (name) {
                    case "trackingData":
                        action.info = trackingDataAdapter.read(in);
                        break;
                    case "title":
                        action.actionType = TypeAdapters.STRING.read(in);
                        break;
                    case "redirectionAction":
                        action.destination = redirectionActionAdapter.read(in);
                        break;
                    case "tracking":
                        action.extras = trackingAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // The two required checks run after the whole object is consumed, and input lacking
            // both reports title first. For example, {"title":"Go"} passes this check and then
            // fails on redirectionAction.
            if (action.actionType == null) {
                throw new IOException("title cannot be null");
            }
            if (action.destination == null) {
                throw new IOException("redirectionAction cannot be null");
            }
            return action;
        }
        in.skipValue();
        return null;
    }

    @Override
    public void write(final JsonWriter out, final Action2 instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // When unset, the optional keys tracking and trackingData are written as explicit nulls,
        // so every successful write contains all four keys.
        out.name("tracking");
        if (instance.extras != null) {
            trackingAdapter.write(out, instance.extras);
        } else {
            out.nullValue();
        }
        out.name("trackingData");
        if (instance.info != null) {
            trackingDataAdapter.write(out, instance.info);
        } else {
            out.nullValue();
        }
        out.name("title");
        // This throw happens after tracking, trackingData and the title name have been emitted,
        // leaving a partial object in the writer.
        if (instance.actionType == null) {
            throw new IOException("title cannot be null");
        }
        TypeAdapters.STRING.write(out, instance.actionType);
        out.name("redirectionAction");
        if (instance.destination == null) {
            throw new IOException("redirectionAction cannot be null");
        }
        redirectionActionAdapter.write(out, instance.destination);
        out.endObject();
    }
}

/*
 * Converts SessionData to and from a JSON object whose member names differ from its fields:
 * firstInstall fills loggedIn, metaInfo fills extras, action fills user, locale fills deviceId and
 * key fills token. The nested action object and the free-form metaInfo map are delegated to
 * adapters built once in the constructor. Strings and the Boolean go through Gson's built-in
 * adapters. Only metaInfo is required, and it is checked after reading and before writing; the
 * other members may be absent or null.
 */
package com.flipkart.rome.datatypes.response.device;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import app.cart.model.NavigationData;
import app.session.state.SessionData;

import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class DeviceInfoAdapter extends TypeAdapter<SessionData> {
    static {
        TypeToken.get(SessionData.class);
    }
    
    /**
     * Obtained from Gson rather than built here, so whichever adapter Gson resolves for that
     * token, including one from a registered factory, handles the nested action.
     */
    private final TypeAdapter<NavigationData> actionAdapter;
    private final TypeAdapter<Map<String, Object>> metaInfoAdapter;

    public DeviceInfoAdapter(Gson gson) {

        final TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
        this.actionAdapter = gson.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
        final TypeAdapter<Object> objectAdapter = gson.getAdapter(objectTypeToken);
        // Map keys use the string adapter and values use Gson's Object adapter, so metaInfo values
        // are not tied to one Java type.
        this.metaInfoAdapter = new MapAdapter<>(TypeAdapters.STRING, objectAdapter, new MapConstructor<>());
    }

    @Override
    public SessionData read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        boolean wrapped = (JsonToken.BEGIN_OBJECT == peek);
        if (!wrapped) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SessionData target = new SessionData();
        while (in.hasNext()) {
            String jsonName = in.nextName();
            switch (jsonName) {
                case "firstInstall" : {
                    // A JSON string here is parsed as a boolean, and a JSON null leaves loggedIn
                    // null.
                    target.loggedIn = TypeAdapters.BOOLEAN.read(in);
                    continue;
                }
                case "metaInfo": {
                    target.extras = this.metaInfoAdapter.read(in);
                    continue;
                }
                case "action": {
                    target.user = this.actionAdapter.read(in);
                    continue;
                }
                case "locale": {
                    target.deviceId = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "key": {
                    target.token = TypeAdapters.STRING.read(in);
                    continue;
                }
                default: {
                    in.skipValue();
                    continue;
                }
            }
        }
        in.endObject();
        // Checked only after the rest of the object has been consumed. Only a metaInfo that was
        // absent or read as null fails here.
        if (null == target.extras) {
            throw new IOException("metaInfo cannot be null");
        }
        return target;
    }

    @Override
    public void write(JsonWriter out, SessionData value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        // Members are written in the order key, action, locale, firstInstall, metaInfo; reading
        // accepts them in any order.
        out.beginObject();
        out.name("key");
        if (null != value.token) {
            TypeAdapters.STRING.write(out, value.token);
        } else {
            out.nullValue();
        }
        out.name("action");
        if (null != value.user) {
            this.actionAdapter.write(out, value.user);
        } else {
            out.nullValue();
        }
        out.name("locale");
        if (null != value.deviceId) {
            TypeAdapters.STRING.write(out, value.deviceId);
        } else {
            out.nullValue();
        }
        out.name("firstInstall");
        if (null != value.loggedIn) {
            TypeAdapters.BOOLEAN.write(out, value.loggedIn);
        } else {
            out.nullValue();
        }
        out.name("metaInfo");
        if (null != value.extras) {
            metaInfoAdapter.write(out, value.extras);
        } else {
            // Because metaInfo is written last, a missing map throws after the other four members
            // are already on the writer, leaving the object unfinished.
            throw new IOException("metaInfo cannot be null");
        }
        out.endObject();
    }
}

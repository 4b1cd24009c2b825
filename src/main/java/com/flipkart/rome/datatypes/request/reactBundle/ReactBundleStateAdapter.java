/*
 * Converts ReactBundleState to and from JSON, with five required string keys (environment,
 * namespace, platform, appVersion, deviceID) and an optional clientBundleState array of BundleInfo
 * objects. The constructor builds the list adapter once from the BundleInfo adapter that Gson
 * resolves, and both read and write hand the array to it. read collects keys in any order, skips
 * unknown ones and checks the required fields after the object closes. write emits the required
 * fields first, throws on any that is null, and writes the list last, or null when it is absent.
 */
package com.flipkart.rome.datatypes.request.reactBundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import reactbundlemodel.BundleInfo;
import reactbundlemodel.ReactBundleState;

import java.io.IOException;
import java.util.List;

public final class ReactBundleStateAdapter extends TypeAdapter<ReactBundleState> {

    /**
     * Handles the clientBundleState array by applying bundleAdapter to each element, with
     * GsonAdapters.ListFactory supplying the list.
     */
    private final TypeAdapter<List<BundleInfo>> bundleListAdapter;
    private final TypeAdapter<BundleInfo> bundleAdapter;

    static {
        TypeToken.get(ReactBundleState.class);
    }

    public ReactBundleStateAdapter(Gson gson) {
        // Gson looks this adapter up through its registered factories. When StagFactory is
        // registered it yields a BundleInfoAdapter, so every element must carry a bundleName.
        this.bundleAdapter = gson.getAdapter(BundleInfoAdapter.typeToken);
        this.bundleListAdapter = new GsonAdapters.CollectionAdapter<>(bundleAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public ReactBundleState read(JsonReader jr) throws IOException {
        JsonToken token = jr.peek();
        if (JsonToken.NULL == token) {
            jr.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            jr.skipValue();
            return null;
        }
        jr.beginObject();
        ReactBundleState reactBundleState = new ReactBundleState();
        while (jr.hasNext()) {
            String name = jr.nextName();
            switch (name) {
                case "clientBundleState": {
                    reactBundleState.clientBundleState = bundleListAdapter.read(jr);
                    break;
                }
                case "environment": {
                    reactBundleState.environment = TypeAdapters.STRING.read(jr);
                    break;
                }
                case "deviceID": {
                    reactBundleState.deviceID = TypeAdapters.STRING.read(jr);
                    break;
                }
                case "namespace": {
                    // The JSON key is lower-case "namespace" while the field is nameSpace; write
                    // uses the same "namespace" key, so reading and writing stay symmetric.
                    reactBundleState.nameSpace = TypeAdapters.STRING.read(jr);
                    break;
                }
                case "appVersion": {
                    reactBundleState.appVersion = TypeAdapters.STRING.read(jr);
                    break;
                }
                case "platform": {
                    reactBundleState.platform = TypeAdapters.STRING.read(jr);
                    break;
                }
                default: {
                    jr.skipValue();
                    break;
                }
            }
        }
        jr.endObject();
        // The checks run in the order environment, namespace, platform, appVersion, deviceID, so
        // an object holding only environment fails with the namespace message.
        if (reactBundleState.environment == null) {
            throw new IOException("environment cannot be null");
        }
        if (reactBundleState.nameSpace == null) {
            throw new IOException("namespace cannot be null");
        }
        if (reactBundleState.platform == null) {
            throw new IOException("platform cannot be null");
        }
        if (reactBundleState.appVersion == null) {
            throw new IOException("appVersion cannot be null");
        }
        if (reactBundleState.deviceID == null) {
            throw new IOException("deviceID cannot be null");
        }
        return reactBundleState;
    }

    @Override
    public void write(JsonWriter jw, ReactBundleState value) throws IOException {
        if (value == null) {
            jw.nullValue();
            return;
        }
        jw.beginObject();
        jw.name("environment");
        String environment = value.environment;
        if (environment != null) {
            TypeAdapters.STRING.write(jw, environment);
        } else {
            throw new IOException("environment cannot be null");
        }
        jw.name("namespace");
        String namespace = value.nameSpace;
        if (namespace != null) {
            TypeAdapters.STRING.write(jw, namespace);
        } else {
            throw new IOException("namespace cannot be null");
        }
        jw.name("platform");
        String platform = value.platform;
        if (platform != null) {
            TypeAdapters.STRING.write(jw, platform);
        } else {
            throw new IOException("platform cannot be null");
        }
        jw.name("appVersion");
        String appVersion = value.appVersion;
        if (appVersion != null) {
            TypeAdapters.STRING.write(jw, appVersion);
        } else {
            throw new IOException("appVersion cannot be null");
        }
        jw.name("deviceID");
        String deviceID = value.deviceID;
        if (deviceID != null) {
            TypeAdapters.STRING.write(jw, deviceID);
        } else {
            throw new IOException("deviceID cannot be null");
        }
        jw.name("clientBundleState");
        List<BundleInfo> clientBundleState = value.clientBundleState;
        // A null list is written as an explicit JSON null rather than leaving out the
        // clientBundleState key.
        if (clientBundleState != null) {
            bundleListAdapter.write(jw, clientBundleState);
        } else {
            jw.nullValue();
        }
        jw.endObject();
    }
}

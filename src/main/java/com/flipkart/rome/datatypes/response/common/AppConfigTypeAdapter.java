/*
 * Converts MetaInfo objects to and from a JSON object with five keys, each paired with a
 * differently named field: appConfigHash to requestId, clientConfigHashMap to headers, dcInfo to
 * page, omnitureInfo to session, and abContext to pageInfo. The constructor builds the
 * string-to-string map adapter itself. It pulls the three nested adapters from the Gson instance
 * it is given, so that Gson must be able to supply adapters for those tokens. write and read use
 * the same key-to-field pairing.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import app.cart.model.FlagMap;
import app.cart.model.KeyValue;
import app.cart.model.MetaInfo;
import com.flipkart.rome.datatypes.response.common.ab.AbWrapperAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import abmodel.AbWrapper;

import java.io.IOException;
import java.util.Map;

public final class AppConfigTypeAdapter extends TypeAdapter<MetaInfo> {


    public AppConfigTypeAdapter(Gson gsonContext) {
        // Both the keys and the values of clientConfigHashMap go through Gson's built-in string
        // adapter, and a CommonAdapters.MapConstructor is passed alongside them.
        clientConfigHashMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING
                , new CommonAdapters.MapConstructor<String, String>());
        dcInfoAdapter = gsonContext.getAdapter(DcInfoTypeAdapter.typeToken);
        omnitureInfoAdapter = gsonContext.getAdapter(OmnitureInfoTypeAdapter2.typeToken);
        abContextAdapter = gsonContext.getAdapter(AbWrapperAdapter.TYPE_TOKEN);
    }


    private final TypeAdapter<Map<String, String>> clientConfigHashMapAdapter;

    private final TypeAdapter<KeyValue> dcInfoAdapter;

    private final TypeAdapter<FlagMap> omnitureInfoAdapter;

    private final TypeAdapter<AbWrapper> abContextAdapter;


    public static final com.google.gson.reflect.TypeToken<MetaInfo> typeToken = com.google.gson.reflect.TypeToken.get(MetaInfo.class);

    /**
     * A null MetaInfo becomes a bare JSON null. Otherwise all five names are written on each call,
     * and a null field goes to nullValue, so whether the key appears as null or is dropped depends
     * on the writer's serializeNulls setting.
     */
    @Override
    public void write(JsonWriter out, MetaInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("appConfigHash");
        String requestId = value.requestId;
        if (requestId != null) {
            TypeAdapters.STRING.write(out, requestId);
        } else {
            out.nullValue();
        }
        out.name("clientConfigHashMap");
        Map<String, String> headers = value.headers;
        if (headers != null) {
            clientConfigHashMapAdapter.write(out, headers);
        } else {
            out.nullValue();
        }
        out.name("dcInfo");
        KeyValue dcInfo = value.page;
        if (dcInfo != null) {
            dcInfoAdapter.write(out, dcInfo);
        } else {
            out.nullValue();
        }
        out.name("omnitureInfo");
        FlagMap omnitureInfo = value.session;
        if (omnitureInfo != null) {
            omnitureInfoAdapter.write(out, omnitureInfo);
        } else {
            out.nullValue();
        }
        out.name("abContext");
        AbWrapper abContext = value.pageInfo;
        if (abContext != null) {
            abContextAdapter.write(out, abContext);
        } else {
            out.nullValue();
        }


        out.endObject();
    }

    /**
     * Returns null both for a JSON null and for any non-object value; the non-object value is
     * skipped first so the reader stays positioned after it. Keys missing from the input leave
     * their field as new MetaInfo() set it, and a repeated key overwrites the earlier value.
     */
    @Override
    public MetaInfo read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        MetaInfo instance;
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        instance = new MetaInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "appConfigHash":
                    instance.requestId = TypeAdapters.STRING.read(in);
                    break;
                case "clientConfigHashMap":
                    instance.headers = clientConfigHashMapAdapter.read(in);
                    break;
                case "dcInfo":
                    instance.page = dcInfoAdapter.read(in);
                    break;
                case "omnitureInfo":
                    instance.session = omnitureInfoAdapter.read(in);
                    break;
                case "abContext":
                    instance.pageInfo = abContextAdapter.read(in);
                    break;
                // Skipping consumes the whole value, including nested arrays or objects, which
                // keeps the reader aligned for the next name.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return instance;
    }
}

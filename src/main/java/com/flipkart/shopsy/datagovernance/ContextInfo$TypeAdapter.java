/*
 * Reads and writes ContextInfo as a JSON object with Gson's streaming API. It uses the short keys
 * fm, iid, biid, ubi, pn, pt, ppn, ppt, ssid, cid, mpid, asid and meta, the same names the class's
 * SerializedName annotations give. Every key except meta holds a string; meta is a string-keyed
 * map whose values go through Gson's general Object adapter. read tolerates null, non-object input
 * and unknown keys, while write names all thirteen keys in a fixed order.
 */
package com.flipkart.shopsy.datagovernance;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class ContextInfo$TypeAdapter extends TypeAdapter<ContextInfo> {
    public static final TypeToken<ContextInfo> TYPE_TOKEN = TypeToken.get(ContextInfo.class);

    private final Gson mGson;
    /**
     * Gson's adapter for Object writes a value according to its runtime type and reads according
     * to the JSON token. It serves here only as the value adapter for meta.
     */
    private final TypeAdapter<Object> objectTypeAdapter;
    /**
     * Built once per adapter instance, with Gson's STRING adapter for map keys and the Object
     * adapter for values.
     */
    private final TypeAdapter<Map<String, Object>> metaTypeAdapter;

    public ContextInfo$TypeAdapter(Gson gson) {
        this.mGson = gson;
        this.objectTypeAdapter = mGson.getAdapter(TypeToken.get(Object.class));
        this.metaTypeAdapter = new CommonAdapters.MapAdapter<>(
                TypeAdapters.STRING, objectTypeAdapter, new CommonAdapters.MapConstructor<String, Object>());
    }

    @Override
    public ContextInfo read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A JSON null is consumed and yields a null ContextInfo.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // Any other non-object token, such as a string or array, is skipped whole and also yields
        // null. The reader stays positioned correctly, so a bad entry does not break the
        // surrounding parse.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        String _name;
        // Starts from the no-argument constructor, so keys absent from the JSON keep that
        // constructor's defaults: marketPlaceId keeps its initial constant and every other field
        // stays null.
        ContextInfo pojo = new ContextInfo();
        while (in.hasNext()) {
            _name = in.nextName();
            switch (_name) {
                // TypeAdapters.STRING returns null for a JSON null and turns a number or boolean
                // token into its text, so {"fm": 5} gives findingMethod "5".
                case "fm":
                    pojo.findingMethod = TypeAdapters.STRING.read(in);
                    break;
                case "iid":
                    pojo.impressionId = TypeAdapters.STRING.read(in);
                    break;
                case "biid":
                    pojo.baseImpressionId = TypeAdapters.STRING.read(in);
                    break;
                case "ubi":
                    pojo.useBaseImpression = TypeAdapters.STRING.read(in);
                    break;
                case "pn":
                    pojo.pageName = TypeAdapters.STRING.read(in);
                    break;
                case "pt":
                    pojo.pageType = TypeAdapters.STRING.read(in);
                    break;
                case "ppn":
                    pojo.prevPageName = TypeAdapters.STRING.read(in);
                    break;
                case "ppt":
                    pojo.prevPageType = TypeAdapters.STRING.read(in);
                    break;
                case "ssid":
                    pojo.searchSessionId = TypeAdapters.STRING.read(in);
                    break;
                case "cid":
                    pojo.channelId = TypeAdapters.STRING.read(in);
                    break;
                // This key goes through the setter, which stores its own constant. So an mpid of
                // "X" still ends as that constant, not "X".
                case "mpid":
                    pojo.setMarketPlaceId(TypeAdapters.STRING.read(in));
                    break;
                case "asid":
                    pojo.assistantSessionId = TypeAdapters.STRING.read(in);
                    break;
                case "meta":
                    pojo.meta = metaTypeAdapter.read(in);
                    break;
                // Unknown keys are skipped together with their whole value, so payloads carrying
                // extra keys still parse.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return pojo;
    }

    @Override
    public void write(JsonWriter out, ContextInfo value) throws IOException {
        // A null ContextInfo writes a JSON null, which read turns back into null.
        if (value == null) {
            out.nullValue();
            return;
        }

        // Each key is named, and a null field becomes a JSON null. Whether those null members
        // appear in the output depends on the writer's serializeNulls setting. The write order
        // differs from read's case order, which does no harm because read dispatches by name.
        out.beginObject();
        out.name("fm");
        if (value.findingMethod != null) {
            TypeAdapters.STRING.write(out, value.findingMethod);
        } else {
            out.nullValue();
        }

        out.name("pn");
        if (value.pageName != null) {
            TypeAdapters.STRING.write(out, value.pageName);
        } else {
            out.nullValue();
        }

        out.name("pt");
        if (value.pageType != null) {
            TypeAdapters.STRING.write(out, value.pageType);
        } else {
            out.nullValue();
        }

        out.name("ppn");
        if (value.prevPageName != null) {
            TypeAdapters.STRING.write(out, value.prevPageName);
        } else {
            out.nullValue();
        }

        out.name("ppt");
        if (value.prevPageType != null) {
            TypeAdapters.STRING.write(out, value.prevPageType);
        } else {
            out.nullValue();
        }

        out.name("ssid");
        if (value.searchSessionId != null) {
            TypeAdapters.STRING.write(out, value.searchSessionId);
        } else {
            out.nullValue();
        }

        out.name("cid");
        if (value.channelId != null) {
            TypeAdapters.STRING.write(out, value.channelId);
        } else {
            out.nullValue();
        }

        out.name("iid");
        if (value.impressionId != null) {
            TypeAdapters.STRING.write(out, value.impressionId);
        } else {
            out.nullValue();
        }

        out.name("biid");
        if (value.baseImpressionId != null) {
            TypeAdapters.STRING.write(out, value.baseImpressionId);
        } else {
            out.nullValue();
        }

        out.name("ubi");
        if (value.useBaseImpression != null) {
            TypeAdapters.STRING.write(out, value.useBaseImpression);
        } else {
            out.nullValue();
        }

        out.name("mpid");
        if (value.getMarketPlaceId() != null) {
            TypeAdapters.STRING.write(out, value.getMarketPlaceId());
        } else {
            out.nullValue();
        }

        out.name("asid");
        if (value.assistantSessionId != null) {
            TypeAdapters.STRING.write(out, value.assistantSessionId);
        } else {
            out.nullValue();
        }

        out.name("meta");
        // Uses the same map adapter as read, so a round trip keeps the string keys. Values come
        // back as whatever the Object adapter builds from their JSON tokens.
        if (value.meta != null) {
            metaTypeAdapter.write(out, value.meta);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}

/*
 * Maps DrmInfo to and from a flat JSON object with three string members: objectType, scheme and
 * licenseURL. read walks the object one member at a time, fills the matching field through Gson's
 * built-in string adapter and skips any other member. write emits all three names in a fixed order
 * and uses JSON null for fields that are null, so a written object reads back with the same field
 * values.
 */
package com.flipkart.rome.datatypes.response.video.playbackcontext.playbackplugindata;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import plugin.DrmInfo;

public final class PluginLicenseAdapter extends TypeAdapter<DrmInfo> {
    public static final TypeToken<DrmInfo> typeToken = TypeToken.get(DrmInfo.class);

    public PluginLicenseAdapter(Gson gson) {
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public DrmInfo read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A value that is not an object, such as a bare string, is consumed and yields null
        // instead of an error.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        DrmInfo pojo_ = new DrmInfo();
        // Members may arrive in any order. A repeated key overwrites the earlier value, so
        // {"scheme":"a","scheme":"b"} leaves scheme as "b".
        while (in.hasNext()) {
            String key = in.nextName();
            switch (key) {
                case "objectType":
                    // A JSON null here sets the field to null. A key that is absent leaves the
                    // field as the DrmInfo constructor set it.
                    pojo_.objectType = TypeAdapters.STRING.read(in);
                    break;
                case "scheme":
                    pojo_.scheme = TypeAdapters.STRING.read(in);
                    break;
                case "licenseURL":
                    pojo_.licenseURL = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return pojo_;
    }

    @Override
    public void write(JsonWriter out, DrmInfo pojo) throws IOException {
        if (pojo == null) {
            out.nullValue();
            return;
        }
        // Each name is written even when its value is null, so the output always has exactly these
        // three members in this order.
        out.beginObject();
        out.name("objectType");
        String objectType_ = pojo.objectType;
        if (objectType_ != null) {
            TypeAdapters.STRING.write(out, objectType_);
        } else {
            out.nullValue();
        }
        out.name("scheme");
        String scheme_ = pojo.scheme;
        if (scheme_ != null) {
            TypeAdapters.STRING.write(out, scheme_);
        } else {
            out.nullValue();
        }
        out.name("licenseURL");
        String licenseURL_ = pojo.licenseURL;
        if (licenseURL_ != null) {
            TypeAdapters.STRING.write(out, licenseURL_);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

/*
 * Serialises AppShareConfig to and from a JSON object whose keys are the Java field names. read
 * peeks first: a JSON null gives null, and any other non-object value is skipped and gives null.
 * An object fills a new AppShareConfig key by key, skipping unknown keys. write emits every key in
 * a fixed order, writing null for unset maps, lists and strings, and plain numbers or booleans for
 * the primitive fields. The three collection adapters are built once in the constructor from
 * Gson's STRING adapter and are shared by several fields.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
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

/**
 * An implementation of the type adapter with new reflection free implementation of {@link
 * com.google.gson.stream.JsonWriter} and {@link com.google.gson.stream.JsonReader}
 */

public final class AppShareConfigTypeAdapter extends TypeAdapter<AppShareConfig> {
    public static final TypeToken<AppShareConfig> TYPE_TOKEN = TypeToken.get(AppShareConfig.class);

    /**
     * String-to-string map adapter for appIdConfig; it also serves as the value adapter of
     * extraIntentAdapter.
     */
    private final TypeAdapter<Map<String, String>> appIdConfigAdapter;
    /**
     * One list adapter serves appsToSupportImageShare and both white-list key fields, since all
     * three are lists of strings.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
    private final TypeAdapter<Map<String, Map<String, String>>> extraIntentAdapter;

    public AppShareConfigTypeAdapter(Gson gson) {
        appIdConfigAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
        // Using the flat map adapter as the value adapter gives a two-level map. For example,
        // {"a":{"k":"v"}} reads as key a mapped to a map holding k to v.
        extraIntentAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, appIdConfigAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public void write(JsonWriter out, AppShareConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Key names here must match the case labels in read exactly, or a written config would not
        // read back into the same fields.
        out.name("appIdConfig");
        Map<String, String> appIdConfig = value.appIdConfig;
        if (appIdConfig != null) {
            appIdConfigAdapter.write(out, appIdConfig);
        } else {
            out.nullValue();
        }
        out.name("appsToSupportImageShare");
        List<String> appsToSupportImageShare = value.appsToSupportImageShare;
        if (appsToSupportImageShare != null) {
            stringListAdapter.write(out, appsToSupportImageShare);
        } else {
            out.nullValue();
        }
        out.name("extraIntent");
        Map<String, Map<String, String>> extraIntent = value.extraIntent;
        if (extraIntent != null) {
            extraIntentAdapter.write(out, extraIntent);
        } else {
            out.nullValue();
        }
        out.name("whiteListedAppIdParamKeys");
        List<String> whiteListedAppIdParamKeys = value.whiteListedAppIdParamKeys;
        if (whiteListedAppIdParamKeys != null) {
            stringListAdapter.write(out, whiteListedAppIdParamKeys);
        } else {
            out.nullValue();
        }
        out.name("whiteListedIIdParamKeys");
        List<String> whiteListedIIdParamKeys = value.whiteListedIIdParamKeys;
        if (whiteListedIIdParamKeys != null) {
            stringListAdapter.write(out, whiteListedIIdParamKeys);
        } else {
            out.nullValue();
        }
        out.name("appIdParamKey");
        String appIdParamKey = value.appIdParamKey;
        if (appIdParamKey != null) {
            TypeAdapters.STRING.write(out, appIdParamKey);
        } else {
            out.nullValue();
        }
        out.name("screenPeekPercentage");
        // The primitive fields cannot be null, so each is written directly; for a new instance
        // they come out as 0.5, 4, 600, 800, 250 and false.
        out.value(value.screenPeekPercentage);
        out.name("gridSpanCount");
        out.value(value.gridSpanCount);
        out.name("defaultImageWidth");
        out.value(value.defaultImageWidth);
        out.name("defaultImageHeight");
        out.value(value.defaultImageHeight);
        out.name("defaultServiceTimeout");
        out.value(value.defaultServiceTimeout);
        out.name("isAppIdConfigReversed");
        out.value(value.isAppIdConfigReversed);
        out.endObject();
    }

    @Override
    public AppShareConfig read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            // skipValue consumes the whole unexpected value, for example an array with its
            // contents, so the enclosing read can continue with the next token.
            return null;
        }

        in.beginObject();
        // Starting from a new instance means any field whose key is absent keeps its default from
        // AppShareConfig, such as gridSpanCount 4.
        AppShareConfig typeAppShareConfig = new AppShareConfig();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "appIdConfig": {
                    // A key that appears twice overwrites the earlier value, since each case
                    // simply assigns.
                    typeAppShareConfig.appIdConfig = appIdConfigAdapter.read(in);
                    break;
                }
                case "appsToSupportImageShare": {
                    typeAppShareConfig.appsToSupportImageShare = stringListAdapter.read(in);
                    break;
                }
                case "extraIntent": {
                    typeAppShareConfig.extraIntent = extraIntentAdapter.read(in);
                    break;
                }
                case "whiteListedAppIdParamKeys": {
                    typeAppShareConfig.whiteListedAppIdParamKeys = stringListAdapter.read(in);
                    break;
                }
                case "whiteListedIIdParamKeys": {
                    typeAppShareConfig.whiteListedIIdParamKeys = stringListAdapter.read(in);
                    break;
                }
                case "appIdParamKey": {
                    typeAppShareConfig.appIdParamKey = TypeAdapters.STRING.read(in);
                    break;
                }
                case "screenPeekPercentage": {
                    // Each primitive reader is given the field's current value; on the first
                    // occurrence of a key this is the class default.
                    typeAppShareConfig.screenPeekPercentage = CommonAdapters.FloatAdapter.read(in, typeAppShareConfig.screenPeekPercentage);
                    break;
                }
                case "gridSpanCount": {
                    typeAppShareConfig.gridSpanCount = CommonAdapters.IntAdapter.read(in, typeAppShareConfig.gridSpanCount);
                    break;
                }
                case "defaultImageWidth": {
                    typeAppShareConfig.defaultImageWidth = CommonAdapters.IntAdapter.read(in, typeAppShareConfig.defaultImageWidth);
                    break;
                }
                case "defaultImageHeight": {
                    typeAppShareConfig.defaultImageHeight = CommonAdapters.IntAdapter.read(in, typeAppShareConfig.defaultImageHeight);
                    break;
                }
                case "defaultServiceTimeout": {
                    typeAppShareConfig.defaultServiceTimeout = CommonAdapters.LongReader.read(in, typeAppShareConfig.defaultServiceTimeout);
                    break;
                }
                case "isAppIdConfigReversed": {
                    typeAppShareConfig.isAppIdConfigReversed = CommonAdapters.BooleanAdapter.read(in, typeAppShareConfig.isAppIdConfigReversed);
                    break;
                }
                default: {
                    // Unknown keys are consumed whole, so a config that carries extra keys still
                    // reads.
                    in.skipValue();
                    break;
                }
            }
        }

        // endObject consumes the closing brace, leaving the reader just past this value.
        in.endObject();
        return typeAppShareConfig;
    }
}

/*
 * Converts AppShareConfig to and from JSON with a hand-written Gson TypeAdapter. Three helper
 * adapters built in the constructor cover the collection fields: a string-to-string map, a string
 * list reused for all three list fields, and a map of string-to-string maps for extraIntent.
 * Strings use Gson's built-in STRING adapter, and the numeric and boolean fields are written
 * inline and read through the shared numeric and boolean helpers. write and read use the same
 * twelve keys, one per field.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.FloatAdapter;
import adapters.CommonAdapters.IntAdapter;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import adapters.CommonAdapters.NumberAdapter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class AppShareConfigAdapter extends TypeAdapter<AppShareConfig> {
    public static final TypeToken<AppShareConfig> typeToken = TypeToken.get(AppShareConfig.class);
    /**
     * Reads JSON such as {"pkg":{"key":"value"}} into an outer map whose values are themselves
     * string maps, passing each inner object to stringMapAdapter.
     */
    private final TypeAdapter<Map<String, Map<String, String>>> nestedMapAdapter;
    private final TypeAdapter<Map<String, String>> stringMapAdapter;
    private final TypeAdapter<List<String>> stringListAdapter;

    /**
     * stringMapAdapter has to be assigned before nestedMapAdapter, which captures it as its value
     * adapter; in the opposite order the nested adapter would hold null.
     */
    public AppShareConfigAdapter(Gson context) {
        this.stringMapAdapter = new MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new MapConstructor<>());
        this.stringListAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListFactory<>());
        this.nestedMapAdapter = new MapAdapter<>(TypeAdapters.STRING, this.stringMapAdapter, new MapConstructor<>());
    }

    @Override
    public void write(JsonWriter out, AppShareConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("appIdConfig");
        if (value.appIdConfig != null) {
            this.stringMapAdapter.write(out, value.appIdConfig);
        } else {
            out.nullValue();
        }
        out.name("appsToSupportImageShare");
        if (value.appsToSupportImageShare != null) {
            this.stringListAdapter.write(out, value.appsToSupportImageShare);
        } else {
            out.nullValue();
        }
        out.name("extraIntent");
        if (value.extraIntent != null) {
            this.nestedMapAdapter.write(out, value.extraIntent);
        } else {
            out.nullValue();
        }
        out.name("whiteListedAppIdParamKeys");
        if (value.whiteListedAppIdParamKeys != null) {
            this.stringListAdapter.write(out, value.whiteListedAppIdParamKeys);
        } else {
            out.nullValue();
        }
        out.name("whiteListedIIdParamKeys");
        if (value.whiteListedIIdParamKeys != null) {
            this.stringListAdapter.write(out, value.whiteListedIIdParamKeys);
        } else {
            out.nullValue();
        }
        out.name("appIdParamKey");
        if (value.appIdParamKey != null) {
            TypeAdapters.STRING.write(out, value.appIdParamKey);
        } else {
            out.nullValue();
        }
        out.name("screenPeekPercentage");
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
    public AppShareConfig read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
            jsonReader.beginObject();
            AppShareConfig instance = new AppShareConfig();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "appIdConfig":
                        instance.appIdConfig = this.stringMapAdapter.read(jsonReader);
                        break;
                    case "appsToSupportImageShare":
                        instance.appsToSupportImageShare = this.stringListAdapter.read(jsonReader);
                        break;
                    case "whiteListedIIdParamKeys":
                        instance.whiteListedIIdParamKeys = this.stringListAdapter.read(jsonReader);
                        break;
                    case "defaultServiceTimeout":
                        // The timeout goes through NumberAdapter, the widths, height and span
                        // count through IntAdapter, and the peek percentage through FloatAdapter.
                        // Each call also receives the field's current value, the one a new
                        // AppShareConfig starts with.
                        instance.defaultServiceTimeout = NumberAdapter.read(jsonReader, instance.defaultServiceTimeout);
                        break;
                    case "defaultImageWidth":
                        instance.defaultImageWidth = IntAdapter.read(jsonReader, instance.defaultImageWidth);
                        break;
                    case "appIdParamKey":
                        instance.appIdParamKey = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "screenPeekPercentage":
                        instance.screenPeekPercentage = FloatAdapter.read(jsonReader, instance.screenPeekPercentage);
                        break;
                    case "whiteListedAppIdParamKeys":
                        instance.whiteListedAppIdParamKeys = this.stringListAdapter.read(jsonReader);
                        break;
                    case "extraIntent":
                        instance.extraIntent = this.nestedMapAdapter.read(jsonReader);
                        break;
                    case "gridSpanCount":
                        instance.gridSpanCount = IntAdapter.read(jsonReader, instance.gridSpanCount);
                        break;
                    case "defaultImageHeight":
                        instance.defaultImageHeight = IntAdapter.read(jsonReader, instance.defaultImageHeight);
                        break;
                    case "isAppIdConfigReversed":
                        instance.isAppIdConfigReversed = BooleanAdapter.read(jsonReader, instance.isAppIdConfigReversed);
                        break;
                    default:
                        // Skipping consumes the whole value of an unknown key, nested objects
                        // included, which keeps the reader on the next name.
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return instance;
        } else {
            jsonReader.skipValue();
        }
        return null;
    }
}

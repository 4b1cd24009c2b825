/*
 * Converts AppConfig to and from a JSON object with seven keys. Plain strings go through Gson's
 * built-in STRING adapter and version goes through CommonAdapters.LongAdapter. assets and
 * staticFiles are handed to adapters built once in the constructor, and each staticFiles element
 * uses the adapter Gson returns for WebResourceFileTypeAdapter.typeToken.
 * WebResourceConfigTypeAdapter in turn fetches this adapter through typeToken to read its apps
 * list. The key name maps to appName, and the other six keys match their field names.
 */
package com.flipkart.android.configmodel.webresource;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.webconfig.AppConfig;
import app.webconfig.StaticFile;

public final class WebResourceAppTypeAdapter extends TypeAdapter<AppConfig> {
    public final static TypeToken<AppConfig> typeToken = TypeToken.get(AppConfig.class);

    /**
     * Handles the assets object as string keys with untyped values, which are read and written by
     * Gson's Object adapter.
     */
    private final TypeAdapter<Map<String, Object>> assetsAdapter;
    /**
     * Handles the staticFiles array, turning each element into a StaticFile through
     * webResourceFileAdapter.
     */
    private final TypeAdapter<List<StaticFile>> staticFilesAdapter;
    private final TypeAdapter<StaticFile> webResourceFileAdapter;
    private final TypeAdapter<Object> objectAdapter;

    public WebResourceAppTypeAdapter(Gson context) {
        // The fields are final. objectAdapter must exist before assetsAdapter, and
        // webResourceFileAdapter before staticFilesAdapter, because each pair is built from the
        // one before it.
        objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        assetsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<String, Object>());
        webResourceFileAdapter = context.getAdapter(WebResourceFileTypeAdapter.typeToken);
        staticFilesAdapter = new CommonAdapters.ListAdapter<>(webResourceFileAdapter, new CommonAdapters.ArrayListFactory<StaticFile>());
    }

    @Override
    public AppConfig read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // A JSON null gives null, and any other non-object value is skipped and gives null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        AppConfig result = new AppConfig();
        // Each case reads exactly one value so the reader stays aligned for the next nextName(). A
        // repeated key overwrites the earlier value, and an absent key leaves the field as new
        // AppConfig() set it. For example, {"name":"a","url":"u"} sets appName to "a" and url to
        // "u" and leaves the other five fields untouched.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "name":
                    // The JSON key is name, but the field it fills is appName; write() uses the
                    // same mapping.
                    result.appName = TypeAdapters.STRING.read(reader);
                    continue;
                case "version":
                    result.version = CommonAdapters.LongAdapter.read(reader);
                    continue;
                case "url":
                    result.url = TypeAdapters.STRING.read(reader);
                    continue;
                case "cdnPath":
                    result.cdnPath = TypeAdapters.STRING.read(reader);
                    continue;
                case "assets":
                    result.assets = assetsAdapter.read(reader);
                    continue;
                case "basePattern":
                    result.basePattern = TypeAdapters.STRING.read(reader);
                    continue;
                case "staticFiles":
                    result.staticFiles = staticFilesAdapter.read(reader);
                    continue;
                default:
                    // Unknown keys are skipped whole, including nested objects or arrays.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, AppConfig instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        // All seven keys are written in a fixed order, with null for empty fields. A read followed
        // by a write therefore outputs every key even if the input had fewer.
        writer.beginObject();
        writer.name("name");
        String appName = instance.appName;
        if (appName != null) {
            TypeAdapters.STRING.write(writer, appName);
        } else {
            writer.nullValue();
        }
        // version is a boxed Long, so it can be null; it is checked here before LongAdapter is
        // called.
        writer.name("version");
        Long version = instance.version;
        if (version != null) {
            CommonAdapters.LongAdapter.write(writer, version);
        } else {
            writer.nullValue();
        }
        writer.name("url");
        String url = instance.url;
        if (url != null) {
            TypeAdapters.STRING.write(writer, url);
        } else {
            writer.nullValue();
        }
        writer.name("cdnPath");
        String cdnPath = instance.cdnPath;
        if (cdnPath != null) {
            TypeAdapters.STRING.write(writer, cdnPath);
        } else {
            writer.nullValue();
        }
        writer.name("assets");
        Map<String, Object> assets = instance.assets;
        if (assets != null) {
            assetsAdapter.write(writer, assets);
        } else {
            writer.nullValue();
        }
        writer.name("basePattern");
        String basePattern = instance.basePattern;
        if (basePattern != null) {
            TypeAdapters.STRING.write(writer, basePattern);
        } else {
            writer.nullValue();
        }
        writer.name("staticFiles");
        List<StaticFile> staticFiles = instance.staticFiles;
        if (staticFiles != null) {
            staticFilesAdapter.write(writer, staticFiles);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

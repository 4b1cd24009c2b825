/*
 * Gson streaming adapter that turns BundleConfig into a JSON object and back field by field,
 * without reflection. write always emits all five keys and writes JSON null for absent values. It
 * nests the HeaderConfig through an adapter taken from Gson at construction. read accepts a JSON
 * null, an object or any other token, and fills a new BundleConfig only from the keys it knows.
 */
package com.flipkart.reacthelpersdk.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import app.config.HeaderConfig;
import app.config.BundleConfig;

import java.io.IOException;

public final class BundleConfigTypeAdapter extends TypeAdapter<BundleConfig> {
    private final TypeAdapter<HeaderConfig> headerConfigAdapter;

    public BundleConfigTypeAdapter(Gson context) {
        // The header adapter is resolved once for each instance, from whatever the given Gson has
        // registered for HeaderConfig.
        headerConfigAdapter = context.getAdapter(HeaderConfigTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public void write(JsonWriter out, BundleConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("pathToBundleOutsideAssets");
        String pathToBundleOutsideAssets = value.pathToBundleOutsideAssets;
        if (pathToBundleOutsideAssets != null) {
            TypeAdapters.STRING.write(out, pathToBundleOutsideAssets);
        } else {
            out.nullValue();
        }
        out.name("nameOfBundleInAssets");
        String nameOfBundleInAssets = value.nameOfBundleInAssets;
        if (nameOfBundleInAssets != null) {
            TypeAdapters.STRING.write(out, nameOfBundleInAssets);
        } else {
            out.nullValue();
        }
        out.name("nameOfJavaScriptProject");
        String nameOfJavaScriptProject = value.nameOfJavaScriptProject;
        if (nameOfJavaScriptProject != null) {
            TypeAdapters.STRING.write(out, nameOfJavaScriptProject);
        } else {
            out.nullValue();
        }
        out.name("npmTargetJavaScriptFile");
        String npmTargetJavaScriptFile = value.npmTargetJavaScriptFile;
        if (npmTargetJavaScriptFile != null) {
            TypeAdapters.STRING.write(out, npmTargetJavaScriptFile);
        } else {
            out.nullValue();
        }
        // The HeaderConfig field is stored under the key "bundleConfig", and read maps that same
        // key back, so the two directions stay symmetric.
        out.name("bundleConfig");
        HeaderConfig bundleConfig = value.HeaderConfig;
        if (bundleConfig != null) {
            headerConfigAdapter.write(out, bundleConfig);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public BundleConfig read(JsonReader in) throws IOException {
        BundleConfig result = null;
        // A JSON null gives a null result; any token other than null or an object is skipped whole
        // and also gives null, so a string or array here does not throw.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            BundleConfig bundleConfig = new BundleConfig();
            // Keys may come in any order, and a repeated key overwrites the earlier value. Keys
            // missing from the input leave the field as BundleConfig's constructor set it. For
            // example {"nameOfBundleInAssets":"a","x":1} sets only nameOfBundleInAssets and skips
            // x.
            while (in.hasNext()){
                String jsonTag = in.nextName();
                switch (jsonTag){
                    case "pathToBundleOutsideAssets":
                        bundleConfig.pathToBundleOutsideAssets = TypeAdapters.STRING.read(in);
                        break;
                    case "nameOfBundleInAssets":
                        bundleConfig.nameOfBundleInAssets = TypeAdapters.STRING.read(in);
                        break;
                    case "nameOfJavaScriptProject":
                        bundleConfig.nameOfJavaScriptProject = TypeAdapters.STRING.read(in);
                        break;
                    case "npmTargetJavaScriptFile":
                        bundleConfig.npmTargetJavaScriptFile = TypeAdapters.STRING.read(in);
                        break;
                    case "bundleConfig":
                        bundleConfig.HeaderConfig = headerConfigAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            result = bundleConfig;
        }else {
            in.skipValue();
        }
        return result;
    }
    static final TypeToken<BundleConfig> TYPE_TOKEN = TypeToken.get(BundleConfig.class);
}

/*
 * Reads and writes WebResourceConfig, the outermost of the three web resource adapters. It holds
 * an apps array, whose elements go through the adapter Gson returns for
 * WebResourceAppTypeAdapter.typeToken, and a numeric prefetchDelay. Parsing a document therefore
 * goes from this adapter to the app adapter and then to the static-file adapter.
 */
package com.flipkart.android.configmodel.webresource;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import app.webconfig.AppConfig;
import app.webconfig.WebResourceConfig;

public final class WebResourceConfigTypeAdapter extends TypeAdapter<WebResourceConfig> {
    public final static TypeToken<WebResourceConfig> typeToken = TypeToken.get(WebResourceConfig.class);

    private final TypeAdapter<List<AppConfig>> appsAdapter;
    private final TypeAdapter<AppConfig> appAdapter;

    public WebResourceConfigTypeAdapter(Gson context) {
        // appAdapter must be assigned first, because the final appsAdapter wraps it as its element
        // adapter.
        appAdapter = context.getAdapter(WebResourceAppTypeAdapter.typeToken);
        appsAdapter = new CommonAdapters.ListAdapter<>(appAdapter, new CommonAdapters.ArrayListFactory<AppConfig>());
    }

    @Override
    public WebResourceConfig read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // A null input gives null; any non-object value is skipped and gives null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        WebResourceConfig result = new WebResourceConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "apps":
                    // The whole list is replaced on each apps key, so a repeated key keeps only
                    // the last array.
                    result.apps = appsAdapter.read(reader);
                    continue;
                case "prefetchDelay":
                    // As in ViewabilityConfigTypeAdapter, the current field value goes to
                    // NumberAdapter as the second argument.
                    result.prefetchDelay = CommonAdapters.NumberAdapter.read(reader, result.prefetchDelay);
                    continue;
                default:
                    // Unknown keys are skipped so that the loop can continue to the next name.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, WebResourceConfig instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        // apps is written as JSON null when it is absent, while prefetchDelay goes straight to
        // writer.value with no null check of its own.
        writer.beginObject();
        writer.name("apps");
        List<AppConfig> apps = instance.apps;
        if (apps != null) {
            appsAdapter.write(writer, apps);
        } else {
            writer.nullValue();
        }
        writer.name("prefetchDelay");
        writer.value(instance.prefetchDelay);
        writer.endObject();
    }

}

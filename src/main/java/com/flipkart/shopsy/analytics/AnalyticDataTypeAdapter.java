/*
 * Converts AnalyticData to and from a JSON object with four keys: requestId, pageTypeUtils,
 * searchType and analyticDataMap. Reading returns null for a JSON null or any non-object value,
 * and it skips unknown keys. Writing emits all four keys and uses a JSON null for any field that
 * is missing. The nested PageTypeUtils value goes to whatever adapter the given Gson returns for
 * that type, while the map uses a fixed string-to-string map adapter.
 */
package com.flipkart.shopsy.analytics;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

/**
 * TypeAdapter for AnalyticData
 */
public final class AnalyticDataTypeAdapter extends TypeAdapter<AnalyticData> {
    public static final TypeToken<AnalyticData> TYPE_TOKEN = TypeToken.get(AnalyticData.class);
    private final TypeAdapter<PageTypeUtils> pageTypeUtilsAdapter;
    private final TypeAdapter<Map<String, String>> analyticDataMapAdapter;

    public AnalyticDataTypeAdapter(Gson gsonContext) {
        // The nested adapter is looked up through Gson, so when StagFactory is registered this
        // lookup resolves to PageTypeUtilsTypeAdapter.
        this.pageTypeUtilsAdapter = gsonContext.getAdapter(PageTypeUtilsTypeAdapter.typeToken);
        this.analyticDataMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<String, String>());
    }

    @Override
    public AnalyticData read(JsonReader reader) throws IOException {
        final JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final AnalyticData result = new AnalyticData();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "requestId":
                    result.requestId = TypeAdapters.STRING.read(reader);
                    break;
                case "pageTypeUtils":
                    result.pageTypeUtils = pageTypeUtilsAdapter.read(reader);
                    break;
                case "searchType":
                    result.searchType = TypeAdapters.STRING.read(reader);
                    break;
                case "analyticDataMap":
                    result.analyticDataMap = analyticDataMapAdapter.read(reader);
                    break;
                // Unknown keys are skipped so the reader stays in step with the stream. A repeated
                // key overwrites the earlier value.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, AnalyticData bean) throws IOException {
        if (bean == null) {
            writer.nullValue();
            return;
        }

        // Each key is written even when its value is null, so an empty bean produces four
        // null-valued keys. Whether JsonWriter actually emits those names depends on its
        // serializeNulls setting.
        writer.beginObject();
        writer.name("requestId");
        final String requestId = bean.requestId;
        if (requestId != null) {
            TypeAdapters.STRING.write(writer, requestId);
        } else {
            writer.nullValue();
        }
        writer.name("pageTypeUtils");
        final PageTypeUtils pageTypeUtils = bean.pageTypeUtils;
        if (pageTypeUtils != null) {
            pageTypeUtilsAdapter.write(writer, pageTypeUtils);
        } else {
            writer.nullValue();
        }
        writer.name("searchType");
        final String searchType = bean.searchType;
        if (searchType != null) {
            TypeAdapters.STRING.write(writer, searchType);
        } else {
            writer.nullValue();
        }
        writer.name("analyticDataMap");
        final Map<String, String> analyticDataMap = bean.analyticDataMap;
        if (analyticDataMap != null) {
            analyticDataMapAdapter.write(writer, analyticDataMap);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

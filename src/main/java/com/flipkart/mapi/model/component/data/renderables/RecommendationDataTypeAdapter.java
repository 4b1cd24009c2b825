/*
 * Converts RecommendationData to and from a JSON object with a single paginationContent key,
 * handing that nested value to the DiscoveryData adapter. The nested adapter is looked up once, at
 * construction, and reused for every read and write.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RecommendationDataTypeAdapter extends TypeAdapter<RecommendationData> {

    private final TypeAdapter<DiscoveryData> paramsAdapter;

    public static final TypeToken<RecommendationData> typeToken = TypeToken.get(RecommendationData.class);

    /**
     * Asking gson for this token can lead back into StagFactory, which answers DiscoveryData with
     * a new DiscoveryDataTypeAdapter.
     */
    public RecommendationDataTypeAdapter(Gson gson) {
        paramsAdapter = gson.getAdapter(DiscoveryDataTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public RecommendationData read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        RecommendationData ret = new RecommendationData();

        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {

                default:
                    switch (_name) {
                        case "paginationContent":
                            ret.recommendationParams = paramsAdapter.read(in);
                            break;
                        // Any other key is skipped, so {"paginationContent":{...},"extra":1}
                        // yields an object with only recommendationParams set. If
                        // paginationContent is absent, the field stays null.
                        default:
                            in.skipValue();
                            break;
                    }
            }
        }

        in.endObject();
        return ret;
    }

    @Override
    public void write(JsonWriter out, RecommendationData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // The key is always written, and a null field becomes an explicit JSON null instead of a
        // call to the nested adapter.
        out.name("paginationContent");
        if (value.recommendationParams != null) {
            paramsAdapter.write(out, value.recommendationParams);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}

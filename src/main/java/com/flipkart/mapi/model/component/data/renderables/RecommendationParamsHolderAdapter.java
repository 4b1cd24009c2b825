/*
 * Converts RecommendationParamsHolder to and from a JSON object with one key, paginationContent.
 * The value under that key is handed to the ProductContentData adapter obtained from Gson at
 * construction. Both read and write depend on that adapter, so it is fetched once and kept in a
 * final field.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RecommendationParamsHolderAdapter extends TypeAdapter<RecommendationParamsHolder> {


    public RecommendationParamsHolderAdapter(Gson context) {
         this.recommendationParamsAdapter = context.getAdapter(ProductContentDataTypeAdapter.typeToken);
    }

    @Override
    public RecommendationParamsHolder read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        // Null is consumed and returns null, and any non-object value is skipped and also returns
        // null.
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == peek) {
            jsonReader.beginObject();
            RecommendationParamsHolder instance = new RecommendationParamsHolder();
            while (jsonReader.hasNext()) {
                java.lang.String _name_ = jsonReader.nextName();
                switch (_name_) {
                // Every key except paginationContent is skipped, so an empty object yields a
                // holder whose content is null.
                case "paginationContent": {
                    instance.paginationContent = recommendationParamsAdapter.read(jsonReader);
                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
                }
            }
            jsonReader.endObject();
            return instance;
        } else {
            jsonReader.skipValue();
        }
        return null;
    }

    @Override
    public void write(JsonWriter jsonWriter, RecommendationParamsHolder recommendationParamsHolder) throws IOException {
        if (recommendationParamsHolder == null) {
            jsonWriter.nullValue();
            return;
        }
       jsonWriter.beginObject();
       jsonWriter.name("paginationContent");
       ProductContentData paginationContent = recommendationParamsHolder.paginationContent;
        // A null content still writes its key followed by nullValue, and the writer's
        // null-serialization setting decides whether the key appears.
        if (paginationContent != null) {
            recommendationParamsAdapter.write(jsonWriter, paginationContent);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }

	public static final TypeToken<RecommendationParamsHolder> TYPE = TypeToken.get(RecommendationParamsHolder.class);
   	/**
   	 * Resolved from ProductContentDataTypeAdapter.typeToken in the constructor.
   	 */
   	private final TypeAdapter<ProductContentData> recommendationParamsAdapter;

}

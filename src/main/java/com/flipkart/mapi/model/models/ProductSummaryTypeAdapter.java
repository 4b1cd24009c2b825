/*
 * Converts ProductRecommendationData to and from a JSON object with two keys.
 * "productRecommendationMap" maps string keys to WidgetItem<ProductCardData> values, and
 * "productSummaryJson" holds a value passed whole to the GsonAdapters helpers. The element adapter
 * comes from the Gson passed to the constructor and is wrapped in a string-keyed map adapter. Each
 * map value is therefore handled by whatever Gson has registered for WidgetItem<ProductCardData>.
 */
package com.flipkart.mapi.model.models;

import app.page.model.ProductRecommendationData;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.Map;

import static com.google.gson.internal.bind.TypeAdapters.STRING;
import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class ProductSummaryTypeAdapter extends TypeAdapter<ProductRecommendationData> {
    private static final TypeToken objTypeToken = TypeToken.get(ProductRecommendationData.class);
    private final TypeAdapter<WidgetItem<ProductCardData>> recommendationMapAdapter;
    private final TypeAdapter<Map<String, WidgetItem<ProductCardData>>> summaryAdapter;

    public ProductSummaryTypeAdapter(final Gson context) {
        // The parameterized token is built at runtime and cast to the generic type. The adapter is
        // fetched once here and reused for every map value.
        recommendationMapAdapter = context.getAdapter((TypeToken<WidgetItem<ProductCardData>>) TypeToken.getParameterized(WidgetItem.class, ProductCardData.class));
        summaryAdapter = new GsonAdapters.MapAdapter<>(STRING, recommendationMapAdapter, new GsonAdapters.MapFactory<>());
    }

    /**
     * A JSON null gives null, and any non-object value is skipped and gives null. Keys other than
     * the two handled ones are skipped, and a repeated key keeps its last value.
     */
    public ProductRecommendationData read(final JsonReader reader) throws IOException {
        ProductRecommendationData recommendationData;
        final JsonToken token = reader.peek();
        if (NULL == token) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == token) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        recommendationData = new ProductRecommendationData();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "productRecommendationMap":
                    recommendationData.productRecommendationMap = summaryAdapter.read(reader);
                    break;
                case "productSummaryJson":
                    // The summary is handed whole to GsonAdapters.JSON_OBJECT rather than parsed
                    // field by field here.
                    recommendationData.productSummaryJson = GsonAdapters.JSON_OBJECT.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return recommendationData;
    }

    /**
     * Both keys appear for any non-null input, each as JSON null when its field is null. The
     * summary is emitted through GsonAdapters.OBJECT_ADAPTER.
     */
    public void write(final JsonWriter writer, final ProductRecommendationData recommendationData) throws IOException {
        if (null == recommendationData) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("productRecommendationMap");
        if (null != recommendationData.productRecommendationMap) {
            summaryAdapter.write(writer, recommendationData.productRecommendationMap);
        } else {
            writer.nullValue();
        }
        writer.name("productSummaryJson");
        if (null != recommendationData.productSummaryJson) {
            GsonAdapters.OBJECT_ADAPTER.write(writer, recommendationData.productSummaryJson);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}

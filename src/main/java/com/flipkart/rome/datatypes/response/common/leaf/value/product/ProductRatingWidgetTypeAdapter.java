/*
 * Streams ProductRatingWidget to and from a JSON object whose keys differ from the field names.
 * "dormantSeller" and "newSeller" fill enabled and showCount, "name" fills label, "id" fills
 * reviewsUrl and "chatInfo" fills banner, while "type" is required. The two flags go through
 * CommonAdapters.BooleanAdapter.readOr when reading and direct JsonWriter.value calls when
 * writing. Rating values and the banner wrapper are delegated to adapters fetched from the Gson
 * context in the constructor. StagFactory, shown below, maps ProductBannerData itself to
 * ProductBannerDataTypeAdapter.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductBannerData;
import app.product.model.ProductRatingWidget;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueAdapter;
import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductRatingWidgetTypeAdapter extends TypeAdapter<ProductRatingWidget> {
    static {
        TypeToken.get(ProductRatingWidget.class);
    }

    private final TypeAdapter<RatingValue> ratingAdapter;
    /**
     * The adapter for ValueWrapper<ProductBannerData> is requested from the context rather than
     * built directly, so the wrapper's handling follows whatever the context registers for that
     * parameterized type.
     */
    private final TypeAdapter<ValueWrapper<ProductBannerData>> bannerAdapter;

    /**
     * A raw TypeToken lets the getAdapter result be assigned to the typed field without a cast, at
     * the cost of the suppressed rawtypes and unchecked warnings. The field's declared type holds
     * only while the token is built from ValueWrapper and ProductBannerData.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ProductRatingWidgetTypeAdapter(Gson context) {
        TypeToken typeToken = TypeToken.getParameterized(ValueWrapper.class, ProductBannerData.class);
        ratingAdapter = context.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
        bannerAdapter = context.getAdapter(typeToken);
    }

    @Override
    public ProductRatingWidget read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and yields null. Any other non-object value is skipped whole and
        // also yields null.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ProductRatingWidget productRatingWidget = new ProductRatingWidget();
            while (jsonReader.hasNext()){
                String name = jsonReader.nextName();
                switch (name) {
                    case "type": {
                        productRatingWidget.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "dormantSeller": {
                        // readOr receives the field's current value as its second argument; at
                        // this point that is whatever the constructor set or an earlier duplicate
                        // "dormantSeller" key left.
                        productRatingWidget.enabled = CommonAdapters.BooleanAdapter.readOr(jsonReader, productRatingWidget.enabled);
                        break;
                    }
                    case "newSeller": {
                        // Same pattern as the previous flag, passing showCount's current value
                        // along with the reader.
                        productRatingWidget.showCount = CommonAdapters.BooleanAdapter.readOr(jsonReader, productRatingWidget.showCount);
                        break;
                    }
                    case "name": {
                        productRatingWidget.label = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "id": {
                        productRatingWidget.reviewsUrl = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "rating": {
                        productRatingWidget.rating = ratingAdapter.read(jsonReader);
                        break;
                    }
                    case "chatInfo": {
                        productRatingWidget.banner = bannerAdapter.read(jsonReader);
                        break;
                    }
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Only "type" is required. A widget with no name, id, rating or chatInfo is accepted,
            // with those fields left as constructed.
            if (productRatingWidget.type == null)
                throw new IOException("type cannot be null");
            return productRatingWidget;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductRatingWidget productRatingWidget) throws IOException {
        if(productRatingWidget == null){
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            // Thrown after beginObject and the "type" name have been written, leaving the writer
            // mid-object.
            if (productRatingWidget.type == null)
                throw new IOException("type cannot be null");
            TypeAdapters.STRING.write(jsonWriter, productRatingWidget.type);
            // Both flags are written unconditionally with no null branch, unlike the string and
            // object fields that follow.
            jsonWriter.name("dormantSeller");
            jsonWriter.value(productRatingWidget.enabled);
            jsonWriter.name("newSeller");
            jsonWriter.value(productRatingWidget.showCount);
            jsonWriter.name("name");
            if (productRatingWidget.label != null) {
                TypeAdapters.STRING.write(jsonWriter, productRatingWidget.label);
            } else {
                jsonWriter.nullValue();
            }
            // The write order (name, rating, id) differs from the read switch order. Read matches
            // keys by name, so this does not affect round trips.
            jsonWriter.name("rating");
            if (productRatingWidget.rating != null) {
                ratingAdapter.write(jsonWriter, productRatingWidget.rating);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("id");
            if (productRatingWidget.reviewsUrl != null) {
                TypeAdapters.STRING.write(jsonWriter, productRatingWidget.reviewsUrl);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("chatInfo");
            // An absent banner is written as an explicit JSON null rather than passed to the
            // wrapper adapter.
            if (productRatingWidget.banner!= null) {
                bannerAdapter.write(jsonWriter, productRatingWidget.banner);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
        }
    }
}

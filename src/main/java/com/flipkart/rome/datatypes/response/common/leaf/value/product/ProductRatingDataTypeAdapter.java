/*
 * Streams ProductRatingData to and from a JSON object. "type" is required. "rating" and
 * "userReviews" are delegated to adapters taken from the Gson context, and "reviewCount" is read
 * and written through CommonAdapters.IntegerAdapter. On the wire "reviewCount" fills count and
 * "userReviews" fills breakdown. Both delegate adapters are looked up once in the constructor, so
 * how they behave depends on what the same Gson instance has registered for their tokens.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductContentData;
import app.product.model.ProductRatingData;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueAdapter;
import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductRatingDataTypeAdapter extends TypeAdapter<ProductRatingData> {
    static {
        TypeToken.get(ProductRatingData.class);
    }

    /**
     * Looked up through RatingValueAdapter.RATING_VALUE_TYPE rather than RatingValue.class, so the
     * context supplies whatever adapter it binds to that token.
     */
    private final TypeAdapter<RatingValue> ratingAdapter;
    /**
     * Resolved with ProductGroupAdapter.typeToken. Whatever that token resolves to must produce
     * and accept ProductContentData values, since that is the declared field type.
     */
    private final TypeAdapter<ProductContentData> contentAdapter;
    public ProductRatingDataTypeAdapter(Gson context) {
        ratingAdapter = context.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
        contentAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
    }

    @Override
    public ProductRatingData read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and yields null. Any other non-object value is skipped whole and
        // yields null instead of failing.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ProductRatingData productRatingData = new ProductRatingData();
            // Keys are matched by name, so their order in the input does not matter. A duplicate
            // key overwrites the earlier value, and unlisted keys are skipped.
            while (jsonReader.hasNext()){
                String name = jsonReader.nextName();
                switch (name) {
                    case "type": {
                        productRatingData.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "rating": {
                        productRatingData.ratingValue = ratingAdapter.read(jsonReader);
                        break;
                    }
                    case "reviewCount": {
                        // IntegerAdapter is called statically on the reader, not fetched from the
                        // context, so context registrations for Integer do not affect reviewCount.
                        productRatingData.count = CommonAdapters.IntegerAdapter.read(jsonReader);
                        break;
                    }
                    case "userReviews": {
                        productRatingData.breakdown = contentAdapter.read(jsonReader);
                        break;
                    }
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Runs after the whole object is consumed. A missing "type" or an explicit "type":
            // null throws, and the remaining fields stay as the constructor left them when their
            // keys are absent.
            if (productRatingData.type == null)
                throw new IOException("type cannot be null");
            return productRatingData;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductRatingData productRatingData) throws IOException {
        if(productRatingData == null){
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            // The object and the "type" name are already written when this throws.
            if (productRatingData.type == null)
                throw new IOException("type cannot be null");
            TypeAdapters.STRING.write(jsonWriter, productRatingData.type);
            jsonWriter.name("rating");
            if (productRatingData.ratingValue!= null) {
                ratingAdapter.write(jsonWriter, productRatingData.ratingValue);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("reviewCount");
            // count is checked for null first, so an unset count becomes JSON null instead of
            // being handed to IntegerAdapter.
            if (productRatingData.count!= null) {
                CommonAdapters.IntegerAdapter.write(jsonWriter, productRatingData.count);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("userReviews");
            if (productRatingData.breakdown!= null) {
                contentAdapter.write(jsonWriter, productRatingData.breakdown);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
        }
    }
}

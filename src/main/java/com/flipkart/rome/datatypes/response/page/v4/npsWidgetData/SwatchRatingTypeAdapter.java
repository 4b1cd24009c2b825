/*
 * Converts SwatchSizeChartData's sibling type SwatchRatingData to and from a JSON object with two
 * keys, swatchComponent and ratingsAndReviews, each a ValueWrapper handled by a delegate Gson
 * adapter fetched once in the constructor. read returns null for JSON null or any non-object and
 * skips unknown keys; write always emits both keys, writing JSON null when a field is null.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.product.model.ProductPageData;
import app.catalog.RatingBlock;
import app.screen.SwatchRatingData;
import wrapper.ValueWrapper;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SwatchRatingTypeAdapter extends TypeAdapter<SwatchRatingData> {
  /**
   * Fetched with a raw parameterized token for ValueWrapper<ProductPageData> and stored without a
   * cast, so the token's type argument must match this declaration.
   */
  private final TypeAdapter<ValueWrapper<ProductPageData>> swatchComponentAdapter;
  private final TypeAdapter<ValueWrapper<RatingBlock>> ratingsAndReviewsAdapter;

  static {
    // The returned token is not kept.
    TypeToken.get(SwatchRatingData.class);
  }

  public SwatchRatingTypeAdapter(Gson gson) {
    final TypeToken swatchComponentTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, ProductPageData.class);
    final TypeToken ratingsAndReviewsTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, RatingBlock.class);
    this.swatchComponentAdapter = gson.getAdapter(swatchComponentTypeToken);
    this.ratingsAndReviewsAdapter = gson.getAdapter(ratingsAndReviewsTypeToken);
  }

  /**
   * A repeated key keeps its last value, and a missing key leaves the field as SwatchRatingData's
   * constructor set it.
   */
  @Override
  public SwatchRatingData read(JsonReader reader) throws IOException {
    JsonToken peeked = reader.peek();
    if (JsonToken.NULL == peeked) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    SwatchRatingData instance = new SwatchRatingData();

    while (reader.hasNext()) {
      // Each name must be followed by exactly one read or skip of its value so the reader stays
      // aligned.
      switch (reader.nextName()) {
        case "swatchComponent":
          instance.swatchComponent = swatchComponentAdapter.read(reader);
          break;
        case "ratingsAndReviews":
          instance.ratingsAndReviews = ratingsAndReviewsAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();
    return instance;
  }

  /**
   * Key order in the output is fixed at swatchComponent then ratingsAndReviews, though read
   * accepts either order.
   */
  @Override
  public void write(JsonWriter out, SwatchRatingData instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    out.name("swatchComponent");
    ValueWrapper<ProductPageData> swatchComponentValue = instance.swatchComponent;
    if (swatchComponentValue != null) {
      swatchComponentAdapter.write(out, swatchComponentValue);
    } else {
      out.nullValue();
    }
    out.name("ratingsAndReviews");
    ValueWrapper<RatingBlock> ratingsAndReviewsValue = instance.ratingsAndReviews;
    if (ratingsAndReviewsValue != null) {
      ratingsAndReviewsAdapter.write(out, ratingsAndReviewsValue);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

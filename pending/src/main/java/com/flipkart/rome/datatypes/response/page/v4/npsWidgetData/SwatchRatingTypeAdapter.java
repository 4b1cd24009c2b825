package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import Lg.f_2;
import Lg.w_2;
import Pg.a_2;
import Pg.b_2;
import Pg.c_2;

import app.catalog.CartSummary;
import app.catalog.RatingBlock;
import app.screen.SwatchRatingData;
import wrapper.ValueWrapper;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * Reads and writes SwatchRatingData as a JSON object with the keys swatchComponent and
 * ratingsAndReviews.
 */
public final class SwatchRatingTypeAdapter extends w_2<SwatchRatingData> {
  private final w_2<ValueWrapper<CartSummary>> swatchComponentAdapter;
  private final w_2<ValueWrapper<RatingBlock>> ratingsAndReviewsAdapter;

  static {
    // The returned token is not kept.
    TypeToken.get(SwatchRatingData.class);
  }

  public SwatchRatingTypeAdapter(f_2 gson) {
    final TypeToken swatchComponentTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, CartSummary.class);
    final TypeToken ratingsAndReviewsTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, RatingBlock.class);
    this.swatchComponentAdapter = gson.n(swatchComponentTypeToken);
    this.ratingsAndReviewsAdapter = gson.n(ratingsAndReviewsTypeToken);
  }

  @Override
  public SwatchRatingData read(a_2 reader) throws IOException {
    b_2 peeked = reader.peek();
    if (b_2.NULL == peeked) {
      reader.nextNull();
      return null;
    }
    // Any other token is skipped whole and read as null, so a malformed value does not abort the
    // enclosing parse.
    if (b_2.BEGIN_OBJECT != peeked) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    SwatchRatingData instance = new SwatchRatingData();

    // Keys may come in any order. Unknown keys are skipped, a repeated key overwrites the earlier
    // value, and a missing key leaves the constructor's value.
    while (reader.hasNext()) {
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

  @Override
  public void write(c_2 out, SwatchRatingData instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    // Both keys are always written, with an explicit JSON null when a field is unset.
    out.beginObject();

    out.name("swatchComponent");
    ValueWrapper<CartSummary> swatchComponentValue = instance.swatchComponent;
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

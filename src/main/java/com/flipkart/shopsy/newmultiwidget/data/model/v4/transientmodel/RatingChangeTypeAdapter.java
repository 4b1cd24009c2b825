/*
 * Converts a RateReviewAspect to and from a JSON object with a required type, a boolean
 * isRatingChange held in helpful, and an integer viewPagerPosition held in rating. On read, the
 * boolean goes through CommonAdapters.BooleanAdapter and the integer through
 * CommonAdapters.NumberAdapter2; both are written as JSON primitives.
 */
package com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel;

import app.model3.RateReviewAspect;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class RatingChangeTypeAdapter extends TypeAdapter<RateReviewAspect> {
  public static final TypeToken<RateReviewAspect> typeToken = TypeToken.get(RateReviewAspect.class);

  /**
   * The Gson argument is unused.
   */
  public RatingChangeTypeAdapter(Gson gson) {
  }

  @Override public RateReviewAspect read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // Non-object input is consumed and yields null rather than an error.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    RateReviewAspect result = new RateReviewAspect();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "type": {
          String typeItem = TypeAdapters.STRING.read(in);
          result.typeName = typeItem;
          break;
        }
        case "isRatingChange": {
          // BooleanAdapter receives the field's current value along with the reader, and its
          // return value replaces helpful.
          boolean isRatingChange = CommonAdapters.BooleanAdapter.read(in, result.helpful);
          result.helpful = isRatingChange;
          break;
        }
        case "viewPagerPosition": {
          int viewPagerPosition = CommonAdapters.NumberAdapter2.read(in, result.rating);
          result.rating = viewPagerPosition;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // A missing isRatingChange or viewPagerPosition is accepted; only type is checked.
    if (result.typeName == null) {
      throw new IOException("type cannot be null");
    }
    return result;
  }

  @Override public void write(JsonWriter out, RateReviewAspect object)
      throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    out.name("type");
    String typeItem = object.typeName;
    if (typeItem == null) {
      throw new IOException("type cannot be null");
    } else {
      TypeAdapters.STRING.write(out, typeItem);
    }
    // Primitives are written every time, so false and 0 appear explicitly; helpful false and
    // rating 2 give "isRatingChange":false and "viewPagerPosition":2.
    out.name("isRatingChange");
    out.value(object.helpful);
    out.name("viewPagerPosition");
    out.value(object.rating);
    out.endObject();
  }
}

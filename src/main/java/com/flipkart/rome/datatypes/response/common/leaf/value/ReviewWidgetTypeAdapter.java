/*
 * Converts ReviewWidget to and from JSON for Gson. Only "type" is required, so read fails only
 * when it is missing or null, and write fails only when it is null. Strings, an Integer, a Boolean
 * and a primitive int use fixed adapters, while "productMinValue", "ratingScale" and
 * "writeReviewNavigation" go through adapters set up in the constructor. "ratingScale" is an array
 * of PositionedMessage, with each element decoded by the adapter Gson returns for that type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import app.catalog.ProductAnalytics;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.PositionedMessage;
import model.ReviewWidget;
import app.model4.Text;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class ReviewWidgetTypeAdapter extends TypeAdapter<ReviewWidget> {
  static {
    TypeToken.get(ReviewWidget.class);
  }

  private final TypeAdapter<ProductAnalytics> productMinValueAdapter;
  /**
   * This is kept as a field to build ratingScaleAdapter; no key is read with it directly.
   */
  private final TypeAdapter<PositionedMessage> positionedMessageAdapter;
  private final TypeAdapter<List<PositionedMessage>> ratingScaleAdapter;
  private final TypeAdapter<ValueWrapper<Text>> writeReviewNavigationAdapter;

  public ReviewWidgetTypeAdapter(Gson gson) {
    final TypeToken typeTokenForwriteReviewNavigationtypeWrapperType = TypeToken.getParameterized(ValueWrapper.class,
      Text.class);
    this.productMinValueAdapter = gson.getAdapter(ProductAnalytics.class);
    // The Gson adapter for PositionedMessage is looked up by the token exposed by
    // PositionedMessageTypeAdapter, so the list elements follow whatever Gson has registered for
    // that type.
    this.positionedMessageAdapter = gson.getAdapter(PositionedMessageTypeAdapter.typeToken);
    // positionedMessageAdapter must be assigned first, because the field is read here.
    this.ratingScaleAdapter = new GsonAdapters.CollectionAdapter<>(positionedMessageAdapter, new GsonAdapters.ListFactory<>());
    this.writeReviewNavigationAdapter = gson.getAdapter(typeTokenForwriteReviewNavigationtypeWrapperType);
  }

  @Override
  @SuppressWarnings("unchecked")
  public ReviewWidget read(JsonReader in) throws IOException {
    // Non-object, non-null input such as a bare string is skipped and yields null instead of an
    // error.
    JsonToken token = in.peek();
    if (null == token) {
      in.skipValue();
      return null;
    }
    switch (token) {
      case NULL:
        in.nextNull();
        return null;
      case BEGIN_OBJECT:
        in.beginObject();
        ReviewWidget result = new ReviewWidget();
        while (in.hasNext()) {
          String __key = in.nextName();
          switch (__key) {
          case "design":
            result.design = TypeAdapters.STRING.read(in);
            break;
          case "productMinValue":
            result.productMinValue = productMinValueAdapter.read(in);
            break;
          case "rnrTitle":
            result.rnrTitle = TypeAdapters.STRING.read(in);
            break;
          case "type":
            result.type = TypeAdapters.STRING.read(in);
            break;
          case "writeReviewNavigation":
            result.writeReviewNavigation = writeReviewNavigationAdapter.read(in);
            break;
          case "ratingScale":
            result.ratingScale = ratingScaleAdapter.read(in);
            break;
          case "productDeliveredOnMessage":
            result.productDeliveredOnMessage = TypeAdapters.STRING.read(in);
            break;
          case "pageType":
            result.pageType = TypeAdapters.STRING.read(in);
            break;
          case "defaultRating":
            // The field's current value, as left by the ReviewWidget constructor, is passed to
            // readWithDefault as its default.
            result.defaultRating = GsonAdapters.PrimitiveIntAdapter.readWithDefault(in, result.defaultRating);
            break;
          case "currentScale":
            result.currentScale = GsonAdapters.IntegerAdapter.read(in);
            break;
          case "enableAddReview":
            // TypeAdapters.BOOLEAN turns a JSON null into null and also accepts a string: "true",
            // in any letter case, gives true and any other text gives false.
            result.enableAddReview = TypeAdapters.BOOLEAN.read(in);
            break;
          case "ratingType":
            result.ratingType = TypeAdapters.STRING.read(in);
            break;
          default:
            in.skipValue();
            break;
          }
        }
        in.endObject();
        // Example: {"type":"r","ratingScale":[{"position":1}]} reads with a one-element
        // ratingScale whose entry has only position set. Without a non-null "type", the whole
        // object is still consumed and then rejected here.
        if (null == result.type) {
          throw new IOException("type cannot be null");
        }
        return result;
      default:
        in.skipValue();
        return null;
    }
  }

  @Override
  public void write(JsonWriter out, ReviewWidget instance) throws IOException {
    if (null == instance) {
      out.nullValue();
      return;
    }
    // write emits every key, with unset optional ones as explicit nulls, in an order that differs
    // from the read cases. Since read matches keys by name, round-tripping does not depend on that
    // order.
    out.beginObject();
    out.name("type");
    if (null != instance.type) {
      TypeAdapters.STRING.write(out, instance.type);
    } else {
      throw new IOException("type cannot be null");
    }
    out.name("productMinValue");
    if (null != instance.productMinValue) {
      productMinValueAdapter.write(out, instance.productMinValue);
    } else {
      out.nullValue();
    }
    out.name("rnrTitle");
    if (null != instance.rnrTitle) {
      TypeAdapters.STRING.write(out, instance.rnrTitle);
    } else {
      out.nullValue();
    }
    out.name("design");
    if (null != instance.design) {
      TypeAdapters.STRING.write(out, instance.design);
    } else {
      out.nullValue();
    }
    out.name("enableAddReview");
    if (null != instance.enableAddReview) {
      TypeAdapters.BOOLEAN.write(out, instance.enableAddReview);
    } else {
      out.nullValue();
    }
    out.name("currentScale");
    if (null != instance.currentScale) {
      GsonAdapters.IntegerAdapter.write(out, instance.currentScale);
    } else {
      out.nullValue();
    }
    out.name("pageType");
    if (null != instance.pageType) {
      TypeAdapters.STRING.write(out, instance.pageType);
    } else {
      out.nullValue();
    }
    out.name("ratingType");
    if (null != instance.ratingType) {
      TypeAdapters.STRING.write(out, instance.ratingType);
    } else {
      out.nullValue();
    }
    out.name("productDeliveredOnMessage");
    if (null != instance.productDeliveredOnMessage) {
      TypeAdapters.STRING.write(out, instance.productDeliveredOnMessage);
    } else {
      out.nullValue();
    }
    out.name("ratingScale");
    if (null != instance.ratingScale) {
      ratingScaleAdapter.write(out, instance.ratingScale);
    } else {
      out.nullValue();
    }
    out.name("defaultRating");
    // defaultRating is a primitive, so it is written unconditionally as a number.
    out.value(instance.defaultRating);
    out.name("writeReviewNavigation");
    if (null != instance.writeReviewNavigation) {
      writeReviewNavigationAdapter.write(out, instance.writeReviewNavigation);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

/*
 * Converts ProductRating to and from JSON, with most fields required: read checks seven fields
 * after the object is consumed, and write refuses to emit any of the same seven when null. Nested
 * values go through adapters built in the constructor: ProductAnalytics for "productMinValue", a
 * string-keyed map of ValueWrapper<Section> for "aspectRatingMap", a list of strings for
 * "ratingMetadata" and ValueWrapper<NavigationItem> for "solicitReviewAndImage". "defaultRating"
 * is a primitive int, so it is never null and write always emits it.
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
import app.model4.NavigationItem;
import model.ProductRating;
import app.model4.Section;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ProductRatingTypeAdapter extends TypeAdapter<ProductRating> {
  static {
    TypeToken.get(ProductRating.class);
  }

  private final TypeAdapter<ProductAnalytics> productMinValueAdapter;
  /**
   * This holds the ValueWrapper<Section> adapter and is used only as the value adapter of
   * aspectRatingMap; no JSON key is read with it directly.
   */
  private final TypeAdapter<ValueWrapper<Section>> ratingCountAdapter;
  private final TypeAdapter<Map<String, ValueWrapper<Section>>> aspectRatingMapAdapter;
  private final TypeAdapter<List<String>> ratingMetadataAdapter;
  private final TypeAdapter<ValueWrapper<NavigationItem>> solicitReviewAdapter;

  public ProductRatingTypeAdapter(Gson gson) {
    // The token named for aspectRatingMap is the map's value type, ValueWrapper<Section>, and the
    // one named for solicitReview is ValueWrapper<NavigationItem>.
    final TypeToken typeTokenForaspectRatingMaptypeMapValueType = TypeToken.getParameterized(ValueWrapper.class,
      Section.class);
    final TypeToken typeTokenForsolicitReviewtypeWrapperType = TypeToken.getParameterized(ValueWrapper.class,
      NavigationItem.class);
    this.productMinValueAdapter = gson.getAdapter(ProductAnalytics.class);
    this.ratingCountAdapter = gson.getAdapter(typeTokenForaspectRatingMaptypeMapValueType);
    // A single string adapter serves as both the map's key adapter and the list's element adapter.
    TypeAdapter<String> innerTypeAdapter = TypeAdapters.STRING;
    // This is built after ratingCountAdapter is assigned because it reads that field; reordering
    // these lines would pass null in.
    this.aspectRatingMapAdapter = new GsonAdapters.MapAdapter<>(innerTypeAdapter, ratingCountAdapter, new GsonAdapters.MapFactory<>());
    this.ratingMetadataAdapter = new GsonAdapters.CollectionAdapter<>(innerTypeAdapter, new GsonAdapters.ListFactory<>());
    this.solicitReviewAdapter = gson.getAdapter(typeTokenForsolicitReviewtypeWrapperType);
  }

  @Override
  @SuppressWarnings("unchecked")
  public ProductRating read(JsonReader in) throws IOException {
    // A JSON null gives null, an object is decoded, and any other token is skipped and returns
    // null without an error.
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
        ProductRating result = new ProductRating();
        // Keys may come in any order, unknown keys are skipped, and a repeated key replaces the
        // earlier value.
        while (in.hasNext()) {
          String __key = in.nextName();
          switch (__key) {
          case "productMinValue":
            result.productMinValue = productMinValueAdapter.read(in);
            break;
          case "aspectRatingMap":
            result.aspectRatingMap = aspectRatingMapAdapter.read(in);
            break;
          case "rnrTitle":
            result.rnrTitle = TypeAdapters.STRING.read(in);
            break;
          case "type":
            result.type = TypeAdapters.STRING.read(in);
            break;
          case "ratingMetadata":
            result.ratingMetadata = ratingMetadataAdapter.read(in);
            break;
          case "solicitReviewAndImage":
            result.solicitReviewAndImage = solicitReviewAdapter.read(in);
            break;
          case "defaultRating":
            // The field's current value, as left by the ProductRating constructor, is passed to
            // readWithDefault as its default.
            result.defaultRating = GsonAdapters.PrimitiveIntAdapter.readWithDefault(in, result.defaultRating);
            break;
          case "initialAspectId":
            result.initialAspectId = TypeAdapters.STRING.read(in);
            break;
          default:
            in.skipValue();
            break;
          }
        }
        in.endObject();
        // The checks run in this order, so the first null field in the list names the error. For
        // example, with type set and productMinValue null, the error names productMinValue even if
        // later fields are null too.
        if (null == result.type) {
          throw new IOException("type cannot be null");
        }
        if (null == result.productMinValue) {
          throw new IOException("productMinValue cannot be null");
        }
        if (null == result.rnrTitle) {
          throw new IOException("rnrTitle cannot be null");
        }
        if (null == result.aspectRatingMap) {
          throw new IOException("aspectRatingMap cannot be null");
        }
        // An empty list is not null, so "ratingMetadata":[] passes this check, and the same holds
        // for an empty aspectRatingMap.
        if (null == result.ratingMetadata) {
          throw new IOException("ratingMetadata cannot be null");
        }
        if (null == result.initialAspectId) {
          throw new IOException("initialAspectId cannot be null");
        }
        if (null == result.solicitReviewAndImage) {
          throw new IOException("solicitReviewAndImage cannot be null");
        }
        return result;
      default:
        in.skipValue();
        return null;
    }
  }

  @Override
  public void write(JsonWriter out, ProductRating instance) throws IOException {
    if (null == instance) {
      out.nullValue();
      return;
    }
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
      throw new IOException("productMinValue cannot be null");
    }
    out.name("rnrTitle");
    if (null != instance.rnrTitle) {
      TypeAdapters.STRING.write(out, instance.rnrTitle);
    } else {
      throw new IOException("rnrTitle cannot be null");
    }
    // defaultRating has no null branch; the int is widened and written as a JSON number.
    out.name("defaultRating");
    out.value(instance.defaultRating);
    out.name("aspectRatingMap");
    if (null != instance.aspectRatingMap) {
      aspectRatingMapAdapter.write(out, instance.aspectRatingMap);
    } else {
      throw new IOException("aspectRatingMap cannot be null");
    }
    // Required fields that follow are written only if every earlier one succeeded, since the first
    // null throws out of write.
    out.name("ratingMetadata");
    if (null != instance.ratingMetadata) {
      ratingMetadataAdapter.write(out, instance.ratingMetadata);
    } else {
      throw new IOException("ratingMetadata cannot be null");
    }
    out.name("initialAspectId");
    if (null != instance.initialAspectId) {
      TypeAdapters.STRING.write(out, instance.initialAspectId);
    } else {
      throw new IOException("initialAspectId cannot be null");
    }
    out.name("solicitReviewAndImage");
    if (null != instance.solicitReviewAndImage) {
      solicitReviewAdapter.write(out, instance.solicitReviewAndImage);
    } else {
      throw new IOException("solicitReviewAndImage cannot be null");
    }
    out.endObject();
  }
}

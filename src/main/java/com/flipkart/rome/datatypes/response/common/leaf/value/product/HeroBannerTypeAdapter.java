/*
 * Maps a hero banner JSON object to a ProductPriceWidget: heroBanner goes to currentPrice, title
 * and subtitle to originalPrice and discountPrice, continueAction to finalPrice, and type to type.
 * The constructor builds parameterized ValueWrapper tokens and asks the Gson context for their
 * adapters, which read and write then reuse. Title and subtitle share one adapter because both
 * wrap CalloutData. Of the five members only subtitle is optional, and both directions reject a
 * missing required one with an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductPriceWidget;
import app.ui.ButtonData;
import app.ui.CalloutData;
import app.ui.MediaValue;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class HeroBannerTypeAdapter extends TypeAdapter<ProductPriceWidget> {

  private final TypeAdapter<ValueWrapper<MediaValue>> heroBannerAdapter;
  private final TypeAdapter<ValueWrapper<CalloutData>> textAdapter;
  private final TypeAdapter<ValueWrapper<ButtonData>> continueActionAdapter;

  static {
    TypeToken.get(ProductPriceWidget.class);
  }

  public HeroBannerTypeAdapter(Gson context) {
    // The raw TypeToken variables carry the parameterized types, so getAdapter returns an adapter
    // for ValueWrapper of each payload class.
    TypeToken heroBannerType = TypeToken.getParameterized(ValueWrapper.class, MediaValue.class);
    TypeToken textType = TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);
    TypeToken continueActionType = TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
    heroBannerAdapter = context.getAdapter(heroBannerType);
    textAdapter = context.getAdapter(textType);
    continueActionAdapter = context.getAdapter(continueActionType);
  }

  @Override
  public ProductPriceWidget read(JsonReader in) throws IOException {
    switch(in.peek()) {
      case NULL:
        in.nextNull();
        return null;
      case BEGIN_OBJECT:
        break;
      default:
        in.skipValue();
        return null;
    }
    in.beginObject();
    ProductPriceWidget instance = new ProductPriceWidget();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "heroBanner":
          instance.currentPrice = heroBannerAdapter.read(in);
          break;
        case "type":
          instance.type = TypeAdapters.STRING.read(in);
          break;
        case "title":
          instance.originalPrice = textAdapter.read(in);
          break;
        case "subtitle":
          instance.discountPrice = textAdapter.read(in);
          break;
        case "continueAction":
          instance.finalPrice = continueActionAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    // These checks run after the whole object is consumed and in this order, so the message names
    // only the first missing member. For example, an object with type and title but no heroBanner
    // or continueAction fails with "heroBanner cannot be null".
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    } else if (instance.currentPrice == null) {
      throw new IOException("heroBanner cannot be null");
    } else if (instance.originalPrice == null) {
      throw new IOException("title cannot be null");
    } else if (instance.finalPrice == null) {
      throw new IOException("continueAction cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter out, ProductPriceWidget instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Each required field is checked just before its value is written, so a missing title is
    // reported only after type and heroBanner have already gone to the writer.
    out.name("type");
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(out, instance.type);
    out.name("heroBanner");
    if (instance.currentPrice == null) {
      throw new IOException("heroBanner cannot be null");
    }
    heroBannerAdapter.write(out, instance.currentPrice);
    out.name("title");
    if (instance.originalPrice == null) {
      throw new IOException("title cannot be null");
    }
    textAdapter.write(out, instance.originalPrice);
    out.name("subtitle");
    // Subtitle alone may be absent, and it is then written as an explicit null.
    if (instance.discountPrice != null) {
      textAdapter.write(out, instance.discountPrice);
    } else {
      out.nullValue();
    }
    out.name("continueAction");
    if (instance.finalPrice == null) {
      throw new IOException("continueAction cannot be null");
    }
    continueActionAdapter.write(out, instance.finalPrice);
    out.endObject();
  }
}

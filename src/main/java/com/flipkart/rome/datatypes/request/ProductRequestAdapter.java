/*
 * Handles JSON for ProductRequest, where productId is mandatory and listingId, price,
 * swatchRequired and bundleOfferContext are optional. The price and bundle-offer-context adapters
 * are fetched from Gson in the constructor, so their encoding follows whatever Gson resolves for
 * PriceAdapter.TYPE_TOKEN and ProductListingAdapter.typeToken. read accepts keys in any order and
 * skips unknown ones. write emits the five keys in a fixed order and treats swatchRequired as a
 * plain boolean.
 */
package com.flipkart.rome.datatypes.request;

import adapters.GsonAdapters;
import app.model.listing.PricedItem;
import com.flipkart.rome.datatypes.common.ProductListingAdapter;
import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.PriceAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import requests.ProductRequest;

import java.io.IOException;

public final class ProductRequestAdapter extends TypeAdapter<ProductRequest> {
  /**
   * Public so that other adapters, such as ChildrenRequestAdapter, can fetch this type's adapter
   * from Gson by token.
   */
  public static final TypeToken<ProductRequest> TYPE_TOKEN = TypeToken.get(ProductRequest.class);

  private final TypeAdapter<Price> priceAdapter;

  private final TypeAdapter<PricedItem> bundleOfferContextAdapter;

  public ProductRequestAdapter(Gson gson) {
    this.priceAdapter = gson.getAdapter(PriceAdapter.TYPE_TOKEN);
    // The bundle offer context is a PricedItem, decoded by the adapter Gson resolves for
    // ProductListingAdapter.typeToken.
    this.bundleOfferContextAdapter = gson.getAdapter(ProductListingAdapter.typeToken);
  }

  @Override
  public ProductRequest read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    ProductRequest bean = new ProductRequest();

    while (in.hasNext()) {
      String name = in.nextName();

      switch (name) {
        case "productId":
          bean.productId = TypeAdapters.STRING.read(in);
          break;

        case "listingId":
          bean.listingId = TypeAdapters.STRING.read(in);
          break;

        case "price":
          bean.price = priceAdapter.read(in);
          break;

        case "bundleOfferContext":
          bean.bundleOfferContext = bundleOfferContextAdapter.read(in);
          break;

        case "swatchRequired":
          // The current value serves as the fallback for an unreadable entry.
          bean.swatchRequired = GsonAdapters.BooleanAdapter.read(in, bean.swatchRequired);
          break;

        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // Only productId is checked. A request like {"listingId":"l1"} is consumed in full and then
    // rejected here.
    if (null == bean.productId) {
      throw new IOException("productId cannot be null");
    }

    return bean;
  }

  @Override
  public void write(JsonWriter out, ProductRequest value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    out.name("productId");
    String productId = value.productId;
    if (null != productId) {
      TypeAdapters.STRING.write(out, productId);
    }
    else {
      // This throw happens after beginObject and the productId name have been written.
      throw new IOException("productId cannot be null");
    }

    out.name("listingId");
    String listingId = value.listingId;
    if (null != listingId) {
      TypeAdapters.STRING.write(out, listingId);
    }
    else {
      out.nullValue();
    }

    out.name("price");
    Price price = value.price;
    if (null != price) {
      this.priceAdapter.write(out, price);
    }
    else {
      out.nullValue();
    }

    // swatchRequired is a primitive, so it has no null branch and is always written with the
    // field's current value.
    out.name("swatchRequired");
    boolean swatchRequired = value.swatchRequired;
    out.value(swatchRequired);

    out.name("bundleOfferContext");
    PricedItem bundleOfferContext = value.bundleOfferContext;
    if (null != bundleOfferContext) {
      this.bundleOfferContextAdapter.write(out, bundleOfferContext);
    }
    else {
      out.nullValue();
    }

    out.endObject();
  }
}

/*
 * Converts ProductListing to and from JSON, reading eight fields in any order. Five of them are
 * strings read through Gson's string adapter, and "titles", "media" and "pricing" go through
 * adapters obtained from Gson in the constructor. "type" and "id" are required: read checks them
 * after the object is consumed, and write checks them before emitting them. Every other field may
 * be missing or null, and write emits type and id first, then the optional fields in a fixed
 * order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.catalog.ProductDetail;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.mapi.model.discovery.Media;
import app.model4.ProductListing;

import java.io.IOException;

public final class ProductListingTypeAdapter extends TypeAdapter<ProductListing> {
  static {
    TypeToken.get(ProductListing.class);
  }

  /**
   * These delegates for the nested objects are resolved once per adapter instance and shared by
   * read and write.
   */
  private final TypeAdapter<Titles> titlesAdapter;
  private final TypeAdapter<Media> mediaAdapter;
  private final TypeAdapter<ProductDetail> pricingAdapter;

  public ProductListingTypeAdapter(Gson gson) {
    // Titles is looked up by the token that TitlesTypeAdapter publishes, while Media and
    // ProductDetail are looked up by class.
    this.titlesAdapter = gson.getAdapter(com.flipkart.rome.datatypes.response.product.TitlesTypeAdapter.TYPE_TOKEN);
    this.mediaAdapter = gson.getAdapter(Media.class);
    this.pricingAdapter = gson.getAdapter(ProductDetail.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public ProductListing read(JsonReader in) throws IOException {
    // A null token gives null, an object is decoded, and anything else is skipped and also gives
    // null.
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
        ProductListing result = new ProductListing();
        while (in.hasNext()) {
          String __key = in.nextName();
          switch (__key) {
          case "listingId":
            // TypeAdapters.STRING also accepts JSON numbers and booleans and turns them into
            // strings, so "listingId":42 is stored as "42".
            result.listingId = TypeAdapters.STRING.read(in);
            break;
          case "titles":
            result.titles = titlesAdapter.read(in);
            break;
          case "baseUrl":
            result.baseUrl = TypeAdapters.STRING.read(in);
            break;
          case "pricing":
            // The JSON key "pricing" holds a ProductDetail, which pricingAdapter decodes.
            result.pricing = pricingAdapter.read(in);
            break;
          case "id":
            result.id = TypeAdapters.STRING.read(in);
            break;
          case "type":
            result.type = TypeAdapters.STRING.read(in);
            break;
          case "media":
            result.media = mediaAdapter.read(in);
            break;
          case "productBrand":
            result.productBrand = TypeAdapters.STRING.read(in);
            break;
          // Unknown keys are skipped with their values, and a repeated key replaces the earlier
          // one.
          default:
            in.skipValue();
            break;
          }
        }
        in.endObject();
        // Example: {"id":"p1","type":"x"} passes. {"id":"p1","type":null} throws "type cannot be
        // null", and {"id":null,"type":"x"} throws "id cannot be null".
        if (null == result.type) {
          throw new IOException("type cannot be null");
        }
        if (null == result.id) {
          throw new IOException("id cannot be null");
        }
        return result;
      default:
        in.skipValue();
        return null;
    }
  }

  @Override
  public void write(JsonWriter out, ProductListing instance) throws IOException {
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
    out.name("id");
    if (null != instance.id) {
      TypeAdapters.STRING.write(out, instance.id);
    } else {
      throw new IOException("id cannot be null");
    }
    // Optional fields are written as explicit JSON nulls when unset.
    out.name("listingId");
    if (null != instance.listingId) {
      TypeAdapters.STRING.write(out, instance.listingId);
    } else {
      out.nullValue();
    }
    out.name("titles");
    if (null != instance.titles) {
      titlesAdapter.write(out, instance.titles);
    } else {
      out.nullValue();
    }
    out.name("media");
    if (null != instance.media) {
      mediaAdapter.write(out, instance.media);
    } else {
      out.nullValue();
    }
    out.name("pricing");
    if (null != instance.pricing) {
      pricingAdapter.write(out, instance.pricing);
    } else {
      out.nullValue();
    }
    out.name("baseUrl");
    if (null != instance.baseUrl) {
      TypeAdapters.STRING.write(out, instance.baseUrl);
    } else {
      out.nullValue();
    }
    out.name("productBrand");
    if (null != instance.productBrand) {
      TypeAdapters.STRING.write(out, instance.productBrand);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

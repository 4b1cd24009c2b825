/*
 * Serializes PageContextResponse objects as flat JSON objects with fifteen keys: string
 * identifiers and URLs, an offer-tag flag, an address count, and nested SEO, titles, pricing,
 * rating, analytics and tracking objects. The constructor fetches one adapter for each nested type
 * from the supplied Gson instance. Read and write pass each nested value to its adapter and handle
 * strings and scalars themselves. Reading accepts any key order and skips unknown keys. Writing
 * emits the same fifteen keys in a fixed order of its own, different from the read switch, so this
 * adapter can read back what it writes.
 */
package com.flipkart.mapi.model.component;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import com.flipkart.mapi.model.component.data.renderables.PageContextPricingData;
import com.flipkart.mapi.model.component.data.renderables.PageContextPricingDataAdapter;
import com.flipkart.mapi.model.models.TrackingDataV2Shopsy;
import com.flipkart.mapi.model.models.TrackingDataV2ShopsyTypeAdapter;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.seo.v3.Seo;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class PageContextResponseAdapter extends TypeAdapter<PageContextResponse> {

  /**
   * Shared token that lets other adapters request this type from Gson, the same way this file uses
   * the tokens of its nested adapters.
   */
  public static final TypeToken<PageContextResponse> typeToken = TypeToken.get(PageContextResponse.class);

  private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
  private final TypeAdapter<PageContextPricingData> pricingAdapter;
  private final TypeAdapter<PageContextRatingData> ratingAdapter;
  private final TypeAdapter<Titles> titlesAdapter;
  private final TypeAdapter<TrackingDataV2Shopsy> trackingDataAdapter;
  private final TypeAdapter<Seo> seoAdapter;

  /**
   * The nested adapters come from Gson rather than being built here, so each one is whatever Gson
   * resolves for its token, including any custom adapter registered for it. The AnalyticsData,
   * Titles and Seo tokens are made from their classes, while pricing, rating and tracking reuse
   * tokens published by their own adapter classes.
   */
  public PageContextResponseAdapter(Gson context) {
    // Because these TypeToken locals are raw, assigning the getAdapter results to the typed fields
    // is unchecked.
    TypeToken analyticsDataToken = TypeToken.get(AnalyticsData.class);
    TypeToken titlesToken = TypeToken.get(Titles.class);
    TypeToken seoToken = TypeToken.get(Seo.class);
    this.analyticsDataAdapter = context.getAdapter(analyticsDataToken);
    this.pricingAdapter = context.getAdapter(PageContextPricingDataAdapter.typeToken);
    this.ratingAdapter = context.getAdapter(PageContextRatingDataTypeAdapter.pageContextRatingDataTypeToken);
    this.titlesAdapter = context.getAdapter(titlesToken);
    this.trackingDataAdapter = context.getAdapter(TrackingDataV2ShopsyTypeAdapter.typeToken);
    this.seoAdapter = context.getAdapter(seoToken);
  }

  @Override
  public PageContextResponse read(JsonReader in) throws IOException {
    // A null gives null, and any non-object value such as a string or array is skipped whole and
    // also gives null rather than an exception.
    JsonToken type = in.peek();
    if (JsonToken.NULL == type) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != type) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    PageContextResponse builder = new PageContextResponse();
    // Keys match exactly and are case-sensitive. A key seen twice keeps its last value, and a
    // field whose key is absent keeps its default from the new PageContextResponse.
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "fetchId":
          builder.fetchId = TypeAdapters.STRING.read(in);
          break;
        case "productId":
          builder.productId = TypeAdapters.STRING.read(in);
          break;
        case "listingId":
          builder.listingId = TypeAdapters.STRING.read(in);
          break;
        case "itemId":
          builder.itemId = TypeAdapters.STRING.read(in);
          break;
        case "seo":
          builder.seo = seoAdapter.read(in);
          break;
        case "titles":
          builder.titles = titlesAdapter.read(in);
          break;
        case "pricing":
          builder.pricing = pricingAdapter.read(in);
          break;
        case "imageUrl":
          builder.imageUrl = TypeAdapters.STRING.read(in);
          break;
        case "smartUrl":
          builder.smartUrl = TypeAdapters.STRING.read(in);
          break;
        case "analyticsData":
          builder.analyticsData = analyticsDataAdapter.read(in);
          break;
        case "enableOfferTag":
          // The boolean helper gets the current field value as well as the reader, as does the
          // number helper used for addressCount below.
          builder.enableOfferTag = CommonAdapters.BooleanAdapter.read(in, builder.enableOfferTag);
          break;
        case "rating":
          builder.rating = ratingAdapter.read(in);
          break;
        case "trackingDataV2":
          builder.trackingDataV2 = trackingDataAdapter.read(in);
          break;
        case "addressCount":
          builder.addressCount = CommonAdapters.NumberAdapter2.read(in, builder.addressCount);
          break;
        case "marketplace":
          builder.marketplace = TypeAdapters.STRING.read(in);
          break;
        default:
          // Unknown keys are skipped together with their whole value, nested objects and arrays
          // included, so extra keys in the payload do not break parsing.
          in.skipValue();
      }
    }
    in.endObject();
    return builder;
  }

  @Override
  public void write(JsonWriter out, PageContextResponse value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    // Every key is written even when its value is null. JsonWriter then emits null, or drops the
    // name and the value together when serializeNulls is off.
    out.beginObject();
    out.name("productId");
    String productId = value.productId;
    if (productId != null) {
      TypeAdapters.STRING.write(out, productId);
    } else {
      out.nullValue();
    }
    out.name("listingId");
    String listingId = value.listingId;
    if (listingId != null) {
      TypeAdapters.STRING.write(out, listingId);
    } else {
      out.nullValue();
    }
    out.name("itemId");
    String itemId = value.itemId;
    if (itemId != null) {
      TypeAdapters.STRING.write(out, itemId);
    } else {
      out.nullValue();
    }
    out.name("smartUrl");
    String smartUrl = value.smartUrl;
    if (smartUrl != null) {
      TypeAdapters.STRING.write(out, smartUrl);
    } else {
      out.nullValue();
    }
    out.name("analyticsData");
    AnalyticsData analyticsData = value.analyticsData;
    if (analyticsData != null) {
      analyticsDataAdapter.write(out, analyticsData);
    } else {
      out.nullValue();
    }
    out.name("imageUrl");
    String imageUrl = value.imageUrl;
    if (imageUrl != null) {
      TypeAdapters.STRING.write(out, imageUrl);
    } else {
      out.nullValue();
    }
    out.name("enableOfferTag");
    // enableOfferTag and addressCount are passed straight to JsonWriter.value, without the null
    // branch used for the object fields.
    out.value(value.enableOfferTag);
    out.name("pricing");
    PageContextPricingData pricing = value.pricing;
    if (pricing != null) {
      pricingAdapter.write(out, pricing);
    } else {
      out.nullValue();
    }
    out.name("rating");
    PageContextRatingData rating = value.rating;
    if (rating != null) {
      ratingAdapter.write(out, rating);
    } else {
      out.nullValue();
    }

    out.name("titles");
    Titles titles = value.titles;
    if (titles != null) {
      titlesAdapter.write(out, titles);
    } else {
      out.nullValue();
    }

    out.name("trackingDataV2");
    TrackingDataV2Shopsy trackingDataV2 = value.trackingDataV2;
    if (trackingDataV2 != null) {
      trackingDataAdapter.write(out, trackingDataV2);
    } else {
      out.nullValue();
    }

    // fetchId is written near the end even though the read switch lists it first. Key order does
    // not matter to read, but moving it changes the JSON text that is produced.
    out.name("fetchId");
    String fetchId = value.fetchId;
    if (fetchId != null) {
      TypeAdapters.STRING.write(out, fetchId);
    } else {
      out.nullValue();
    }
    out.name("seo");
    Seo seo = value.seo;
    if (null != seo) {
      seoAdapter.write(out, seo);
    } else {
      out.nullValue();
    }
    out.name("addressCount");
    out.value(value.addressCount);
    out.name("marketplace");
    String marketPlace = value.marketplace;
    if (null != marketPlace) {
      TypeAdapters.STRING.write(out, marketPlace);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

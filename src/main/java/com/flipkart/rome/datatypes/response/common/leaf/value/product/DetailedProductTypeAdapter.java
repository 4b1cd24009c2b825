/*
 * Converts a ProductReviewPage to and from a JSON object for Gson, handling each field by hand. It
 * covers every key the basic product adapter handles, with the same names and the same type check,
 * plus three more: offers, ratingsAndReviews and offerSummaries. The constructor fetches each
 * nested adapter from the Gson context once and wraps list and map adapters around some of them.
 * read then dispatches on each key name into the page's fields, and write emits type followed by
 * all the other fields in a fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import productdata.ProductCardTag;
import app.catalog.CartItem;
import wrapper.ValueWrapper;
import app.dto2.PriceInfo;
import app.product.model.ProductComponentSet;
import app.product.model.ProductFlagData;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductRatingData;
import app.product.model.ProductReviewPage;
import app.product.model.ProductPriceData;
import app.response3.Envelope;
import app.tag.TagInfo;
import app.ui.TitleText;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo.CartItemTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueAdapter;
import com.flipkart.rome.datatypes.response.common.product.ProductTagAdapter;
import com.flipkart.rome.datatypes.response.common.product.spotlight.SpotlightItemAdapter;
import com.flipkart.rome.datatypes.response.product.InstallationInfoAdapter;
import com.flipkart.rome.datatypes.response.product.zulu.ZuluItemTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The only state is a set of final delegate adapters fixed at construction, so one instance can be
 * reused across many read and write calls.
 */
public final class DetailedProductTypeAdapter extends TypeAdapter<ProductReviewPage> {
  /**
   * Handles authorUrl. It is built from the plain string adapter, so neither keys nor values go
   * through any string adapter registered on the context.
   */
  private final TypeAdapter<Map<String, String>> stringMapAdapter;
  private final TypeAdapter<ValueWrapper<TitleText>> newVersionInfoAdapter;
  private final TypeAdapter<RatingValue> ratingAdapter;
  private final TypeAdapter<ProductFlagData> flagsAdapter;
  private final TypeAdapter<ProductPriceData> urgencyAdapter;
  private final TypeAdapter<Envelope> spotlightAdapter;
  /**
   * Only a building block for productCardTagListAdapter and never called directly by read or
   * write.
   */
  private final TypeAdapter<ProductCardTag> productCardTagAdapter;
  private final TypeAdapter<List<ProductCardTag>> productCardTagListAdapter;
  private final TypeAdapter<TagInfo> gradeAdapter;
  private final TypeAdapter<ValueWrapper<ProductPriceDetail>> pricingAdapter;
  private final TypeAdapter<List<String>> pricingAidAdapter;
  /**
   * Declared as PriceInfo but obtained through the installation-info token; it reads and writes
   * the deliveryMessage key.
   */
  private final TypeAdapter<PriceInfo> deliveryMessageAdapter;
  /**
   * Serves the offers key. Its value is stored in summary2, a ProductComponentSet, and is resolved
   * through the offer-summary token.
   */
  private final TypeAdapter<ProductComponentSet> offersAdapter;
  /**
   * Handles ratingsAndReviews, whose wrapped ProductRatingData is stored in the reviews field.
   */
  private final TypeAdapter<ValueWrapper<ProductRatingData>> ratingsAndReviewsAdapter;
  /**
   * Element adapter for offerSummariesAdapter; read and write never use it on its own.
   */
  private final TypeAdapter<CartItem> offerSummaryAdapter;
  /**
   * Handles the offerSummaries key. The decoded CartItem list is stored in extraSections.
   */
  private final TypeAdapter<List<CartItem>> offerSummariesAdapter;

  // Builds the value type token once when the class is loaded.
  static {
    TypeToken.get(ProductReviewPage.class);
  }

  /**
   * All lookups on the Gson context happen once here, not per call. Construction needs a context
   * that can supply an adapter for each token below.
   */
  public DetailedProductTypeAdapter(Gson context) {
    TypeToken<ValueWrapper<TitleText>> newVersionInfoTypeToken = (TypeToken<ValueWrapper<TitleText>>) TypeToken.getParameterized(ValueWrapper.class, TitleText.class);
    TypeToken<ValueWrapper<ProductPriceDetail>> productPriceDetailTypeToken = (TypeToken<ValueWrapper<ProductPriceDetail>>) TypeToken.getParameterized(ValueWrapper.class, ProductPriceDetail.class);
    // Like the two tokens above, this is an unchecked cast from getParameterized. It makes the
    // context resolve ValueWrapper<ProductRatingData> rather than the raw wrapper type.
    TypeToken<ValueWrapper<ProductRatingData>> productRatingDataTypeToken = (TypeToken<ValueWrapper<ProductRatingData>>) TypeToken.getParameterized(ValueWrapper.class, ProductRatingData.class);
    TypeAdapter<String> stringAdapter = TypeAdapters.STRING;
    this.stringMapAdapter = new CommonAdapters.MapAdapter<>(stringAdapter, stringAdapter, new CommonAdapters.MapConstructor<String, String>());
    this.newVersionInfoAdapter = context.getAdapter(newVersionInfoTypeToken);
    this.ratingAdapter = context.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
    this.flagsAdapter = context.getAdapter(FlagsAdapter.flagsTypeToken);
    this.urgencyAdapter = context.getAdapter(UrgencyInfoTypeAdapter.typeToken);
    this.spotlightAdapter = context.getAdapter(SpotlightItemAdapter.TYPE_TOKEN);
    this.productCardTagAdapter = context.getAdapter(ProductTagAdapter.typeToken);
    // Depends on productCardTagAdapter having been assigned on the line above.
    this.productCardTagListAdapter = new CommonAdapters.ListAdapter<>(productCardTagAdapter, new CommonAdapters.ArrayListFactory<ProductCardTag>());
    this.gradeAdapter = context.getAdapter(ZuluItemTypeAdapter.TYPE_TOKEN);
    this.pricingAdapter = context.getAdapter(productPriceDetailTypeToken);
    this.pricingAidAdapter = new CommonAdapters.ListAdapter<>(stringAdapter, new CommonAdapters.ArrayListFactory<String>());
    this.deliveryMessageAdapter = context.getAdapter(InstallationInfoAdapter.TYPE_TOKEN);
    this.offersAdapter = context.getAdapter(OfferSummaryTypeAdapter.TYPE_TOKEN);
    this.ratingsAndReviewsAdapter = context.getAdapter(productRatingDataTypeToken);
    this.offerSummaryAdapter = context.getAdapter(CartItemTypeAdapter.TYPE_TOKEN);
    // Wraps offerSummaryAdapter, so it must come after the line that assigns it.
    this.offerSummariesAdapter = new CommonAdapters.ListAdapter<>(offerSummaryAdapter, new CommonAdapters.ArrayListFactory<CartItem>());
  }

  @Override
  public ProductReviewPage read(JsonReader in) throws IOException {
    // The token is only peeked, so each branch can consume it properly. A JSON null becomes null
    // through nextNull, and an array, string, number or boolean is skipped and also yields null.
    JsonToken jsonToken = in.peek();
    if (JsonToken.NULL == jsonToken) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
      in.skipValue();
      return null;
    }
    // Keys may arrive in any order. A repeated key is read again, and its last value wins.
    in.beginObject();
    ProductReviewPage result = new ProductReviewPage();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "otherSellerLine":
          // The STRING adapter gives null for a JSON null and the text form of a number or
          // boolean, so "otherSellerLine": true stores "true".
          result.otherSellerLine = TypeAdapters.STRING.read(in);
          break;
        case "subTitle":
          result.subTitle = TypeAdapters.STRING.read(in);
          break;
        case "pricingAid":
          result.pricingAid = pricingAidAdapter.read(in);
          break;
        case "offerExpiryMessage":
          result.offerExpiryMessage = TypeAdapters.STRING.read(in);
          break;
        case "deliveryMessage":
          result.deliveryMessage = deliveryMessageAdapter.read(in);
          break;
        case "exclusiveTag":
          result.exclusiveTag = TypeAdapters.STRING.read(in);
          break;
        case "imageUrl":
          result.imageUrl = TypeAdapters.STRING.read(in);
          break;
        case "productCardTagDetails":
          result.productCardTagDetails = productCardTagListAdapter.read(in);
          break;
        case "authorUrl":
          result.authorUrl = stringMapAdapter.read(in);
          break;
        case "productExpiry":
          result.productExpiry = TypeAdapters.STRING.read(in);
          break;
        case "title":
          result.title = TypeAdapters.STRING.read(in);
          break;
        case "rating":
          // The rating key is stored in ratingValue, while the flags key below is stored in the
          // field named rating.
          result.ratingValue = ratingAdapter.read(in);
          break;
        case "reviewCount":
          result.reviewCount = CommonAdapters.IntegerAdapter.read(in);
          break;
        case "spotlight":
          result.spotlight = spotlightAdapter.read(in);
          break;
        case "flags":
          result.rating = flagsAdapter.read(in);
          break;
        case "urgency":
          result.urgency = urgencyAdapter.read(in);
          break;
        case "grade":
          result.grade = gradeAdapter.read(in);
          break;
        case "vertical":
          result.vertical = TypeAdapters.STRING.read(in);
          break;
        case "type":
          result.type = TypeAdapters.STRING.read(in);
          break;
        case "urgencyMessage":
          result.urgencyMessage = TypeAdapters.STRING.read(in);
          break;
        case "asmMessage":
          result.asmMessage = TypeAdapters.STRING.read(in);
          break;
        case "productBrand":
          result.productBrand = TypeAdapters.STRING.read(in);
          break;
        case "flipkartAdvantage":
          // The current field value is passed in along with the reader, and the helper's result
          // replaces it. No other key is read this way.
          result.flipkartAdvantage = CommonAdapters.BooleanAdapter.readOrKeep(in, result.flipkartAdvantage);
          break;
        case "binding":
          result.binding = TypeAdapters.STRING.read(in);
          break;
        case "newVersionInfo":
          result.newVersionInfo = newVersionInfoAdapter.read(in);
          break;
        case "pricing":
          result.pricing = pricingAdapter.read(in);
          break;
        case "offerTitle":
          result.offerTitle = TypeAdapters.STRING.read(in);
          break;
        case "offers":
          // The offers key lands in summary2, and write maps summary2 back to offers.
          result.summary2 = offersAdapter.read(in);
          break;
        case "ratingsAndReviews":
          // ratingsAndReviews is stored in the reviews field.
          result.reviews = ratingsAndReviewsAdapter.read(in);
          break;
        case "offerSummaries":
          // offerSummaries is stored in extraSections as a list of CartItem.
          result.extraSections = offerSummariesAdapter.read(in);
          break;
        default:
          // Any unrecognised key is skipped together with its nested content, so extra keys do not
          // stop parsing.
          in.skipValue();
      }
    }
    in.endObject();
    // The type check runs only after the closing brace is consumed. Input such as {"title":"x"} or
    // {"type":null} therefore ends in the IOException below, with the reader already past the
    // object.
    if (result.type != null) {
      return result;
    }

    throw new IOException("type cannot be null");
  }

  @Override
  public void write(JsonWriter out, ProductReviewPage value) throws IOException {
    // A null page becomes the JSON literal null and no object is opened.
    if (null == value) {
      out.nullValue();
      return;
    }
    TypeAdapter<String> stringAdapter = TypeAdapters.STRING;
    out.beginObject();
    // type is written before anything else. If it is null, the exception is thrown after
    // beginObject and this name were already sent, leaving an unfinished object in the writer.
    out.name("type");
    String type = value.type;
    if (type != null) {
      stringAdapter.write(out, value.type);
    } else {
      throw new IOException("type cannot be null");
    }
    out.name("title");
    String title = value.title;
    if (title != null) {
      stringAdapter.write(out, value.title);
    } else {
      // Null fields, here and below, are written as explicit nulls. Gson's JsonWriter drops both
      // the name and the null when serializeNulls is off.
      out.nullValue();
    }
    out.name("subTitle");
    String subTitle = value.subTitle;
    if (subTitle != null) {
      stringAdapter.write(out, value.subTitle);
    } else {
      out.nullValue();
    }
    out.name("offerTitle");
    String offerTitle = value.offerTitle;
    if (offerTitle != null) {
      stringAdapter.write(out, value.offerTitle);
    } else {
      out.nullValue();
    }
    out.name("exclusiveTag");
    String exclusiveTag = value.exclusiveTag;
    if (exclusiveTag != null) {
      stringAdapter.write(out, value.exclusiveTag);
    } else {
      out.nullValue();
    }
    out.name("imageUrl");
    String imageUrl = value.imageUrl;
    if (imageUrl != null) {
      stringAdapter.write(out, value.imageUrl);
    } else {
      out.nullValue();
    }
    out.name("vertical");
    String vertical = value.vertical;
    if (vertical != null) {
      stringAdapter.write(out, value.vertical);
    } else {
      out.nullValue();
    }
    out.name("binding");
    String binding = value.binding;
    if (binding != null) {
      stringAdapter.write(out, value.binding);
    } else {
      out.nullValue();
    }
    out.name("authorUrl");
    Map<String, String> authorUrl = value.authorUrl;
    if (authorUrl != null) {
      stringMapAdapter.write(out, value.authorUrl);
    } else {
      out.nullValue();
    }
    out.name("newVersionInfo");
    ValueWrapper<TitleText> newVersionInfo = value.newVersionInfo;
    if (newVersionInfo != null) {
      newVersionInfoAdapter.write(out, value.newVersionInfo);
    } else {
      out.nullValue();
    }
    out.name("rating");
    // The rating output key comes from ratingValue, matching read.
    RatingValue rating = value.ratingValue;
    if (rating != null) {
      ratingAdapter.write(out, value.ratingValue);
    } else {
      out.nullValue();
    }
    out.name("reviewCount");
    Integer reviewCount = value.reviewCount;
    if (reviewCount != null) {
      CommonAdapters.IntegerAdapter.write(out, value.reviewCount);
    } else {
      out.nullValue();
    }
    out.name("otherSellerLine");
    String otherSellerLine = value.otherSellerLine;
    if (otherSellerLine != null) {
      stringAdapter.write(out, value.otherSellerLine);
    } else {
      out.nullValue();
    }
    out.name("flipkartAdvantage");
    // flipkartAdvantage is written directly with no null check.
    out.value(value.flipkartAdvantage);
    out.name("flags");
    // The flags output key comes from the field named rating.
    ProductFlagData flags = value.rating;
    if (flags != null) {
      flagsAdapter.write(out, value.rating);
    } else {
      out.nullValue();
    }
    out.name("urgencyMessage");
    String urgencyMessage = value.urgencyMessage;
    if (urgencyMessage != null) {
      stringAdapter.write(out, value.urgencyMessage);
    } else {
      out.nullValue();
    }
    out.name("offerExpiryMessage");
    String offerExpiryMessage = value.offerExpiryMessage;
    if (offerExpiryMessage != null) {
      stringAdapter.write(out, value.offerExpiryMessage);
    } else {
      out.nullValue();
    }
    out.name("urgency");
    ProductPriceData urgency = value.urgency;
    if (urgency != null) {
      urgencyAdapter.write(out, value.urgency);
    } else {
      out.nullValue();
    }
    out.name("asmMessage");
    String asmMessage = value.asmMessage;
    if (asmMessage != null) {
      stringAdapter.write(out, value.asmMessage);
    } else {
      out.nullValue();
    }
    out.name("spotlight");
    Envelope spotlight = value.spotlight;
    if (spotlight != null) {
      spotlightAdapter.write(out, value.spotlight);
    } else {
      out.nullValue();
    }
    out.name("productBrand");
    String productBrand = value.productBrand;
    if (productBrand != null) {
      stringAdapter.write(out, value.productBrand);
    } else {
      out.nullValue();
    }
    out.name("productCardTagDetails");
    List<ProductCardTag> productCardTagDetails = value.productCardTagDetails;
    if (productCardTagDetails != null) {
      productCardTagListAdapter.write(out, value.productCardTagDetails);
    } else {
      out.nullValue();
    }
    out.name("grade");
    TagInfo grade = value.grade;
    if (grade != null) {
      gradeAdapter.write(out, value.grade);
    } else {
      out.nullValue();
    }
    out.name("pricing");
    ValueWrapper<ProductPriceDetail> pricing = value.pricing;
    if (pricing != null) {
      pricingAdapter.write(out, value.pricing);
    } else {
      out.nullValue();
    }
    out.name("productExpiry");
    String productExpiry = value.productExpiry;
    if (productExpiry != null) {
      stringAdapter.write(out, value.productExpiry);
    } else {
      out.nullValue();
    }
    out.name("pricingAid");
    List<String> pricingAid = value.pricingAid;
    if (pricingAid != null) {
      pricingAidAdapter.write(out, value.pricingAid);
    } else {
      out.nullValue();
    }
    out.name("deliveryMessage");
    PriceInfo deliveryMessage = value.deliveryMessage;
    if (deliveryMessage != null) {
      deliveryMessageAdapter.write(out, value.deliveryMessage);
    } else {
      out.nullValue();
    }
    out.name("offers");
    // The offers output key comes from summary2.
    ProductComponentSet summary2 = value.summary2;
    if (summary2 != null) {
      offersAdapter.write(out, value.summary2);
    } else {
      out.nullValue();
    }
    out.name("ratingsAndReviews");
    // The ratingsAndReviews output key comes from reviews.
    ValueWrapper<ProductRatingData> reviews = value.reviews;
    if (reviews != null) {
      ratingsAndReviewsAdapter.write(out, value.reviews);
    } else {
      out.nullValue();
    }
    out.name("offerSummaries");
    // The offerSummaries output key comes from extraSections.
    List<CartItem> extraSections = value.extraSections;
    if (extraSections != null) {
      offerSummariesAdapter.write(out, value.extraSections);
    } else {
      out.nullValue();
    }
    // The output order differs from the read switch. Because read accepts keys in any order, a
    // round trip still restores each mapped field.
    out.endObject();
  }
}

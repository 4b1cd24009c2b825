/*
 * Serializes a ProductReviewData as a product-card JSON object and parses it back. Every key
 * except type is stored in a field with a different name: for example, title goes in productId,
 * subTitle in author and productCardTagDetails in images. The write and read halves hold the same
 * key-to-field table in the same order, so adding or renaming a key means editing both. Nested
 * parts go to delegates that the constructor gets from the Gson instance, except the string map
 * and the tag list, which it builds itself. type is required in both directions, and no other key
 * is checked.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import productdata.ProductCardTag;
import app.product.model.ProductFlagData;
import app.product.model.ProductReviewData;
import app.product.model.ProductPriceData;
import app.response3.Envelope;
import app.tag.TagInfo;
import app.ui.TitleText;
import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueAdapter;
import com.flipkart.rome.datatypes.response.common.product.ProductTagAdapter;
import com.flipkart.rome.datatypes.response.common.product.spotlight.SpotlightItemAdapter;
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

public final class ProductCardTypeAdapter extends TypeAdapter<ProductReviewData> {
  private static final TypeToken<ProductReviewData> typeToken = TypeToken.get(ProductReviewData.class);
  private final TypeAdapter<Map<String,String>> authorUrlAdapter;
  private final TypeAdapter<ValueWrapper<TitleText>> newVersionInfoAdapter;
  private final TypeAdapter<RatingValue> ratingAdapter;
  private final TypeAdapter<ProductFlagData> flagsAdapter;
  private final TypeAdapter<ProductPriceData> urgencyAdapter;
  private final TypeAdapter<Envelope> spotlightAdapter;
  /**
   * Element adapter for the card tags. The list adapter built in the constructor wraps it.
   */
  private final TypeAdapter<ProductCardTag> productCardTagAdapter;
  private final TypeAdapter<List<ProductCardTag>> productCardTagListAdapter;
  private final TypeAdapter<TagInfo> gradeAdapter;

  public ProductCardTypeAdapter(Gson context) {
    // Only newVersionInfo needs a token built here, for ValueWrapper<TitleText>. The rating,
    // flags, urgency, spotlight, tag and grade delegates come from static tokens published by
    // their own adapter classes.
    TypeToken typet = TypeToken.getParameterized(ValueWrapper.class, TitleText.class);
    // Built directly rather than fetched from the context. Both keys and values go through
    // TypeAdapters.STRING.
    authorUrlAdapter = new MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new MapConstructor<>());
    newVersionInfoAdapter = context.getAdapter(typet);
    ratingAdapter = context.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
    flagsAdapter = context.getAdapter(FlagsAdapter.flagsTypeToken);
    urgencyAdapter = context.getAdapter(UrgencyInfoTypeAdapter.typeToken);
    spotlightAdapter = context.getAdapter(SpotlightItemAdapter.TYPE_TOKEN);
    productCardTagAdapter = context.getAdapter(ProductTagAdapter.typeToken);
    // Wraps the tag delegate so that each list element is written and read through it.
    // ArrayListFactory supplies the list that the reader fills.
    productCardTagListAdapter = new ListAdapter<>(productCardTagAdapter, new ArrayListFactory<>());
    gradeAdapter = context.getAdapter(ZuluItemTypeAdapter.TYPE_TOKEN);
  }

  @Override
  public void write(JsonWriter out, ProductReviewData value) throws IOException {
    if(value == null)
    {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    if(value.type != null) 
    {
      TypeAdapters.STRING.write(out, value.type);
    } 
    else 
    {
      // The object and the type name are already open on the writer here, so a caller that catches
      // this must discard the partial output.
      throw new IOException("type cannot be null");
    }
    out.name("title");
    if(value.productId != null) 
    {
      TypeAdapters.STRING.write(out, value.productId);
    }
    else
    {
      out.nullValue();
    }
    out.name("subTitle");
    if(value.author != null) 
    {
      TypeAdapters.STRING.write(out, value.author);
    }
    else
    {
      out.nullValue();
    }
    out.name("offerTitle");
    if(value.body != null) 
    {
      TypeAdapters.STRING.write(out, value.body);
    }
    else
    {
      out.nullValue();
    }
    out.name("exclusiveTag");
    // The JSON key exclusiveTag carries the imageUrl field, while the key imageUrl just below
    // carries source. The names cross over, and read mirrors this exactly.
    if(value.imageUrl != null) 
    {
      TypeAdapters.STRING.write(out, value.imageUrl);
    }
    else
    {
      out.nullValue();
    }
    out.name("imageUrl");
    if(value.source != null) 
    {
      TypeAdapters.STRING.write(out, value.source);
    }
    else
    {
      out.nullValue();
    }
    out.name("vertical");
    if(value.language != null) 
    {
      TypeAdapters.STRING.write(out, value.language);
    }
    else
    {
      out.nullValue();
    }
    out.name("binding");
    if(value.country != null) 
    {
      TypeAdapters.STRING.write(out, value.country);
    }
    else
    {
      out.nullValue();
    }
    out.name("authorUrl");
    if(value.extraInfo != null) 
    {
      authorUrlAdapter.write(out, value.extraInfo);
    }
    else
    {
      // Optional fields always emit their key. A null value becomes JSON null, or the key is
      // dropped when the writer's serializeNulls is off.
      out.nullValue();
    }
    out.name("newVersionInfo");
    if(value.links != null) 
    {
      newVersionInfoAdapter.write(out, value.links);
    }
    else
    {
      out.nullValue();
    }
    out.name("rating");
    if(value.ratingValue != null) 
    {
      ratingAdapter.write(out, value.ratingValue);
    }
    else
    {
      out.nullValue();
    }
    out.name("reviewCount");
    if(value.helpfulCount != null) 
    {
      CommonAdapters.IntegerAdapter.write(out, value.helpfulCount);
    }
    else
    {
      out.nullValue();
    }
    out.name("otherSellerLine");
    if(value.badge != null) 
    {
      TypeAdapters.STRING.write(out, value.badge);
    }
    else
    {
      out.nullValue();
    }
    out.name("flipkartAdvantage");
    // verified is written without a null check, straight through the JsonWriter.value overload for
    // its type.
    out.value(value.verified);
    out.name("flags");
    // The field named rating holds the flags object and goes through flagsAdapter. The JSON key
    // rating, written earlier, comes from ratingValue.
    if(value.rating != null) 
    {
      flagsAdapter.write(out, value.rating);
    }
    else
    {
      out.nullValue();
    }
    out.name("urgencyMessage");
    if(value.reviewerName != null) 
    {
      TypeAdapters.STRING.write(out, value.reviewerName);
    }
    else
    {
      out.nullValue();
    }
    out.name("offerExpiryMessage");
    if(value.reviewTitle != null) 
    {
      TypeAdapters.STRING.write(out, value.reviewTitle);
    }
    else
    {
      out.nullValue();
    }
    out.name("urgency");
    if(value.reviewDate != null) 
    {
      // The urgency key is written from reviewDate, which holds a ProductPriceData and is handled
      // by the urgency delegate.
      urgencyAdapter.write(out, value.reviewDate);
    }
    else
    {
      out.nullValue();
    }
    out.name("asmMessage");
    if(value.reviewText != null) 
    {
      TypeAdapters.STRING.write(out, value.reviewText);
    }
    else
    {
      out.nullValue();
    }
    out.name("spotlight");
    if(value.reviewerProfile != null) 
    {
      spotlightAdapter.write(out, value.reviewerProfile);
    }
    else
    {
      out.nullValue();
    }
    out.name("productBrand");
    if(value.reviewId != null) 
    {
      TypeAdapters.STRING.write(out, value.reviewId);
    }
    else
    {
      out.nullValue();
    }
    out.name("productCardTagDetails");
    if(value.images != null) 
    {
      // The images field holds the card tags and goes through the tag list adapter, not through
      // any image adapter.
      productCardTagListAdapter.write(out, value.images);
    }
    else
    {
      out.nullValue();
    }
    out.name("grade");
    if(value.summary != null) 
    {
      gradeAdapter.write(out, value.summary);
    }
    else
    {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public ProductReviewData read(JsonReader in) throws IOException {
    JsonToken firstToken = in.peek();
    if(JsonToken.NULL == firstToken) {
      in.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != firstToken) {
      // Non-object input is consumed and produces null, so one malformed card does not abort the
      // enclosing parse.
      in.skipValue();
      return null;
    }
    in.beginObject();
    ProductReviewData retVal = new ProductReviewData();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "type": {
                retVal.type = TypeAdapters.STRING.read(in);
      }
              break;
        case "title": {
                // The key names here must match the ones written above exactly. For example, title
                // fills productId, so reading a card produced by write puts each value back in the
                // field it came from.
                retVal.productId = TypeAdapters.STRING.read(in);
      }
              break;
        case "subTitle": {
                retVal.author = TypeAdapters.STRING.read(in);
      }
              break;
        case "offerTitle": {
                retVal.body = TypeAdapters.STRING.read(in);
      }
              break;
        case "exclusiveTag": {
                retVal.imageUrl = TypeAdapters.STRING.read(in);
      }
              break;
        case "imageUrl": {
                retVal.source = TypeAdapters.STRING.read(in);
      }
              break;
        case "vertical": {
                retVal.language = TypeAdapters.STRING.read(in);
      }
              break;
        case "binding": {
                retVal.country = TypeAdapters.STRING.read(in);
      }
              break;
        case "authorUrl": {
                retVal.extraInfo = authorUrlAdapter.read(in);
      }
              break;
        case "newVersionInfo": {
                retVal.links = newVersionInfoAdapter.read(in);
      }
              break;
        case "rating": {
                retVal.ratingValue = ratingAdapter.read(in);
      }
              break;
        case "reviewCount": {
                retVal.helpfulCount = CommonAdapters.IntegerAdapter.read(in);
      }
              break;
        case "otherSellerLine": {
                retVal.badge = TypeAdapters.STRING.read(in);
      }
              break;
        case "flipkartAdvantage": {
                // The reader helper receives the current verified value, and its result replaces
                // it.
                retVal.verified = CommonAdapters.BooleanAdapter.read(in, retVal.verified);
      }
              break;
        case "flags": {
                retVal.rating = flagsAdapter.read(in);
      }
              break;
        case "urgencyMessage": {
                retVal.reviewerName = TypeAdapters.STRING.read(in);
      }
              break;
        case "offerExpiryMessage": {
                retVal.reviewTitle = TypeAdapters.STRING.read(in);
      }
              break;
        case "urgency": {
                retVal.reviewDate = urgencyAdapter.read(in);
      }
              break;
        case "asmMessage": {
                retVal.reviewText = TypeAdapters.STRING.read(in);
      }
              break;
        case "spotlight": {
                retVal.reviewerProfile = spotlightAdapter.read(in);
      }
              break;
        case "productBrand": {
                retVal.reviewId = TypeAdapters.STRING.read(in);
      }
              break;
        case "productCardTagDetails": {
                retVal.images = productCardTagListAdapter.read(in);
      }
              break;
        case "grade": {
                retVal.summary = gradeAdapter.read(in);
      }
              break;
        default: {
                // Unknown keys are skipped with their values. A key seen twice overwrites the
                // earlier value.
                in.skipValue();
      }
              break;
      }
    }
    in.endObject();
    // Checked once the object is fully consumed, so type may appear at any position. A JSON null
    // type fails here too, since STRING reads it as null.
    if(retVal.type == null)
    {
      throw new IOException("type cannot be null");
    }
    return retVal;
  }
}

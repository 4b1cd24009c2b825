/*
 * Converts listing widget values between JSON and widgetvalue.ListingWidgetValue for Gson, with
 * the same read and write pattern as the button adapter. Nested fields use adapters fetched once
 * from the Gson context in the constructor. The exception is callouts, whose string-list adapter
 * is built directly from Gson's string adapter. Three fields are mandatory in both directions:
 * type, id and callouts. quantity is written without a null branch.
 */
package com.flipkart.rome.datatypes.response.page.v4.transactWidgetData.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.vimeo.stag.KnownTypeAdapters;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueAdapter;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
import com.flipkart.rome.datatypes.response.product.staticcontent.multimedia.ZuluMultimediaAdapter;
import com.flipkart.rome.datatypes.response.product.zulu.ZuluItemTypeAdapter;
import com.flipkart.rome.datatypes.response.transact.SellerInfoAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.collections.ItemGroup;

import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class ListingValueTypeAdapter extends TypeAdapter<widgetvalue.ListingWidgetValue> {
  /**
   * Exposed publicly so callers can request this listing type's adapter from a Gson instance by
   * token.
   */
  public static final TypeToken<widgetvalue.ListingWidgetValue> TYPE_TOKEN = TypeToken.get(widgetvalue.ListingWidgetValue.class);;
  private final TypeAdapter<Titles> titles;
  private final TypeAdapter<ItemGroup> media;
  /**
   * Required list: read and write both throw an IOException when it is null.
   */
  private final TypeAdapter<List<String>> callouts;
  private final TypeAdapter<ValueWrapper<widgetvalue.NudgeWidgetValue>> mediaInfo;
  private final TypeAdapter<RatingValue> ratingValue;
  private final TypeAdapter<app.tag.TagInfo> grade;
  private final TypeAdapter<cart.SellerInfo> seller;
  

  public ListingValueTypeAdapter(Gson context) {
    // Raw token for ValueWrapper<NudgeWidgetValue>, which lets getAdapter resolve the
    // parameterized wrapper type for mediaInfo.
    TypeToken nudgeWidgetValueTypeToken = TypeToken.getParameterized(ValueWrapper.class, widgetvalue.NudgeWidgetValue.class);
    this.titles = context.getAdapter(TitlesAdapter.typeToken);
    this.media = context.getAdapter(ZuluMultimediaAdapter.TYPE_TOKEN);
    // Built from Gson's own string adapter rather than fetched from the context, so callout
    // elements are handled as plain strings whatever string adapter the context has registered.
    this.callouts= (com.google.gson.TypeAdapter) new KnownTypeAdapters.ListTypeAdapter<>(TypeAdapters.STRING, new KnownTypeAdapters.ArrayListInstantiator<>());
    this.mediaInfo= context.getAdapter(nudgeWidgetValueTypeToken);
    this.ratingValue= context.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
    this.grade= context.getAdapter(ZuluItemTypeAdapter.TYPE_TOKEN);
    this.seller= context.getAdapter(SellerInfoAdapter.typeToken);
  }
  
  @Override
  public widgetvalue.ListingWidgetValue read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    // Non-object input is consumed and yields null, not an exception.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    widgetvalue.ListingWidgetValue value = new widgetvalue.ListingWidgetValue();
    while (in.hasNext()) {
      String _oIdx = in.nextName();
      switch(_oIdx){
        case "type":
          value.type = TypeAdapters.STRING.read(in);
          break;
        case "id":
          value.id = TypeAdapters.STRING.read(in);
          break;
        case "listingId":
          value.listingId = TypeAdapters.STRING.read(in);
          break;
        case "titles":
          value.titles = this.titles.read(in);
          break;
        case "media":
          value.media = this.media.read(in);
          break;
        case "quantity":
          // The field's current value is passed in along with the reader; on this fresh instance,
          // that is whatever ListingWidgetValue initialises quantity to.
          value.quantity = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in,value.quantity);
          break;
        case "availabilityTag":
          value.availabilityTag = TypeAdapters.STRING.read(in);
          break;
        case "callouts":
          // A repeated callouts key replaces the earlier list; it does not append to it.
          value.callouts = this.callouts.read(in);
          break;
        case "mediaInfo":
          value.mediaInfo = this.mediaInfo.read(in);
          break;
        case "ratingValue":
          value.ratingValue = this.ratingValue.read(in);
          break;
        case "grade":
          value.grade = this.grade.read(in);
          break;
        case "seller":
          value.seller = this.seller.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();

    // The three required checks run in this order after the object is fully read, so when several
    // fields are missing the message names the first one; for example, {"callouts":[]} fails on
    // type, not id.
    if ((value.type == null)) throw new  IOException("type cannot be null");
    if ((value.id == null)) throw new  IOException("id cannot be null");
    if ((value.callouts == null)) throw new  IOException("callouts cannot be null");

    return value;
  }

  @Override
  public void write(JsonWriter out, widgetvalue.ListingWidgetValue value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    out.name("type");
    // On write, required-field checks happen inline as each key is reached, so a null id throws
    // after type has already been written.
    if ((value.type == null)) throw new  IOException("type cannot be null");;
    TypeAdapters.STRING.write(out, value.type);
    out.name("id");
    if ((value.id == null)) throw new  IOException("id cannot be null");;
    TypeAdapters.STRING.write(out, value.id);
    out.name("listingId");
    if (null != value.listingId)
      TypeAdapters.STRING.write(out, value.listingId) ;else 
      out.nullValue();

    out.name("titles");
    
    if (null != value.titles)
      this.titles.write(out, value.titles) ;else 
      out.nullValue();

    out.name("media");
    
    if (null != value.media)
      this.media.write(out, value.media) ;else 
      out.nullValue();

    out.name("quantity");

    // Written directly with no null branch, unlike the optional fields around it.
    out.value(value.quantity);

    out.name("availabilityTag");
    
    if (null != value.availabilityTag)
      TypeAdapters.STRING.write(out, value.availabilityTag) ;else 
      out.nullValue();

    out.name("callouts");
    if ((value.callouts == null)) throw new  IOException("callouts cannot be null");;
    // Unlike the optional fields, there is no null fallback here; the check above ensures a list
    // reaches the adapter.
    this.callouts.write(out, value.callouts);
    out.name("mediaInfo");
    
    if (null != value.mediaInfo)
      this.mediaInfo.write(out, value.mediaInfo) ;else 
      out.nullValue();

    out.name("ratingValue");

    if (null != value.ratingValue)
      this.ratingValue.write(out, value.ratingValue) ;else 
      out.nullValue();

    out.name("grade");

    if (null != value.grade)
      this.grade.write(out, value.grade) ;else 
      out.nullValue();
      
      out.name("seller");

      if (null != value.seller)
        this.seller.write(out, value.seller) ;else
        out.nullValue();

    out.endObject();
    
  }

}

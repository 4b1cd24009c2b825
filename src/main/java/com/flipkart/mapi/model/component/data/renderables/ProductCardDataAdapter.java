package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import app.catalog.PriceInfo;
import app.catalog.Reference;
import app.model.account.AccountInfo;
import app.model4.Page;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.MediaTypeAdapter;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import fulfillment.Buyability;
import fulfillment.Serviceability;
import grading.Grade;
import com.flipkart.mapi.model.component.data.renderables.Availability;
import productmodels.ReviewEntry;
import spotlights.Spotlight;
import app.model.product.OfferTag;
import productdata.ProductCardTag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hand-written Gson adapter for ProductCardData. Every key is an explicit string here, not taken
 * from field names or annotations. A JSON key renamed on one side only, read or write, is silently
 * lost on a round trip.
 */
public final class ProductCardDataAdapter extends TypeAdapter<ProductCardData> {
   /**
    * Token matching this adapter's type, so callers can register it or look it up without building
    * their own.
    */
   public static final TypeToken<ProductCardData> TYPE_TOKEN = TypeToken.get(ProductCardData.class);
   private final TypeAdapter<PriceInfo> emiInfoAdapter;
   private final TypeAdapter<Reference> subtitleAdapter;
   private final TypeAdapter<Serviceability> serviceabilityAdapter;
 private final TypeAdapter<ArrayList<ProductCardTag>> productCardTagsAdapter;
 private final TypeAdapter<ProductCardTag> productCardTagAdapter;



    private final TypeAdapter<Titles> titlesAdapter;
   private final TypeAdapter<RatingData> ratingAdapter;
    private final TypeAdapter<Media> mediaAdapter;
   private final TypeAdapter<PriceData> priceAdapter;
   private final TypeAdapter<AnalyticsData> analyticsAdapter;
   private final TypeAdapter<FeatureFlags> flagsAdapter;
   private final TypeAdapter<AvailabilityInfo> sellerInfoAdapter;
   private final TypeAdapter<TextValue> tooltipAdapter;
    private final TypeAdapter<ArrayList<TextValue>> tooltipListAdapter;
 private final TypeAdapter<Availability> availabilityAdapter;
   private final TypeAdapter<Page> offerTitleIconAdapter;
     private final TypeAdapter<Buyability> buyabilityAdapter;
  private final TypeAdapter<AccountInfo> adContextAdapter;
    private final TypeAdapter<List<String>> stringListAdapter;
   private final TypeAdapter<OfferTag> offerTagAdapter;
    private final TypeAdapter<List<OfferTag>> offerTagListAdapter;
    private final TypeAdapter<ReviewEntry> offerSummaryAdapter;
    private final TypeAdapter<List<ReviewEntry>> offerSummaryListAdapter;

    private final TypeAdapter<Spotlight> spotlightAdapter;
    private final TypeAdapter<Grade> gradeAdapter;
    /**
     * All nested adapters are resolved once here, so read and write do no Gson lookups per card.
     * An error resolving any nested type therefore surfaces when this adapter is constructed, not
     * on first use.
     */
    public ProductCardDataAdapter(Gson gson) {
        final TypeToken<Titles> titlesToken = TypeToken.get(Titles.class);
       final TypeToken<AnalyticsData> analyticsToken = TypeToken.get(AnalyticsData.class);
       final TypeToken<Availability> availToken = TypeToken.get(Availability.class);
     final  TypeToken<Page> parentToken = TypeToken.get(Page.class);
      final TypeToken<ProductCardTag> productCardTagToken = TypeToken.get(ProductCardTag.class);
       final TypeToken<Serviceability> serviceabilityToken = TypeToken.get(Serviceability.class);
final TypeToken<Reference> subtitleValueToken = TypeToken.get(Reference.class);

final TypeToken<PriceInfo> emiInfoInfoToken = TypeToken.get(PriceInfo.class);
 final  TypeToken<Buyability> buyabiltyToken = TypeToken.get(Buyability.class);
 final  TypeToken<AccountInfo> adContextToken = TypeToken.get(AccountInfo.class);

 final  TypeToken<OfferTag> offerTagToken = TypeToken.get(OfferTag.class);
final TypeToken<ReviewEntry> offerSummaryToken = TypeToken.get(ReviewEntry.class);

      final TypeToken<Spotlight> spotlightToken = TypeToken.get(Spotlight.class);
      final TypeToken<Grade> gradeToken = TypeToken.get(Grade.class);
        titlesAdapter = gson.getAdapter(titlesToken);
        ratingAdapter = gson.getAdapter(RatingDataTypeAdapter.typeToken);
      // The same media adapter serves both media and brandImageMedia.
      mediaAdapter = gson.getAdapter(MediaTypeAdapter.TYPE_TOKEN);
       priceAdapter = gson.getAdapter(PriceDataTypeAdapter.typeToken);
     analyticsAdapter = gson.getAdapter(analyticsToken);
       flagsAdapter = gson.getAdapter(FeatureFlagsTypeAdapter.TYPE_TOKEN);
       sellerInfoAdapter = gson.getAdapter(ServiceabilityInfoTypeAdapter.typeToken);
       tooltipAdapter = gson.getAdapter(TextValueTypeAdapter.TYPE_TOKEN);
        // Feeds the ArrayList-typed swatchTips field. productCardTagsAdapter is built the same
        // way, while the List-typed fields further down use a different second argument.
        tooltipListAdapter = new CommonAdapters.ListAdapter<>(tooltipAdapter, new CommonAdapters.ArrayListFactory<>());
      availabilityAdapter = gson.getAdapter(availToken);
            offerTitleIconAdapter = gson.getAdapter(parentToken);
            productCardTagAdapter = gson.getAdapter(productCardTagToken);
productCardTagsAdapter = new CommonAdapters.ListAdapter<>(productCardTagAdapter, new CommonAdapters.ArrayListFactory<>());
serviceabilityAdapter = gson.getAdapter(serviceabilityToken);
subtitleAdapter = gson.getAdapter(subtitleValueToken);
       emiInfoAdapter = gson.getAdapter(emiInfoInfoToken);
        buyabilityAdapter = gson.getAdapter(buyabiltyToken);
      adContextAdapter = gson.getAdapter(adContextToken);
// Shared by tags, keySpecs, minKeySpecs and pricingAid, all of type List<String>.
stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
 offerTagAdapter = gson.getAdapter(offerTagToken);
 offerTagListAdapter = new CommonAdapters.ListAdapter<>(offerTagAdapter, new CommonAdapters.ArrayListFactory<>());
         offerSummaryAdapter = gson.getAdapter(offerSummaryToken);
offerSummaryListAdapter = new CommonAdapters.ListAdapter<>(offerSummaryAdapter, new CommonAdapters.ArrayListFactory<>());
          spotlightAdapter = gson.getAdapter(spotlightToken);
          gradeAdapter = gson.getAdapter(gradeToken);

    }

    @Override
    public ProductCardData read(final JsonReader reader) throws IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        // skipValue consumes the whole value, nested arrays and objects included, so the reader
        // stays positioned for the caller.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Fields whose keys never appear keep their declared defaults: null for references, false
        // for the booleans.
        ProductCardData toReturn = new ProductCardData();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {

                case "type":
                    String value;
                    value = TypeAdapters.STRING.read(reader);
                    toReturn.type = value;
                    break;
                case "itemId":
                    String value1;
                    value1 = TypeAdapters.STRING.read(reader);
                    toReturn.itemId = value1;
                    break;
                case "vertical":
                    String value2;
                    value2 = TypeAdapters.STRING.read(reader);
                    toReturn.vertical = value2;
                    break;
                case "id":
                    String value3;
                    value3 = TypeAdapters.STRING.read(reader);
                    toReturn.id = value3;
                    break;
                case "titles":
                    Titles value4;
                    value4 = titlesAdapter.read(reader);
                    toReturn.titles = value4;
                    break;
                case "smartUrl":
                    String value5;
                    value5 = TypeAdapters.STRING.read(reader);
                    toReturn.smartUrl = value5;
                    break;
                case "baseUrl":
                    String value6;
                    value6 = TypeAdapters.STRING.read(reader);
                    toReturn.baseUrl = value6;
                    break;
                   // The JSON key is "pricing" but the field is prices, matching the
                   // @SerializedName on that field.
                   case "pricing":
                    PriceData value7;
                   value7 = priceAdapter.read(reader);
                    toReturn.prices = value7;
                    break;
                case "analyticsData":
                    AnalyticsData value8;
                    value8 = analyticsAdapter.read(reader);
                    toReturn.analyticsData = value8;
                    break;
                   case "rating":
                    RatingData value9;
                  value9 = ratingAdapter.read(reader);
                    toReturn.rating = value9;
                    break;
                   // "listingSummary" lands in sellerInfo, matching the @SerializedName on that
                   // field.
                   case "listingSummary":
                 AvailabilityInfo value10;
                  value10 = sellerInfoAdapter.read(reader);
                    toReturn.sellerInfo = value10;
                    break;
                 case "media":
                    Media value11;
                   value11 = mediaAdapter.read(reader);
                   toReturn.media = value11;
                   break;
                   case "brandImageMedia":
                   Media value12;
                   value12 = mediaAdapter.read(reader);
                  toReturn.brandImageMedia = value12;
                    break;
               // If this key never appears, hasLogged keeps its initializer value false.
               case "hasLogged":
                    boolean value13;
                    value13 = CommonAdapters.BooleanAdapter.read(reader, toReturn.hasLogged);
                    toReturn.hasLogged = value13;
                    break;
                // The JSON key is "tooltips" while the field is swatchTips. Nothing on the field
                // carries the "tooltips" name, so only this adapter links the two.
                case "tooltips":
                    ArrayList<TextValue> value14;
                    value14 = tooltipListAdapter.read(reader);
                    toReturn.swatchTips = value14;
                    break;
                case "productCardTagDetails":
                    ArrayList<ProductCardTag> value15;
                    value15 = productCardTagsAdapter.read(reader);
                    toReturn.productCardTagDetails = value15;
                    break;

                    case "availability":
                    Availability value16;
                   value16 = availabilityAdapter.read(reader);
                 toReturn.availability = value16;
                    break;
                    case "checked":
                    boolean value17;
                 value17 = CommonAdapters.BooleanAdapter.read(reader, toReturn.checked);
                    toReturn.checked = value17;
                    break;
                   case "listingId":
                    String value18;
                   value18 = TypeAdapters.STRING.read(reader);
                    toReturn.listingId = value18;
                   break;
                   case "serviceability":
                    Serviceability value19;
                   value19 = serviceabilityAdapter.read(reader);
                    toReturn.serviceability = value19;
                    break;
                case "subtitleValue":
                    Reference value20;
                  value20 = subtitleAdapter.read(reader);
                    toReturn.subtitleValue = value20;
                    break;
                    case "offerTitle":
                    String value21;
                   value21 = TypeAdapters.STRING.read(reader);
                    toReturn.offerTitle = value21;
                    break;
                    case "offerTitleIcon":
                    Page value22;
                   value22 = offerTitleIconAdapter.read(reader);
                  toReturn.offerTitleIcon = value22;
                    break;
                case "emiInfo":
                    PriceInfo value23;
                    value23 = emiInfoAdapter.read(reader);
                    toReturn.emiInfo = value23;
                    break;
                case "buyability":
                   Buyability value24;
                  value24 = buyabilityAdapter.read(reader);
                 toReturn.buyability = value24;
                   break;
                case "adContext":
                    AccountInfo value25;
                    value25 = adContextAdapter.read(reader);
                    toReturn.adContext = value25;
                    break;
                 case "tags":
                    List<String> value26;
                    value26 = stringListAdapter.read(reader);
                    toReturn.tags = value26;
                 break;
                 case "offerTags":
                    List<OfferTag> value27;
                    value27 = offerTagListAdapter.read(reader);
                 toReturn.offerTags = value27;
                 break;
                 case "keySpecs":
                    List<String> value28;
                    value28 = stringListAdapter.read(reader);
                    toReturn.keySpecs = value28;
                    break;
                    case "latestVersion":
                    String value29;
                   value29 = TypeAdapters.STRING.read(reader);
                 toReturn.latestVersion = value29;
                   break;
                    case "latestVersionUrl":
                    String value30;
                   value30 = TypeAdapters.STRING.read(reader);
                 toReturn.latestVersionUrl = value30;
                    break;
                    case "warrantySummary":
                    String value31;
                   value31 = TypeAdapters.STRING.read(reader);
                   toReturn.warrantySummary = value31;
                   break;
                    case "primarySaleTag":
                    String value32;
                   value32 = TypeAdapters.STRING.read(reader);
                   toReturn.primarySaleTag = value32;
                  break;
                 case "offerSummaries":
                    List<ReviewEntry> value33;
                    value33 = offerSummaryListAdapter.read(reader);
                    toReturn.offerSummaries = value33;
                 break;
                 case "pricingAid":
                    List<String> value34;
                    value34 = stringListAdapter.read(reader);
                   toReturn.pricingAid = value34;
                    break;
                    case "exclusiveTag":
                    String value35;
                   value35 = TypeAdapters.STRING.read(reader);
                  toReturn.exclusiveTag = value35;
                  break;
                    case "productBrand":
                    String value36;
                   value36 = TypeAdapters.STRING.read(reader);
                   toReturn.productBrand = value36;
                    break;
                    case "spotlight":
                     Spotlight value37;
                  value37 = spotlightAdapter.read(reader);
                    toReturn.spotlight = value37;
                 break;
                    case "minKeySpecs":
                    List<String> value38;
                    value38 = stringListAdapter.read(reader);
                 toReturn.minKeySpecs = value38;
                    break;
                  case "grade":
                  Grade value39;
                   value39 = gradeAdapter.read(reader);
                   toReturn.grade = value39;
                  break;

                     case "conditionCallout":
                    boolean value40;
                  value40 = CommonAdapters.BooleanAdapter.read(reader, toReturn.conditionCallout);
                  toReturn.conditionCallout = value40;
                    break;
                 case "flags":
                    FeatureFlags value41;
                    value41 = flagsAdapter.read(reader);
                 toReturn.flags = value41;
                 break;
                  // Unknown keys are consumed whole, so extra fields in the payload do not break
                  // parsing or misalign the reader.
                  default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // type is the only required field, and it is checked only after endObject. When this
        // throws, the reader has already consumed the entire object. Every other field may be
        // absent.
        if (toReturn.type == null) {
            throw new IOException("type cannot be null");
        }
        return toReturn;
    }

    @Override
    public void write(final JsonWriter writer, final ProductCardData object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String value;
         value = object.type;
         // By the time this throws, beginObject and the "type" name are already written. Output
         // produced before the exception is an unfinished object.
         if (value == null) throw new IOException("type cannot be null");
         TypeAdapters.STRING.write(writer, value);
        writer.name("itemId");
         value = object.itemId;
         if (value != null) {
             TypeAdapters.STRING.write(writer, value);
         } else writer.nullValue();
        writer.name("vertical");
         value = object.vertical;
         if (value != null) {
             TypeAdapters.STRING.write(writer, value);
         } else writer.nullValue();
        writer.name("id");
         value = object.id;
         if (value != null) {
             TypeAdapters.STRING.write(writer, value);
         } else writer.nullValue();


         // titles through flags are written before smartUrl, unlike the read switch. Read accepts
         // any order, so this only affects output layout.
         writer.name("titles");
        Titles value2;
         value2 = object.titles;
         if (value2 != null) {
             titlesAdapter.write(writer, value2);
         } else writer.nullValue();

         writer.name("rating");
        RatingData value3;
         value3 = object.rating;
         if (value3 != null) {
             ratingAdapter.write(writer, value3);
         } else writer.nullValue();

        writer.name("media");
        Media value4;
       value4 = object.media;
        if (value4 != null) {
             mediaAdapter.write(writer, value4);
        } else writer.nullValue();

        writer.name("brandImageMedia");
        Media value5;
         value5 = object.brandImageMedia;
       if (value5 != null) {
                 mediaAdapter.write(writer, value5);
            } else writer.nullValue();
         // Field prices goes out under "pricing", the key read maps back to it.
         writer.name("pricing");
        PriceData value6;
         value6 = object.prices;
         if (value6 != null) {
             priceAdapter.write(writer, value6);
         } else writer.nullValue();
        writer.name("analyticsData");
       AnalyticsData value7;
      value7 = object.analyticsData;
       if (value7 != null) {
            analyticsAdapter.write(writer, value7);
       } else writer.nullValue();
        writer.name("flags");
       FeatureFlags value8;
        value8 = object.flags;
          if (value8 != null) {
                     flagsAdapter.write(writer, value8);
            } else writer.nullValue();
          writer.name("smartUrl");
         value = object.smartUrl;
         if (value != null) {
             TypeAdapters.STRING.write(writer, value);
         } else writer.nullValue();

       writer.name("baseUrl");
        value = object.baseUrl;
        if (value != null) {
           TypeAdapters.STRING.write(writer, value);
        } else writer.nullValue();

       // sellerInfo is written under "listingSummary", the key read expects.
       writer.name("listingSummary");
       AvailabilityInfo value14;
        value14 = object.sellerInfo;
           if (value14 != null) {
                    sellerInfoAdapter.write(writer, value14);
            } else writer.nullValue();
     // Primitive booleans have no null state, so hasLogged and checked are always written with
     // their current value, false when never set.
     writer.name("hasLogged");
       writer.value(object.hasLogged);
         writer.name("checked");
        writer.value(object.checked);
        writer.name("listingId");
       String listingId;
         listingId = object.listingId;
        if (listingId != null) {
            TypeAdapters.STRING.write(writer, listingId);
        } else writer.nullValue();
        // swatchTips goes out under "tooltips", the key read maps back to swatchTips.
        writer.name("tooltips");
       ArrayList<TextValue> tooltipArrayList;
         tooltipArrayList = object.swatchTips;
         if (tooltipArrayList != null) {
            tooltipListAdapter.write(writer, tooltipArrayList);
         } else writer.nullValue();
         writer.name("availability");
        Availability value12;
          value12 = object.availability;
            if (value12 != null) {
                   availabilityAdapter.write(writer, value12);
             } else writer.nullValue();
       writer.name("offerTitle");
         value = object.offerTitle;
         if (value != null) {
         TypeAdapters.STRING.write(writer, value);
         } else writer.nullValue();
        writer.name("offerTitleIcon");
          Page offerTitleIcon;
          offerTitleIcon = object.offerTitleIcon;
         if (offerTitleIcon != null) {
          offerTitleIconAdapter.write(writer, offerTitleIcon);
         } else writer.nullValue();
          writer.name("productCardTagDetails");
          ArrayList<ProductCardTag> tagDetails;
          tagDetails = object.productCardTagDetails;
         if (tagDetails != null) {
          productCardTagsAdapter.write(writer, tagDetails);
         } else writer.nullValue();
         writer.name("serviceability");
       Serviceability value13;
         value13 = object.serviceability;
            if (value13 != null) {
                      serviceabilityAdapter.write(writer, value13);
             } else writer.nullValue();
       writer.name("subtitleValue");
       Reference value15;
    value15 = object.subtitleValue;
        if (value15 != null) {
     subtitleAdapter.write(writer, value15);
             } else writer.nullValue();
       writer.name("emiInfo");
        PriceInfo value9;
       value9 = object.emiInfo;
        if (value9 != null) {
              emiInfoAdapter.write(writer, value9);
          } else writer.nullValue();
        writer.name("buyability");
       Buyability value10;
       value10 = object.buyability;
          if (value10 != null) {
            buyabilityAdapter.write(writer, value10);
           } else writer.nullValue();
       writer.name("adContext");
      AccountInfo value11;
        value11 = object.adContext;
         if (value11 != null) {
          adContextAdapter.write(writer, value11);
            } else writer.nullValue();
       writer.name("tags");
      List<String> tags;
      tags = object.tags;
         if (tags != null) {
             stringListAdapter.write(writer, tags);
        } else writer.nullValue();
         writer.name("offerTags");
       List<OfferTag> offerTags;
        offerTags = object.offerTags;
        if (offerTags != null) {
           offerTagListAdapter.write(writer, offerTags);
       } else writer.nullValue();
        writer.name("keySpecs");
        List<String> array;
        array = object.keySpecs;
           if (array != null) {
               stringListAdapter.write(writer, array);
         } else writer.nullValue();
        writer.name("latestVersion");
         value = object.latestVersion;
        if (value != null) {
          TypeAdapters.STRING.write(writer, value);
         } else writer.nullValue();
        writer.name("latestVersionUrl");
         value = object.latestVersionUrl;
        if (value != null) {
          TypeAdapters.STRING.write(writer, value);
        } else writer.nullValue();
        writer.name("warrantySummary");
       value = object.warrantySummary;
        if (value != null) {
             TypeAdapters.STRING.write(writer, value);
        } else writer.nullValue();
       writer.name("primarySaleTag");
       value = object.primarySaleTag;
       if (value != null) {
             TypeAdapters.STRING.write(writer, value);
         } else writer.nullValue();
         writer.name("offerSummaries");
        List<ReviewEntry> reviewEntries;
         reviewEntries = object.offerSummaries;
         if (reviewEntries != null) {
            offerSummaryListAdapter.write(writer, reviewEntries);
         } else writer.nullValue();
         // minKeySpecs and pricingAid are written in the reverse of their read-switch order; read
         // does not depend on order.
         writer.name("minKeySpecs");
       List<String> minKeys;
          minKeys = object.minKeySpecs;
           if (minKeys != null) {
            stringListAdapter.write(writer, minKeys);
           } else writer.nullValue();
           writer.name("pricingAid");
        List<String> pricingAids;
         pricingAids = object.pricingAid;
            if (pricingAids != null) {
          stringListAdapter.write(writer, pricingAids);
            } else writer.nullValue();
            writer.name("exclusiveTag");
                value = object.exclusiveTag;
                  if (value != null) {
                    TypeAdapters.STRING.write(writer, value);
               } else writer.nullValue();
                 writer.name("productBrand");
                      value = object.productBrand;
               if (value != null) {
                  TypeAdapters.STRING.write(writer, value);
             } else writer.nullValue();
                 writer.name("spotlight");
                   Spotlight value19;
                  value19 = object.spotlight;
                   if (value19 != null) {
                  spotlightAdapter.write(writer, value19);
                   } else writer.nullValue();
                  writer.name("grade");
                   Grade value20;
                     value20 = object.grade;
                    if (value20 != null) {
                    gradeAdapter.write(writer, value20);
                      } else writer.nullValue();
                        // conditionCallout has no initializer, so an unset value is written as the
                        // Java default false.
                        writer.name("conditionCallout");
                         writer.value(object.conditionCallout);
                         writer.endObject();

    }

}

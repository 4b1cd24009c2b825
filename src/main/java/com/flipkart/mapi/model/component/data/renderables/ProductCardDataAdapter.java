/*
 * Maps ProductCardData to and from JSON field by field with Gson's streaming API. The constructor
 * resolves every nested-type adapter from one Gson instance and wraps element adapters in
 * CommonAdapters.ListAdapter for the list fields, so read and write only delegate. read accepts
 * keys in any order, skips unknown ones and requires a non-null type. write always emits the same
 * forty-two keys that read recognizes, in a fixed order, with JSON null for any missing reference.
 * Three JSON keys differ from the Java names: pricing, listingSummary and tooltips.
 */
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

public final class ProductCardDataAdapter extends TypeAdapter<ProductCardData> {
   /**
    * Token for the raw ProductCardData class, for code that requests or matches this adapter by
    * type.
    */
   public static final TypeToken<ProductCardData> TYPE_TOKEN = TypeToken.get(ProductCardData.class);
   private final TypeAdapter<PriceInfo> emiInfoAdapter;
   private final TypeAdapter<Reference> subtitleAdapter;
   private final TypeAdapter<Serviceability> serviceabilityAdapter;
 /**
  * Built in the constructor over productCardTagAdapter rather than obtained from Gson. Its
  * declared type makes it produce ArrayList values, which match the model's ArrayList field.
  */
 private final TypeAdapter<ArrayList<ProductCardTag>> productCardTagsAdapter;
 private final TypeAdapter<ProductCardTag> productCardTagAdapter;



    private final TypeAdapter<Titles> titlesAdapter;
   private final TypeAdapter<RatingData> ratingAdapter;
    /**
     * Shared by the media and brandImageMedia keys, so both accept the same Media shape.
     */
    private final TypeAdapter<Media> mediaAdapter;
   private final TypeAdapter<PriceData> priceAdapter;
   private final TypeAdapter<AnalyticsData> analyticsAdapter;
   private final TypeAdapter<FeatureFlags> flagsAdapter;
   /**
    * Typed for AvailabilityInfo but obtained through ServiceabilityInfoTypeAdapter's token in the
    * constructor. It serves the listingSummary key.
    */
   private final TypeAdapter<AvailabilityInfo> sellerInfoAdapter;
   /**
    * Handles single TextValue entries. tooltipListAdapter wraps it for the swatchTips list.
    */
   private final TypeAdapter<TextValue> tooltipAdapter;
    private final TypeAdapter<ArrayList<TextValue>> tooltipListAdapter;
 private final TypeAdapter<Availability> availabilityAdapter;
   private final TypeAdapter<Page> offerTitleIconAdapter;
     private final TypeAdapter<Buyability> buyabilityAdapter;
  private final TypeAdapter<AccountInfo> adContextAdapter;
    /**
     * A single String list adapter serves four fields: tags, keySpecs, minKeySpecs and pricingAid.
     */
    private final TypeAdapter<List<String>> stringListAdapter;
   private final TypeAdapter<OfferTag> offerTagAdapter;
    /**
     * Both list adapters in this group wrap the element adapter fetched just above them, so list
     * elements are handled exactly as single values of that type would be.
     */
    private final TypeAdapter<List<OfferTag>> offerTagListAdapter;
    private final TypeAdapter<ReviewEntry> offerSummaryAdapter;
    private final TypeAdapter<List<ReviewEntry>> offerSummaryListAdapter;

    private final TypeAdapter<Spotlight> spotlightAdapter;
    private final TypeAdapter<Grade> gradeAdapter;
    /**
     * Every delegate is fetched once here and reused on every call. Gson must be able to supply an
     * adapter for each referenced type, or getAdapter fails while this adapter is being built.
     * Rating, media, pricing, flags, seller info and tooltip adapters are looked up with static
     * tokens taken from their own adapter classes. The other types use tokens built locally from
     * the class.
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
      mediaAdapter = gson.getAdapter(MediaTypeAdapter.TYPE_TOKEN);
       priceAdapter = gson.getAdapter(PriceDataTypeAdapter.typeToken);
     analyticsAdapter = gson.getAdapter(analyticsToken);
       flagsAdapter = gson.getAdapter(FeatureFlagsTypeAdapter.TYPE_TOKEN);
       sellerInfoAdapter = gson.getAdapter(ServiceabilityInfoTypeAdapter.typeToken);
       tooltipAdapter = gson.getAdapter(TextValueTypeAdapter.TYPE_TOKEN);
        // The list adapter is assembled here instead of requested from Gson, so element handling
        // follows whatever adapter Gson returned for TextValue.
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
// Gson's built-in String adapter is used directly as the element adapter, so list entries are read
// and written as plain JSON strings.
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
        // JSON null gives a null card. Any other non-object token, such as a bare string where a
        // card is expected, is skipped whole and also gives null. The card is dropped without
        // throwing, and the stream stays positioned after the value for the caller.
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductCardData toReturn = new ProductCardData();
        // Each case consumes exactly one JSON value, so the next nextName call lands on a key. A
        // repeated key simply overwrites the earlier value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {

                // A JSON null here leaves type null, which the check after the loop rejects.
                case "type":
                    String value;
                    value = TypeAdapters.STRING.read(reader);
                    toReturn.type = value;
                    break;
                case "itemId":
                    String itemId;
                    itemId = TypeAdapters.STRING.read(reader);
                    toReturn.itemId = itemId;
                    break;
                case "vertical":
                    String vertical;
                    vertical = TypeAdapters.STRING.read(reader);
                    toReturn.vertical = vertical;
                    break;
                case "id":
                    String id;
                    id = TypeAdapters.STRING.read(reader);
                    toReturn.id = id;
                    break;
                case "titles":
                    Titles titles;
                    titles = titlesAdapter.read(reader);
                    toReturn.titles = titles;
                    break;
                case "smartUrl":
                    String smartUrl;
                    smartUrl = TypeAdapters.STRING.read(reader);
                    toReturn.smartUrl = smartUrl;
                    break;
                case "baseUrl":
                    String baseUrl;
                    baseUrl = TypeAdapters.STRING.read(reader);
                    toReturn.baseUrl = baseUrl;
                    break;
                   // The JSON key pricing fills the prices field, matching the SerializedName on
                   // the model.
                   case "pricing":
                    PriceData prices;
                   prices = priceAdapter.read(reader);
                    toReturn.prices = prices;
                    break;
                case "analyticsData":
                    AnalyticsData analyticsData;
                    analyticsData = analyticsAdapter.read(reader);
                    toReturn.analyticsData = analyticsData;
                    break;
                   case "rating":
                    RatingData rating;
                  rating = ratingAdapter.read(reader);
                    toReturn.rating = rating;
                    break;
                   // The JSON key listingSummary fills sellerInfo.
                   case "listingSummary":
                 AvailabilityInfo sellerInfo;
                  sellerInfo = sellerInfoAdapter.read(reader);
                    toReturn.sellerInfo = sellerInfo;
                    break;
                 case "media":
                    Media media;
                   media = mediaAdapter.read(reader);
                   toReturn.media = media;
                   break;
                   case "brandImageMedia":
                   Media brandImageMedia;
                   brandImageMedia = mediaAdapter.read(reader);
                  toReturn.brandImageMedia = brandImageMedia;
                    break;
               // The field's current value is passed in as the second argument. On a fresh card
               // that is false from the initializer, or the earlier value if hasLogged appeared
               // twice.
               case "hasLogged":
                    boolean hasLogged;
                    hasLogged = CommonAdapters.BooleanAdapter.read(reader, toReturn.hasLogged);
                    toReturn.hasLogged = hasLogged;
                    break;
                // The JSON key tooltips, not swatchTips, fills the swatchTips list.
                case "tooltips":
                    ArrayList<TextValue> swatchTips;
                    swatchTips = tooltipListAdapter.read(reader);
                    toReturn.swatchTips = swatchTips;
                    break;
                case "productCardTagDetails":
                    ArrayList<ProductCardTag> productCardTagDetails;
                    productCardTagDetails = productCardTagsAdapter.read(reader);
                    toReturn.productCardTagDetails = productCardTagDetails;
                    break;

                    case "availability":
                    Availability availability;
                   availability = availabilityAdapter.read(reader);
                 toReturn.availability = availability;
                    break;
                    case "checked":
                    boolean checked;
                 // As with hasLogged, the value already held is passed along: false unless checked
                 // appeared earlier in this object.
                 checked = CommonAdapters.BooleanAdapter.read(reader, toReturn.checked);
                    toReturn.checked = checked;
                    break;
                   case "listingId":
                    String listingId;
                   listingId = TypeAdapters.STRING.read(reader);
                    toReturn.listingId = listingId;
                   break;
                   case "serviceability":
                    Serviceability serviceability;
                   serviceability = serviceabilityAdapter.read(reader);
                    toReturn.serviceability = serviceability;
                    break;
                case "subtitleValue":
                    Reference subtitleValue;
                  subtitleValue = subtitleAdapter.read(reader);
                    toReturn.subtitleValue = subtitleValue;
                    break;
                    case "offerTitle":
                    String offerTitle;
                   offerTitle = TypeAdapters.STRING.read(reader);
                    toReturn.offerTitle = offerTitle;
                    break;
                    case "offerTitleIcon":
                    Page offerTitleIcon;
                   offerTitleIcon = offerTitleIconAdapter.read(reader);
                  toReturn.offerTitleIcon = offerTitleIcon;
                    break;
                case "emiInfo":
                    PriceInfo emiInfo;
                    emiInfo = emiInfoAdapter.read(reader);
                    toReturn.emiInfo = emiInfo;
                    break;
                case "buyability":
                   Buyability buyability;
                  buyability = buyabilityAdapter.read(reader);
                 toReturn.buyability = buyability;
                   break;
                case "adContext":
                    AccountInfo adContext;
                    adContext = adContextAdapter.read(reader);
                    toReturn.adContext = adContext;
                    break;
                 // tags, keySpecs, pricingAid and minKeySpecs all go through the same
                 // stringListAdapter, each stored into its own field.
                 case "tags":
                    List<String> tags;
                    tags = stringListAdapter.read(reader);
                    toReturn.tags = tags;
                 break;
                 case "offerTags":
                    List<OfferTag> offerTags;
                    offerTags = offerTagListAdapter.read(reader);
                 toReturn.offerTags = offerTags;
                 break;
                 case "keySpecs":
                    List<String> keySpecs;
                    keySpecs = stringListAdapter.read(reader);
                    toReturn.keySpecs = keySpecs;
                    break;
                    case "latestVersion":
                    String latestVersion;
                   latestVersion = TypeAdapters.STRING.read(reader);
                 toReturn.latestVersion = latestVersion;
                   break;
                    case "latestVersionUrl":
                    String latestVersionUrl;
                   latestVersionUrl = TypeAdapters.STRING.read(reader);
                 toReturn.latestVersionUrl = latestVersionUrl;
                    break;
                    case "warrantySummary":
                    String warrantySummary;
                   warrantySummary = TypeAdapters.STRING.read(reader);
                   toReturn.warrantySummary = warrantySummary;
                   break;
                    case "primarySaleTag":
                    String primarySaleTag;
                   primarySaleTag = TypeAdapters.STRING.read(reader);
                   toReturn.primarySaleTag = primarySaleTag;
                  break;
                 case "offerSummaries":
                    List<ReviewEntry> offerSummaries;
                    offerSummaries = offerSummaryListAdapter.read(reader);
                    toReturn.offerSummaries = offerSummaries;
                 break;
                 case "pricingAid":
                    List<String> pricingAid;
                    pricingAid = stringListAdapter.read(reader);
                   toReturn.pricingAid = pricingAid;
                    break;
                    case "exclusiveTag":
                    String exclusiveTag;
                   exclusiveTag = TypeAdapters.STRING.read(reader);
                  toReturn.exclusiveTag = exclusiveTag;
                  break;
                    case "productBrand":
                    String productBrand;
                   productBrand = TypeAdapters.STRING.read(reader);
                   toReturn.productBrand = productBrand;
                    break;
                    case "spotlight":
                     Spotlight spotlight;
                  spotlight = spotlightAdapter.read(reader);
                    toReturn.spotlight = spotlight;
                 break;
                    case "minKeySpecs":
                    List<String> minKeySpecs;
                    minKeySpecs = stringListAdapter.read(reader);
                 toReturn.minKeySpecs = minKeySpecs;
                    break;
                  case "grade":
                  Grade grade;
                   grade = gradeAdapter.read(reader);
                   toReturn.grade = grade;
                  break;

                     // conditionCallout has no initializer, so the value passed along is the
                     // primitive default false unless the key appeared earlier.
                     case "conditionCallout":
                    boolean conditionCallout;
                  conditionCallout = CommonAdapters.BooleanAdapter.read(reader, toReturn.conditionCallout);
                  toReturn.conditionCallout = conditionCallout;
                    break;
                 case "flags":
                    FeatureFlags flags;
                    flags = flagsAdapter.read(reader);
                 toReturn.flags = flags;
                 break;
                  // Unknown keys are skipped with their full value, nested objects included. This
                  // covers imageUrl, productId, subTitle and title, which the model declares but
                  // this adapter does not map.
                  default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Checked only after endObject, because type may come last. For example,
        // {"id":"p1","type":"card"} parses, while {"id":"p1"} is read completely and then rejected
        // with an IOException.
        if (toReturn.type == null) {
            throw new IOException("type cannot be null");
        }
        return toReturn;
    }

    @Override
    public void write(final JsonWriter writer, final ProductCardData object) throws IOException {
        // A null card is written as JSON null, the counterpart of read's null handling.
        if (object == null) {
            writer.nullValue();
            return;
        }
        // The key order here differs from read's case order but covers the same keys. Each key
        // written is one that read recognizes.
        writer.beginObject();
        writer.name("type");
        String value;
         value = object.type;
         // A missing type aborts after the opening brace and the type key are already emitted,
         // leaving the writer inside an unfinished object.
         if (value == null) throw new IOException("type cannot be null");
         TypeAdapters.STRING.write(writer, value);
        // Every nullable field is always written, as JSON null when absent. A card with only type
        // set produces forty-one further keys: thirty-eight nulls and three false booleans.
        writer.name("itemId");
         // value is reused for each plain String field, so each assignment must come immediately
         // before its own null check and write.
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


         writer.name("titles");
        Titles titles;
         titles = object.titles;
         if (titles != null) {
             titlesAdapter.write(writer, titles);
         } else writer.nullValue();

         writer.name("rating");
        RatingData rating;
         rating = object.rating;
         if (rating != null) {
             ratingAdapter.write(writer, rating);
         } else writer.nullValue();

        writer.name("media");
        Media media;
       media = object.media;
        if (media != null) {
             mediaAdapter.write(writer, media);
        } else writer.nullValue();

        // Written through the same mediaAdapter as media.
        writer.name("brandImageMedia");
        Media brandImageMedia;
         brandImageMedia = object.brandImageMedia;
       if (brandImageMedia != null) {
                 mediaAdapter.write(writer, brandImageMedia);
            } else writer.nullValue();
         // prices goes out under pricing, the key read maps back to it.
         writer.name("pricing");
        PriceData prices;
         prices = object.prices;
         if (prices != null) {
             priceAdapter.write(writer, prices);
         } else writer.nullValue();
        writer.name("analyticsData");
       AnalyticsData analyticsData;
      analyticsData = object.analyticsData;
       if (analyticsData != null) {
            analyticsAdapter.write(writer, analyticsData);
       } else writer.nullValue();
        // flags is written early here, although read handles it last; only the key matters to
        // read, not the position.
        writer.name("flags");
       FeatureFlags flags;
        flags = object.flags;
          if (flags != null) {
                     flagsAdapter.write(writer, flags);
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

       // sellerInfo goes out under listingSummary.
       writer.name("listingSummary");
       AvailabilityInfo sellerInfo;
        sellerInfo = object.sellerInfo;
           if (sellerInfo != null) {
                    sellerInfoAdapter.write(writer, sellerInfo);
            } else writer.nullValue();
     // Primitive booleans are written directly as true or false and never as null.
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
        // swatchTips goes out under tooltips, the key read expects.
        writer.name("tooltips");
       ArrayList<TextValue> tooltipArrayList;
         tooltipArrayList = object.swatchTips;
         if (tooltipArrayList != null) {
            tooltipListAdapter.write(writer, tooltipArrayList);
         } else writer.nullValue();
         writer.name("availability");
        Availability availability;
          availability = object.availability;
            if (availability != null) {
                   availabilityAdapter.write(writer, availability);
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
       Serviceability serviceability;
         serviceability = object.serviceability;
            if (serviceability != null) {
                      serviceabilityAdapter.write(writer, serviceability);
             } else writer.nullValue();
       writer.name("subtitleValue");
       Reference subtitleValue;
    subtitleValue = object.subtitleValue;
        if (subtitleValue != null) {
     subtitleAdapter.write(writer, subtitleValue);
             } else writer.nullValue();
       writer.name("emiInfo");
        PriceInfo emiInfo;
       emiInfo = object.emiInfo;
        if (emiInfo != null) {
              emiInfoAdapter.write(writer, emiInfo);
          } else writer.nullValue();
        writer.name("buyability");
       Buyability buyability;
       buyability = object.buyability;
          if (buyability != null) {
            buyabilityAdapter.write(writer, buyability);
           } else writer.nullValue();
       writer.name("adContext");
      AccountInfo adContext;
        adContext = object.adContext;
         if (adContext != null) {
          adContextAdapter.write(writer, adContext);
            } else writer.nullValue();
       // The same stringListAdapter serves tags, keySpecs, minKeySpecs and pricingAid on output as
       // well.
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
                   Spotlight spotlight;
                  spotlight = object.spotlight;
                   if (spotlight != null) {
                  spotlightAdapter.write(writer, spotlight);
                   } else writer.nullValue();
                  writer.name("grade");
                   Grade grade;
                     grade = object.grade;
                    if (grade != null) {
                    gradeAdapter.write(writer, grade);
                      } else writer.nullValue();
                        // conditionCallout is the final key, written as a plain boolean just
                        // before the object is closed.
                        writer.name("conditionCallout");
                         writer.value(object.conditionCallout);
                         writer.endObject();

    }

}

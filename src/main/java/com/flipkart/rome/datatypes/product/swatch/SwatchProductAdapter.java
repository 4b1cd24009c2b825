/*
 * Converts between a product listing JSON object and ProductDetails, mapping twenty-nine JSON keys
 * onto fields whose names mostly differ from the keys, such as productUrl to url, pricing to offer
 * and images to tags. The constructor resolves the nested adapters from Gson once and wraps
 * element adapters in list and map adapters; read and write then delegate each nested value to
 * them. titles is the only mandatory member: read rejects an object that ends without it, and
 * write refuses a ProductDetails whose titles is null. Other absent references are written as
 * explicit JSON null, so every key appears in the output.
 */
package com.flipkart.rome.datatypes.product.swatch;

import adapters.CommonAdapters;
import app.cart.model.NavigationData;
import app.cart.model.TypedContent;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.product.model.ProductBaseWidget;
import app.product.model.ProductContentData;
import app.product.model.ProductOfferDetails;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductSectionList;
import app.product.model.ProductTokenData;
import app.cache.entity.CacheRecord;
import app.model4.ProductDetails;
import app.tag.TagInfo;
import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.flipkart.rome.datatypes.response.common.CalloutTypeAdapter;
import com.flipkart.rome.datatypes.response.common.product.ProductTagAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.IconTextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.PriceDetailsTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductLayoutTypeAdapter;
import com.flipkart.rome.datatypes.response.product.multimedia.MediaTypeAdapter;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
import com.flipkart.rome.datatypes.response.product.zulu.ZuluItemTypeAdapter;
import com.google.gson.reflect.TypeToken;
import productdata.ProductCardTag;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SwatchProductAdapter extends TypeAdapter<ProductDetails> {
  /**
   * Public class token for looking up a ProductDetails adapter with gson.getAdapter.
   */
  public static final TypeToken<ProductDetails> TYPE = TypeToken.get(ProductDetails.class);

  /**
   * List adapter over CommonAdapters.integerAdapter directly, not over an element adapter fetched
   * from Gson.
   */
  private final TypeAdapter<List<Integer>> attributeIndexesAdapter;
  private final TypeAdapter<ProductPriceDetail> pricingAdapter;
  private final TypeAdapter<ProductSectionList> priceVariantsAdapter;
  private final TypeAdapter<NavigationData> actionAdapter;
  private final TypeAdapter<List<ProductCardTag>> productCardTagListAdapter;
  /**
   * Shared by productAction and viewSimilar, because both hold a ValueWrapper<ProductBaseWidget>.
   */
  private final TypeAdapter<ValueWrapper<ProductBaseWidget>> productActionAdapter;
  private final TypeAdapter<List<ValueWrapper<ProductOfferDetails>>> offerListAdapter;
  private final TypeAdapter<Titles> titlesAdapter;
  private final TypeAdapter<List<CacheRecord>> imageListAdapter;
  private final TypeAdapter<ProductTokenData> subtitleAdapter;
  private final TypeAdapter<TagInfo> gradeAdapter;
  /**
   * Shared by snippets and offerSnippets, which are both lists of ProductContentData.
   */
  private final TypeAdapter<List<ProductContentData>> snippetListAdapter;
  private final TypeAdapter<Map<String, String>> trackingAdapter;
  private final TypeAdapter<TypedContent> listingMessageAdapter;

  /**
   * Element adapters, kept so the list adapters above can wrap them; read and write never call
   * them directly.
   */
  private final TypeAdapter<ProductCardTag> productCardTagAdapter;
  private final TypeAdapter<ValueWrapper<ProductOfferDetails>> offerAdapter;
  private final TypeAdapter<CacheRecord> imageAdapter;
  private final TypeAdapter<ProductContentData> snippetAdapter;

  public SwatchProductAdapter(Gson gson) {
    // A parameterised token carries the type argument, so Gson can resolve an adapter for
    // ValueWrapper<ProductBaseWidget> and ValueWrapper<ProductOfferDetails>, not just for raw
    // ValueWrapper.
    TypeToken tmp_style1_productAction = TypeToken.getParameterized(ValueWrapper.class, ProductBaseWidget.class);
    TypeToken tmp_style1_offers = TypeToken.getParameterized(ValueWrapper.class, ProductOfferDetails.class);
    attributeIndexesAdapter = new CommonAdapters.ListAdapter<>(CommonAdapters.integerAdapter, new CommonAdapters.ArrayListFactory<Integer>());
    // Nested adapters come from gson.getAdapter, so whatever the Gson instance resolves for each
    // token is used. They are fetched once here and reused on every read and write.
    pricingAdapter = gson.getAdapter(PriceDetailsTypeAdapter.typeToken);
    priceVariantsAdapter = gson.getAdapter(ProductLayoutTypeAdapter.typeToken);
    actionAdapter = gson.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
    // Each element adapter is assigned before the list adapter that wraps it. Reordering a pair
    // would not compile, because a final field cannot be read before it is assigned.
    productCardTagAdapter = gson.getAdapter(ProductTagAdapter.typeToken);
    productCardTagListAdapter = new CommonAdapters.ListAdapter<>(productCardTagAdapter, new CommonAdapters.ArrayListFactory<ProductCardTag>());
    productActionAdapter = gson.getAdapter(tmp_style1_productAction);
    offerAdapter = gson.getAdapter(tmp_style1_offers);
    offerListAdapter = new CommonAdapters.ListAdapter<>(offerAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<ProductOfferDetails>>());
    titlesAdapter = gson.getAdapter(TitlesAdapter.typeToken);
    imageAdapter = gson.getAdapter(MediaTypeAdapter.typeToken);
    imageListAdapter = new CommonAdapters.ListAdapter<>(imageAdapter, new CommonAdapters.ArrayListFactory<CacheRecord>());
    subtitleAdapter = gson.getAdapter(IconTextTypeAdapter.typeToken);
    gradeAdapter = gson.getAdapter(ZuluItemTypeAdapter.TYPE_TOKEN);
    snippetAdapter = gson.getAdapter(ProductGroupAdapter.typeToken);
    snippetListAdapter = new CommonAdapters.ListAdapter<>(snippetAdapter, new CommonAdapters.ArrayListFactory<ProductContentData>());
    // tracking is a string-to-string map, so both keys and values use Gson's built-in STRING
    // adapter.
    trackingAdapter = new CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, com.google.gson.internal.bind.TypeAdapters.STRING, new CommonAdapters.MapConstructor<String, String>());
    listingMessageAdapter = gson.getAdapter(CalloutTypeAdapter.typeToken);
  }

  @Override public ProductDetails read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // Non-object input is consumed and gives null. This return also bypasses the titles check, so
    // only an actual object can fail for missing titles.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ProductDetails resultBuilder = new ProductDetails();
    while (reader.hasNext()) {
      String n = reader.nextName();
      switch (n) {
        case "attributeIndexes":
          // Each case only assigns, so a repeated key overwrites the earlier value; this holds for
          // every case below.
          resultBuilder.ids = attributeIndexesAdapter.read(reader);
          break;
        case "available":
          resultBuilder.isAvailable = CommonAdapters.BooleanAdapter.readValue(reader, resultBuilder.isAvailable);
          break;
        case "productUrl":
          // STRING.read returns null for a JSON null, so "productUrl":null leaves url null.
          resultBuilder.url = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "sizeChartUrl":
          resultBuilder.title = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "quickViewUrl":
          resultBuilder.subtitle = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "listingId":
          resultBuilder.label = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "pricing":
          // pricing is stored in offer and priceVariants in rating. The JSON key, not the field
          // name, decides where a value goes.
          resultBuilder.offer = pricingAdapter.read(reader);
          break;
        case "priceVariants":
          resultBuilder.rating = priceVariantsAdapter.read(reader);
          break;
        case "action":
          resultBuilder.reviewSummary = actionAdapter.read(reader);
          break;
        case "productCardTagDetails":
          // The productCardTagDetails key fills the images field, while the images key further
          // down fills tags; keep the two mappings apart when editing.
          resultBuilder.images = productCardTagListAdapter.read(reader);
          break;
        case "productAction":
          resultBuilder.thumbnails = productActionAdapter.read(reader);
          break;
        case "offers":
          // offers fills videos through the list of ValueWrapper<ProductOfferDetails>.
          resultBuilder.videos = offerListAdapter.read(reader);
          break;
        case "offerTitle":
          resultBuilder.name = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "titles":
          resultBuilder.titles = titlesAdapter.read(reader);
          break;
        case "smartUrl":
          resultBuilder.description = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "cartQuantity":
          // cartQuantity and expiryDate use integerAdapter and longAdapter. Write assigns them to
          // Integer and Long locals and checks those for null.
          resultBuilder.count = CommonAdapters.integerAdapter.read(reader);
          break;
        case "images":
          resultBuilder.tags = imageListAdapter.read(reader);
          break;
        case "expiryDate":
          resultBuilder.timestamp = CommonAdapters.longAdapter.read(reader);
          break;
        case "subtitleValue":
          resultBuilder.badge = subtitleAdapter.read(reader);
          break;
        case "grade":
          resultBuilder.brand = gradeAdapter.read(reader);
          break;
        case "urgencyMessage":
          resultBuilder.color = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "scarcityCallout":
          resultBuilder.size = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "arInfo":
          resultBuilder.material = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "viewSimilar":
          // viewSimilar reuses the productAction adapter, because both values are
          // ValueWrapper<ProductBaseWidget>.
          resultBuilder.primaryImages = productActionAdapter.read(reader);
          break;
        case "snippets":
          resultBuilder.attributes = snippetListAdapter.read(reader);
          break;
        case "offerSnippets":
          // offerSnippets reuses snippetListAdapter, so both lists go through the same element
          // adapter.
          resultBuilder.highlights = snippetListAdapter.read(reader);
          break;
        case "tracking":
          // tracking fills extraInfo through the string map adapter.
          resultBuilder.extraInfo = trackingAdapter.read(reader);
          break;
        case "listingD2RMessage":
          resultBuilder.seller = listingMessageAdapter.read(reader);
          break;
        case "nudgeMessage":
          resultBuilder.category = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        default:
          // Unknown keys are skipped with their whole value. For example, an extra key holding
          // {"a":[1]} is consumed entirely, and the loop resumes at the next member.
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The check runs after endObject, so titles may appear anywhere in the object. It fails when
    // the key is absent or when titlesAdapter returned null for it; for example,
    // {"productUrl":"u"} throws "titles cannot be null" after url has been read.
    if (resultBuilder.titles == null) {
      throw new IOException("titles cannot be null");
    }
    return resultBuilder;
  }

  @Override public void write(JsonWriter writer, ProductDetails object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Each reference field is written as its key followed by its adapter's output or JSON null, so
    // every non-null ProductDetails with titles produces the same key set.
    writer.name("attributeIndexes");
    List<Integer> attributeIndexes = object.ids;
    if (attributeIndexes != null) {
      attributeIndexesAdapter.write(writer, attributeIndexes);
    } else {
      writer.nullValue();
    }
    writer.name("available");
    // available is written with no null check.
    writer.value(object.isAvailable);
    writer.name("productUrl");
    String productUrl = object.url;
    if (productUrl != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, productUrl);
    } else {
      writer.nullValue();
    }
    writer.name("sizeChartUrl");
    String sizeChartUrl = object.title;
    if (sizeChartUrl != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, sizeChartUrl);
    } else {
      writer.nullValue();
    }
    writer.name("quickViewUrl");
    String quickViewUrl = object.subtitle;
    if (quickViewUrl != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, quickViewUrl);
    } else {
      writer.nullValue();
    }
    writer.name("listingId");
    String listingId = object.label;
    if (listingId != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, listingId);
    } else {
      writer.nullValue();
    }
    writer.name("pricing");
    ProductPriceDetail pricing = object.offer;
    if (pricing != null) {
      pricingAdapter.write(writer, pricing);
    } else {
      writer.nullValue();
    }
    writer.name("priceVariants");
    ProductSectionList priceVariants = object.rating;
    if (priceVariants != null) {
      priceVariantsAdapter.write(writer, priceVariants);
    } else {
      writer.nullValue();
    }
    writer.name("action");
    NavigationData action = object.reviewSummary;
    if (action != null) {
      actionAdapter.write(writer, action);
    } else {
      writer.nullValue();
    }
    writer.name("productCardTagDetails");
    // productCardTagDetails is written from the images field, mirroring the read mapping.
    List<ProductCardTag> productCardTagDetails = object.images;
    if (productCardTagDetails != null) {
      productCardTagListAdapter.write(writer, productCardTagDetails);
    } else {
      writer.nullValue();
    }
    writer.name("productAction");
    ValueWrapper<ProductBaseWidget> productAction = object.thumbnails;
    if (productAction != null) {
      productActionAdapter.write(writer, productAction);
    } else {
      writer.nullValue();
    }
    writer.name("offers");
    List<ValueWrapper<ProductOfferDetails>> offers = object.videos;
    if (offers != null) {
      offerListAdapter.write(writer, offers);
    } else {
      writer.nullValue();
    }
    writer.name("offerTitle");
    String offerTitle = object.name;
    if (offerTitle != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, offerTitle);
    } else {
      writer.nullValue();
    }
    // Precondition for write: titles must be non-null. The exception is raised after the thirteen
    // earlier keys have already gone to the writer, so the caller gets the exception with the
    // object still open.
    writer.name("titles");
    Titles titles = object.titles;
    if (titles != null) {
      titlesAdapter.write(writer, titles);
    } else {
      throw new IOException("titles cannot be null");
    }
    writer.name("smartUrl");
    String smartUrl = object.description;
    if (smartUrl != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, smartUrl);
    } else {
      writer.nullValue();
    }
    writer.name("cartQuantity");
    Integer cartQuantity = object.count;
    if (cartQuantity != null) {
      CommonAdapters.integerAdapter.write(writer, cartQuantity);
    } else {
      writer.nullValue();
    }
    writer.name("images");
    List<CacheRecord> images = object.tags;
    if (images != null) {
      imageListAdapter.write(writer, images);
    } else {
      writer.nullValue();
    }
    writer.name("expiryDate");
    // expiryDate comes from the timestamp field and goes through longAdapter when it is set.
    Long expiryDate = object.timestamp;
    if (expiryDate != null) {
      CommonAdapters.longAdapter.write(writer, expiryDate);
    } else {
      writer.nullValue();
    }
    writer.name("subtitleValue");
    ProductTokenData subtitleValue = object.badge;
    if (subtitleValue != null) {
      subtitleAdapter.write(writer, subtitleValue);
    } else {
      writer.nullValue();
    }
    writer.name("grade");
    TagInfo grade = object.brand;
    if (grade != null) {
      gradeAdapter.write(writer, grade);
    } else {
      writer.nullValue();
    }
    writer.name("urgencyMessage");
    String urgencyMessage = object.color;
    if (urgencyMessage != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, urgencyMessage);
    } else {
      writer.nullValue();
    }
    writer.name("scarcityCallout");
    String scarcityCallout = object.size;
    if (scarcityCallout != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, scarcityCallout);
    } else {
      writer.nullValue();
    }
    writer.name("arInfo");
    String arInfo = object.material;
    if (arInfo != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, arInfo);
    } else {
      writer.nullValue();
    }
    writer.name("viewSimilar");
    // viewSimilar is written from primaryImages through the same adapter used for productAction.
    ValueWrapper<ProductBaseWidget> viewSimilar = object.primaryImages;
    if (viewSimilar != null) {
      productActionAdapter.write(writer, viewSimilar);
    } else {
      writer.nullValue();
    }
    writer.name("snippets");
    List<ProductContentData> snippets = object.attributes;
    if (snippets != null) {
      snippetListAdapter.write(writer, snippets);
    } else {
      writer.nullValue();
    }
    writer.name("offerSnippets");
    List<ProductContentData> offerSnippets = object.highlights;
    if (offerSnippets != null) {
      snippetListAdapter.write(writer, offerSnippets);
    } else {
      writer.nullValue();
    }
    writer.name("tracking");
    Map<String, String> tracking = object.extraInfo;
    // An empty map still goes through trackingAdapter; only a null map becomes JSON null.
    if (tracking != null) {
      trackingAdapter.write(writer, tracking);
    } else {
      writer.nullValue();
    }
    writer.name("listingD2RMessage");
    TypedContent listingD2RMessage = object.seller;
    if (listingD2RMessage != null) {
      listingMessageAdapter.write(writer, listingD2RMessage);
    } else {
      writer.nullValue();
    }
    writer.name("nudgeMessage");
    // nudgeMessage is the last key, and its value comes from the category field.
    String nudgeMessage = object.category;
    if (nudgeMessage != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, nudgeMessage);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}

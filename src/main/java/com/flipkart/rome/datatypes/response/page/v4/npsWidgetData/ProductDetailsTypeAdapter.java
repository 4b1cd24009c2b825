/*
 * Converts ProductDetailsData to and from JSON for Gson by hand, one named key per field. The
 * constructor asks the given Gson once for a delegate adapter per field type and wraps element
 * adapters in CommonAdapters list adapters, so read and write only dispatch to adapters fixed up
 * front. read consumes one JSON object, fills a fresh instance from the keys it knows and skips
 * the rest; write emits every key in a fixed order, with JSON null for absent values. Several
 * delegates serve more than one key, so changing one changes every key that uses it.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.catalog.ContactInfo;
import app.catalog.GroupedItems;
import app.catalog.OrderSummary;
import app.catalog.ProductDetail;
import app.catalog.ProductGroup;
import app.catalog.RatingBlock;
import app.legacy.order.OrderDetail;
import app.model.widget.PriceWidgetData;
import app.model4.AnnouncementValue;
import app.model4.ButtonData2;
import app.model4.CountData;
import app.model4.KeyValue;
import app.model4.SwatchVariantButton;
import app.model4.VariantsButton;
import com.flipkart.mapi.model.component.data.renderables.ProductDetailsData;
import grade.Grade;
import lockin.OfferInfo;
import offer.OfferSummary;
import offer.OfferSummaryGroup;
import productdata.ProductCardTag;
import transact.DealTags;
import transact.QuantityMetaData;
import widgetbase.ConcreteWidgetContent;
import wrapper.ValueWrapper;
import com.flipkart.rome.datatypes.response.common.leaf.value.VariantSwatchesTypeAdapter;
import com.flipkart.rome.datatypes.response.product.zulu.GradeTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class ProductDetailsTypeAdapter extends TypeAdapter<ProductDetailsData> {
  /**
   * Public so other adapters can pass it to gson.getAdapter.
   */
  public static final TypeToken<ProductDetailsData> typeToken = TypeToken.get(ProductDetailsData.class);
  /**
   * Every delegate is final and set once in the constructor; read and write only use them and keep
   * no other state between calls.
   */
  private final TypeAdapter<ValueWrapper<ContactInfo>> titleComponentAdapter;
  private final TypeAdapter<ConcreteWidgetContent> moqComponentAdapter;
  private final TypeAdapter<ValueWrapper<ProductDetail>> pricingAdapter;
  private final TypeAdapter<ProductGroup> priceVariantsAdapter;
  /**
   * Shared by nepCallouts, deliveryCallouts, otherCallouts and callouts in both read and write, so
   * all four keys must hold lists of GroupedItems.
   */
  private final TypeAdapter<List<GroupedItems>> calloutListAdapter;
  private final TypeAdapter<GroupedItems> calloutAdapter;
  /**
   * Serves both ratingsAndReviews and sellerRating, so both keys carry the same
   * ValueWrapper<RatingBlock> shape.
   */
  private final TypeAdapter<ValueWrapper<RatingBlock>> ratingAdapter;
  private final TypeAdapter<List<PriceWidgetData>> scaleAspectComponentsAdapter;
  private final TypeAdapter<PriceWidgetData> scaleAspectComponentAdapter;
  private final TypeAdapter<OfferSummaryGroup> offerSummaryGroupAdapter;
  /**
   * Built in the constructor by wrapping offerSummaryGroupAdapter, so each list element goes
   * through that single-item adapter.
   */
  private final TypeAdapter<List<OfferSummaryGroup>> offerSummaryGroupsAdapter;
  private final TypeAdapter<ValueWrapper<OfferSummary>> offerSummaryAdapter;
  private final TypeAdapter<ValueWrapper<OfferInfo>> offerInfoAdapter;
  private final TypeAdapter<OrderSummary> summaryMetaAdapter;
  /**
   * Used directly for newVersionComponent and also as the element adapter inside
   * pricingAidListAdapter, so a change to its type alters both keys.
   */
  private final TypeAdapter<ValueWrapper<CountData>> newVersionComponentAdapter;
  /**
   * One adapter for listingPreservationAnnouncement, writeReviewAnnouncement and
   * productDetailsAnnouncement.
   */
  private final TypeAdapter<ValueWrapper<AnnouncementValue>> announcementAdapter;
  private final TypeAdapter<ValueWrapper<KeyValue>> preorderAnnouncementAdapter;
  private final TypeAdapter<List<ValueWrapper<CountData>>> pricingAidListAdapter;
  /**
   * Elements are handled by Gson's built-in STRING adapter taken directly, not looked up through
   * gson, so a String adapter registered on that Gson is not used for this list.
   */
  private final TypeAdapter<List<String>> pricingAidOldAdapter;
  private final TypeAdapter<List<ProductCardTag>> productCardTagDetailsAdapter;
  private final TypeAdapter<ProductCardTag> productCardTagAdapter;
  private final TypeAdapter<DealTags> dealTagsAdapter;
  private final TypeAdapter<Grade> gradeInfoAdapter;
  private final TypeAdapter<ValueWrapper<ButtonData2>> shareButtonAdapter;
  private final TypeAdapter<ValueWrapper<VariantsButton>> variantsButtonAdapter;
  private final TypeAdapter<SwatchVariantButton> swatchVariantButtonAdapter;
  private final TypeAdapter<OrderDetail> couponSummaryAdapter;
  /**
   * Wraps couponSummaryAdapter, which is assigned just before it in the constructor.
   */
  private final TypeAdapter<List<OrderDetail>> couponSummariesAdapter;
  private final TypeAdapter<QuantityMetaData> quantityMetaDataAdapter;

  /**
   * Needs the Gson whose registered adapters should handle the nested types; each getAdapter call
   * happens here once, so later changes to what that Gson would return do not reach this adapter.
   */
  public ProductDetailsTypeAdapter(Gson gson) {
    // Generic ValueWrapper fields need a parameterized token such as ValueWrapper<ContactInfo>, so
    // Gson resolves an adapter for the full generic type rather than for the bare ValueWrapper
    // class.
    final TypeToken titleComponentTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, ContactInfo.class);
    final TypeToken pricingTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, ProductDetail.class);
    final TypeToken ratingsAndReviewsTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, RatingBlock.class);
    final TypeToken offerSummaryTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, OfferSummary.class);
    final TypeToken offerInfoTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, OfferInfo.class);
    final TypeToken newVersionComponentTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, CountData.class);

    final TypeToken preorderAnnouncementTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, KeyValue.class);
    final TypeToken announcementTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, AnnouncementValue.class);

    final TypeToken shareButtonTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, ButtonData2.class);

    final TypeToken variantsButtonTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, VariantsButton.class);

    // Adapters fetched with these raw tokens are stored in typed fields without a cast; the match
    // rests on each token naming the same type argument as the field, e.g.
    // ValueWrapper<ContactInfo> for titleComponentAdapter.
    this.titleComponentAdapter = gson.getAdapter(titleComponentTypeToken);
    this.moqComponentAdapter = gson.getAdapter(ConcreteWidgetContent.class);
    this.pricingAdapter = gson.getAdapter(pricingTypeToken);
    this.priceVariantsAdapter = gson.getAdapter(ProductGroup.class);
    this.calloutAdapter = gson.getAdapter(GroupedItems.class);
    // The element adapter must be assigned before the list adapter wraps it; Java rejects reading
    // the final field earlier, and the same order holds for every list built below.
    this.calloutListAdapter = new CommonAdapters.ListAdapter<>(calloutAdapter, new CommonAdapters.ArrayListFactory<>());
    this.ratingAdapter = gson.getAdapter(ratingsAndReviewsTypeToken);

    this.scaleAspectComponentAdapter = gson.getAdapter(PriceWidgetData.class);
    this.scaleAspectComponentsAdapter = new CommonAdapters.ListAdapter<>(
        scaleAspectComponentAdapter, new CommonAdapters.ArrayListFactory<>());
    this.offerSummaryGroupAdapter = gson.getAdapter(OfferSummaryGroup.class);
    this.offerSummaryGroupsAdapter = new CommonAdapters.ListAdapter<>(
        offerSummaryGroupAdapter, new CommonAdapters.ArrayListFactory<>());
    this.offerSummaryAdapter = gson.getAdapter(offerSummaryTypeToken);
    this.offerInfoAdapter = gson.getAdapter(offerInfoTypeToken);
    this.summaryMetaAdapter = gson.getAdapter(OrderSummary.class);
    this.newVersionComponentAdapter = gson.getAdapter(newVersionComponentTypeToken);
    // Reuses newVersionComponentAdapter as its element adapter, so each pricingAid entry is read
    // and written like a single newVersionComponent value.
    this.pricingAidListAdapter = new CommonAdapters.ListAdapter<>(
        newVersionComponentAdapter, new CommonAdapters.ArrayListFactory<>());
    this.pricingAidOldAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    this.preorderAnnouncementAdapter = gson.getAdapter(preorderAnnouncementTypeToken);
    this.announcementAdapter = gson.getAdapter(announcementTypeToken);

    this.productCardTagAdapter = gson.getAdapter(ProductCardTag.class);
    this.productCardTagDetailsAdapter = new CommonAdapters.ListAdapter<>(productCardTagAdapter, new CommonAdapters.ArrayListFactory<>());

    this.dealTagsAdapter = gson.getAdapter(DealTags.class);
    // Grade's adapter is looked up by the token GradeTypeAdapter exposes rather than by
    // Grade.class.
    this.gradeInfoAdapter = gson.getAdapter(GradeTypeAdapter.TYPE_TOKEN);
    this.shareButtonAdapter = gson.getAdapter(shareButtonTypeToken);
    this.variantsButtonAdapter = gson.getAdapter(variantsButtonTypeToken);
    this.swatchVariantButtonAdapter = gson.getAdapter(SwatchVariantButton.class);
    this.couponSummaryAdapter = gson.getAdapter(OrderDetail.class);
    this.couponSummariesAdapter = new CommonAdapters.ListAdapter<>(couponSummaryAdapter, new CommonAdapters.ArrayListFactory<>());
    this.quantityMetaDataAdapter = gson.getAdapter(QuantityMetaData.class);
  }

  /**
   * For an object, keys may come in any order, a key that is absent leaves its field as
   * ProductDetailsData's constructor set it, and a key that repeats ends with its last value.
   */
  @Override
  public ProductDetailsData read(JsonReader reader) throws IOException {
    // A JSON null is consumed and mapped to null, so an absent nested value round-trips with what
    // write emits for a null instance.
    JsonToken peeked = reader.peek();
    if (JsonToken.NULL == peeked) {
      reader.nextNull();
      return null;
    }
    // Any other non-object value, such as an array, string or number, is skipped whole and also
    // yields null, which keeps the reader aligned for the enclosing document instead of failing.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    ProductDetailsData instance = new ProductDetailsData();

    while (reader.hasNext()) {
      // Each name read here must be followed by exactly one read or skip of its value; a branch
      // that consumed nothing would leave the reader on a value where the next nextName expects a
      // name.
      switch (reader.nextName()) {
        case "titleComponent":
          instance.titleComponent = titleComponentAdapter.read(reader);
          break;
        case "moqComponent":
          instance.moqComponent = moqComponentAdapter.read(reader);
          break;
        case "pricing":
          instance.pricing = pricingAdapter.read(reader);
          break;
        case "priceVariants":
          instance.priceVariants = priceVariantsAdapter.read(reader);
          break;
        case "nepCallouts":
          // All four callout keys go through the same list adapter, so their values share one
          // element type.
          instance.nepCallouts = calloutListAdapter.read(reader);
          break;
        case "deliveryCallouts":
          instance.deliveryCallouts = calloutListAdapter.read(reader);
          break;
        case "otherCallouts":
          instance.otherCallouts = calloutListAdapter.read(reader);
          break;
        case "callouts":
          instance.callouts = calloutListAdapter.read(reader);
          break;
        case "ratingsAndReviews":
          instance.ratingsAndReviews = ratingAdapter.read(reader);
          break;
        case "scaleAspectComponents":
          instance.scaleAspectComponents = scaleAspectComponentsAdapter.read(reader);
          break;
        case "offerSummaryGroups":
          instance.offerSummaryGroups = offerSummaryGroupsAdapter.read(reader);
          break;
        case "offerSummaryGroupsV2Enabled":
          // Unlike the other keys, this passes the field's present value to BooleanAdapter
          // together with the reader.
          instance.offerSummaryGroupsV2Enabled = CommonAdapters.BooleanAdapter.read(reader, instance.offerSummaryGroupsV2Enabled);
          break;
        case "offerSummary":
          instance.offerSummary = offerSummaryAdapter.read(reader);
          break;
        case "offerInfo":
          instance.offerInfo = offerInfoAdapter.read(reader);
          break;
        case "summaryMeta":
          instance.summaryMeta = summaryMetaAdapter.read(reader);
          break;
        case "pricingAid":
          // Each element is read by newVersionComponentAdapter through the list adapter.
          instance.pricingAid = pricingAidListAdapter.read(reader);
          break;
        case "pricingAidOld":
          instance.pricingAidOld = pricingAidOldAdapter.read(reader);
          break;
        case "newVersionComponent":
          instance.newVersionComponent = newVersionComponentAdapter.read(reader);
          break;
        case "preorderAnnouncement":
          instance.preorderAnnouncement = preorderAnnouncementAdapter.read(reader);
          break;
        case "listingPreservationAnnouncement":
          instance.listingPreservationAnnouncement = announcementAdapter.read(reader);
          break;
        case "writeReviewAnnouncement":
          instance.writeReviewAnnouncement = announcementAdapter.read(reader);
          break;
        case "productCardTagDetails":
          instance.productCardTagDetails = productCardTagDetailsAdapter.read(reader);
          break;
        case "dealTags":
          instance.dealTags = dealTagsAdapter.read(reader);
          break;
        case "gradeInfo":
          instance.gradeInfo = gradeInfoAdapter.read(reader);
          break;
        case "productDetailsAnnouncement":
          instance.productDetailsAnnouncement = announcementAdapter.read(reader);
          break;
        case "shareButton":
          instance.shareButton = shareButtonAdapter.read(reader);
          break;
        case "variantsButton":
          instance.variantsButton = variantsButtonAdapter.read(reader);
          break;
        case "swatchVariantButton":
          instance.swatchVariantButton = swatchVariantButtonAdapter.read(reader);
          break;
        case "mode":
          // Gson's STRING adapter turns a JSON null into null and also accepts numbers and
          // booleans, returning their text.
          instance.mode = TypeAdapters.STRING.read(reader);
          break;
        case "sellerRating":
          // Reuses the ratingsAndReviews adapter.
          instance.sellerRating = ratingAdapter.read(reader);
          break;
        case "couponSummaries":
          instance.couponSummaries = couponSummariesAdapter.read(reader);
          break;
        case "quantityMetaData":
          instance.quantityMetaData = quantityMetaDataAdapter.read(reader);
          break;
        // Unknown keys are skipped together with any nested objects or arrays, so payloads with
        // extra fields still parse.
        default:
          reader.skipValue();
          break;
      }
    }

    // endObject needs the whole object consumed, which the loop ensures by reading or skipping
    // every value.
    reader.endObject();
    return instance;
  }

  /**
   * Writes every key on each call, even when its value is null, in a fixed order; read does not
   * depend on that order. Whether null entries survive in the output depends on the JsonWriter's
   * serializeNulls setting, since with it off a name followed by nullValue is dropped.
   */
  @Override
  public void write(JsonWriter out, ProductDetailsData instance) throws IOException {
    // A null instance becomes a JSON null, the same token read turns back into null.
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    // Each field follows the same pattern: emit the name, then either delegate to its adapter or
    // write JSON null, so a name is never left without a value.
    out.name("titleComponent");
    ValueWrapper<ContactInfo> titleComponentValue = instance.titleComponent;
    if (titleComponentValue != null) {
      titleComponentAdapter.write(out, titleComponentValue);
    } else {
      out.nullValue();
    }
    out.name("moqComponent");
    ConcreteWidgetContent moqComponentValue = instance.moqComponent;
    if (moqComponentValue != null) {
      moqComponentAdapter.write(out, moqComponentValue);
    } else {
      out.nullValue();
    }
    out.name("pricing");
    ValueWrapper<ProductDetail> pricingValue = instance.pricing;
    if (pricingValue != null) {
      pricingAdapter.write(out, pricingValue);
    } else {
      out.nullValue();
    }
    out.name("priceVariants");
    ProductGroup priceVariantsValue = instance.priceVariants;
    if (priceVariantsValue != null) {
      priceVariantsAdapter.write(out, priceVariantsValue);
    } else {
      out.nullValue();
    }
    out.name("nepCallouts");
    // One local is reused for all four callout lists; it is reloaded from each field before its
    // null check.
    List<GroupedItems> callouts = instance.nepCallouts;
    if (callouts != null) {
      calloutListAdapter.write(out, callouts);
    } else {
      out.nullValue();
    }

    out.name("deliveryCallouts");
    callouts = instance.deliveryCallouts;
    if (callouts != null) {
      calloutListAdapter.write(out, callouts);
    } else {
      out.nullValue();
    }

    out.name("otherCallouts");
    callouts = instance.otherCallouts;
    if (callouts != null) {
      calloutListAdapter.write(out, callouts);
    } else {
      out.nullValue();
    }

    out.name("callouts");
    callouts = instance.callouts;
    if (callouts != null) {
      calloutListAdapter.write(out, callouts);
    } else {
      out.nullValue();
    }
    out.name("ratingsAndReviews");
    ValueWrapper<RatingBlock> ratingsAndReviewsValue = instance.ratingsAndReviews;
    if (ratingsAndReviewsValue != null) {
      ratingAdapter.write(out, ratingsAndReviewsValue);
    } else {
      out.nullValue();
    }
    out.name("scaleAspectComponents");
    List<PriceWidgetData> scaleAspectComponentsValue = instance.scaleAspectComponents;
    if (scaleAspectComponentsValue != null) {
      scaleAspectComponentsAdapter.write(out, scaleAspectComponentsValue);
    } else {
      out.nullValue();
    }

    // This flag is written with out.value and no null branch, and it is emitted before
    // offerSummaryGroups even though it is read after it in the switch; read accepts either order.
    out.name("offerSummaryGroupsV2Enabled");
    out.value(instance.offerSummaryGroupsV2Enabled);

    out.name("offerSummaryGroups");
    List<OfferSummaryGroup> offerSummaryGroupsValue = instance.offerSummaryGroups;
    if (offerSummaryGroupsValue != null) {
      offerSummaryGroupsAdapter.write(out, offerSummaryGroupsValue);
    } else {
      out.nullValue();
    }

    out.name("offerSummary");
    ValueWrapper<OfferSummary> offerSummaryValue = instance.offerSummary;
    if (offerSummaryValue != null) {
      offerSummaryAdapter.write(out, offerSummaryValue);
    } else {
      out.nullValue();
    }

    out.name("offerInfo");
    ValueWrapper<OfferInfo> offerInfoValue = instance.offerInfo;
    if (offerInfoValue != null) {
      offerInfoAdapter.write(out, offerInfoValue);
    } else {
      out.nullValue();
    }

    out.name("summaryMeta");
    OrderSummary summaryMetaValue = instance.summaryMeta;
    if (summaryMetaValue != null) {
      summaryMetaAdapter.write(out, summaryMetaValue);
    } else {
      out.nullValue();
    }

    // Elements go through newVersionComponentAdapter inside the list adapter, the same path as the
    // single newVersionComponent value written below.
    out.name("pricingAid");
    List<ValueWrapper<CountData>> pricingAidValue = instance.pricingAid;
    if (pricingAidValue != null) {
      pricingAidListAdapter.write(out, pricingAidValue);
    } else {
      out.nullValue();
    }

    out.name("pricingAidOld");
    List<String> pricingAidOldValue = instance.pricingAidOld;
    if (pricingAidOldValue != null) {
      pricingAidOldAdapter.write(out, pricingAidOldValue);
    } else {
      out.nullValue();
    }

    out.name("newVersionComponent");
    ValueWrapper<CountData> newVersionComponentValue = instance.newVersionComponent;
    if (newVersionComponentValue != null) {
      newVersionComponentAdapter.write(out, newVersionComponentValue);
    } else {
      out.nullValue();
    }
    out.name("preorderAnnouncement");
    ValueWrapper<KeyValue> preorderAnnouncementValue = instance.preorderAnnouncement;

    if (preorderAnnouncementValue != null) {
      preorderAnnouncementAdapter.write(out, preorderAnnouncementValue);
    } else {
      out.nullValue();
    }

    // listingPreservationAnnouncement, writeReviewAnnouncement and productDetailsAnnouncement all
    // go through announcementAdapter.
    out.name("listingPreservationAnnouncement");
    ValueWrapper<AnnouncementValue> listingPreservationAnnouncementValue = instance.listingPreservationAnnouncement;
    if (listingPreservationAnnouncementValue != null) {
      announcementAdapter.write(out, listingPreservationAnnouncementValue);
    } else {
      out.nullValue();
    }

    out.name("writeReviewAnnouncement");
    ValueWrapper<AnnouncementValue> writeReviewAnnouncementValue = instance.writeReviewAnnouncement;
    if (writeReviewAnnouncementValue != null) {
      announcementAdapter.write(out, writeReviewAnnouncementValue);
    } else {
      out.nullValue();
    }

    out.name("productCardTagDetails");
    List<ProductCardTag> productCardTagDetailsValue = instance.productCardTagDetails;
    if (productCardTagDetailsValue != null) {
      productCardTagDetailsAdapter.write(out, productCardTagDetailsValue);
    } else {
      out.nullValue();
    }

    out.name("dealTags");
    DealTags dealTagsValue = instance.dealTags;
    if (dealTagsValue != null) {
      dealTagsAdapter.write(out, dealTagsValue);
    } else {
      out.nullValue();
    }

    out.name("gradeInfo");
    Grade gradeInfoValue = instance.gradeInfo;
    if (gradeInfoValue != null) {
      gradeInfoAdapter.write(out, gradeInfoValue);
    } else {
      out.nullValue();
    }

    out.name("productDetailsAnnouncement");
    ValueWrapper<AnnouncementValue> productDetailsAnnouncementValue = instance.productDetailsAnnouncement;
    if (productDetailsAnnouncementValue != null) {
      announcementAdapter.write(out, productDetailsAnnouncementValue);
    } else {
      out.nullValue();
    }

    out.name("shareButton");
    ValueWrapper<ButtonData2> shareButtonValue = instance.shareButton;
    if (shareButtonValue != null) {
      shareButtonAdapter.write(out, shareButtonValue);
    } else {
      out.nullValue();
    }

    out.name("variantsButton");
    ValueWrapper<VariantsButton> variantsButtonValue = instance.variantsButton;
    if (variantsButtonValue != null) {
      variantsButtonAdapter.write(out, variantsButtonValue);
    } else {
      out.nullValue();
    }

    out.name("swatchVariantButton");
    SwatchVariantButton swatchVariantButtonValue = instance.swatchVariantButton;
    if (swatchVariantButtonValue != null) {
      swatchVariantButtonAdapter.write(out, swatchVariantButtonValue);
    } else {
      out.nullValue();
    }

    // Written with Gson's STRING adapter directly, so a non-null mode is emitted as a JSON string.
    out.name("mode");
    String modeValue = instance.mode;
    if (modeValue != null) {
      TypeAdapters.STRING.write(out, modeValue);
    } else {
      out.nullValue();
    }

    // sellerRating goes through ratingAdapter, the same adapter used for ratingsAndReviews.
    out.name("sellerRating");
    ValueWrapper<RatingBlock> sellerRatingValue = instance.sellerRating;
    if (sellerRatingValue != null) {
      ratingAdapter.write(out, sellerRatingValue);
    } else {
      out.nullValue();
    }

    out.name("couponSummaries");
    List<OrderDetail> couponSummariesValue = instance.couponSummaries;
    if (couponSummariesValue != null) {
      couponSummariesAdapter.write(out, couponSummariesValue);
    } else {
      out.nullValue();
    }

    out.name("quantityMetaData");
    QuantityMetaData quantityMetaDataValue = instance.quantityMetaData;
    if (quantityMetaDataValue != null) {
      quantityMetaDataAdapter.write(out, quantityMetaDataValue);
    } else {
      out.nullValue();
    }

    // Closes the object opened at the start; an exception from any delegate before this point
    // leaves the writer inside an unfinished object.
    out.endObject();
  }
}

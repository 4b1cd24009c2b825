/*
 * Converts ProductPriceDetail objects to and from a JSON object for Gson, using JSON keys that
 * often differ from the Java field names (for example the field sellingPrice travels as
 * "finalPrice" and the field finalPrice as "mrp"). The constructor resolves one adapter per nested
 * type from the Gson context and wraps three of them in list adapters, and write and read reuse
 * those instances on every call. write emits all nineteen keys in a fixed order, while read
 * accepts them in any order. Both directions reject an object whose type, prices or sellingPrice
 * is null with an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductContentData;
import app.product.model.ProductExtendedContent;
import app.product.model.ProductPriceDetail;
import app.cart.model.TextPair;
import app.ui.NewVersionComponentData;
import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.TaggedTextAdapter;
import com.flipkart.rome.datatypes.response.partorder.PartPriceInfo;
import com.flipkart.rome.datatypes.response.partorder.PartPriceInfoAdapter;
import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.PriceAdapter;
import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributes;
import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributesAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Gson adapter for {@link ProductPriceDetail}; "type", "prices" and "finalPrice" are required.
 */
public final class PriceDetailsTypeAdapter extends TypeAdapter<ProductPriceDetail> {
  /**
   * Token for ProductPriceDetail, the only type this adapter reads and writes.
   */
  public static final TypeToken<ProductPriceDetail> typeToken = TypeToken
      .get(ProductPriceDetail.class);
  /**
   * Single-price adapter shared by four keys ("extraDiscount", "deliveryCharge", "finalPrice",
   * "mrp") and used as the element adapter of pricesAdapter.
   */
  private final TypeAdapter<Price> priceAdapter;
  /**
   * The three list adapters are built in the constructor around their element adapters, each with
   * a CommonAdapters.ArrayListFactory, rather than requested from Gson.
   */
  private final TypeAdapter<List<Price>> pricesAdapter;
  private final TypeAdapter<PricePerUnitAttributes> pricePerUnitAdapter;
  private final TypeAdapter<PartPriceInfo> partPriceInfoAdapter;
  private final TypeAdapter<TextPair> priceTagAdapter;
  private final TypeAdapter<List<TextPair>> priceTagsAdapter;
  private final TypeAdapter<ValueWrapper<NewVersionComponentData>> knowMoreAdapter;
  private final TypeAdapter<ProductContentData> plusPriceInfoAdapter;
  private final TypeAdapter<ProductExtendedContent> priceDescriptionAdapter;
  private final TypeAdapter<List<ProductExtendedContent>> priceDescriptionsAdapter;

  /**
   * Every nested adapter is looked up once here and then reused by each write and read, so the
   * Gson context must be able to supply an adapter for every type requested.
   */
  public PriceDetailsTypeAdapter(Gson context) {
    // getParameterized returns TypeToken<?>, so the token is kept raw. getAdapter then returns a
    // raw TypeAdapter, which can be assigned to knowMoreAdapter through an unchecked conversion.
    TypeToken valueWrapperProductLayoutAdapter = TypeToken
        .getParameterized(ValueWrapper.class, NewVersionComponentData.class);
    priceAdapter = context.getAdapter(PriceAdapter.TYPE_TOKEN);
    // Lists are serialized element by element through priceAdapter, so a change to Price handling
    // affects both "prices" and the single-price keys.
    pricesAdapter = new CommonAdapters.ListAdapter<>(priceAdapter,
        new CommonAdapters.ArrayListFactory<>());
    pricePerUnitAdapter = context.getAdapter(PricePerUnitAttributesAdapter.TYPE_TOKEN);
    partPriceInfoAdapter = context.getAdapter(PartPriceInfoAdapter.typeToken);
    priceTagAdapter = context.getAdapter(TaggedTextAdapter.typeToken);
    priceTagsAdapter = new CommonAdapters.ListAdapter<>(priceTagAdapter,
        new CommonAdapters.ArrayListFactory<>());
    knowMoreAdapter = context.getAdapter(valueWrapperProductLayoutAdapter);
    plusPriceInfoAdapter = context.getAdapter(ProductContentData.class);
    priceDescriptionAdapter = context.getAdapter(ProductExtendedContent.class);
    priceDescriptionsAdapter = new CommonAdapters.ListAdapter<>(
        priceDescriptionAdapter, new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public void write(JsonWriter writer, ProductPriceDetail value)
      throws IOException {
    // A null object becomes JSON null, which read turns back into null.
    if (value == null) {
      writer.nullValue();
      return;
    }
    // Keys are written in one fixed order and every key is present in the output. Optional fields
    // that are null are written as explicit JSON null rather than left out.
    writer.beginObject();
    writer.name("type");
    String productPriceDetailType = value.type;
    // The required checks run after beginObject and the key name have been written. When one
    // throws, the writer already holds a partly written object.
    if (productPriceDetailType == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(writer, productPriceDetailType);
    writer.name("prices");
    List<Price> productPriceDetailPrices = value.prices;
    if (productPriceDetailPrices == null) {
      throw new IOException("prices cannot be null");
    }
    pricesAdapter.write(writer, productPriceDetailPrices);
    // The quantity field is stored under "totalDiscount", and read maps that key back to quantity,
    // so any change to this pairing must be made on both sides together.
    writer.name("totalDiscount");
    Integer productPriceDetailQuantity = value.quantity;
    if (productPriceDetailQuantity != null) {
      CommonAdapters.IntegerAdapter
          .write(writer, productPriceDetailQuantity);
    } else {
      writer.nullValue();
    }
    writer.name("extraDiscount");
    Price productPriceDetailPrice = value.price;
    if (productPriceDetailPrice != null) {
      priceAdapter.write(writer, productPriceDetailPrice);
    } else {
      writer.nullValue();
    }
    writer.name("discountAmount");
    Integer productPriceDetailDiscount = value.discount;
    if (productPriceDetailDiscount != null) {
      CommonAdapters.IntegerAdapter
          .write(writer, productPriceDetailDiscount);
    } else {
      writer.nullValue();
    }
    writer.name("showDiscountAsAmount");
    // available is passed straight to JsonWriter.value with no null branch, unlike the boxed
    // fields around it.
    writer.value(value.available);
    writer.name("deliveryCharge");
    // Field mrp is written under "deliveryCharge", and two keys later field finalPrice appears
    // under "mrp". read reverses both mappings.
    Price productPriceDetailMrp = value.mrp;
    if (productPriceDetailMrp != null) {
      priceAdapter.write(writer, productPriceDetailMrp);
    } else {
      writer.nullValue();
    }
    // "finalPrice" carries the sellingPrice field and is the third required key. The exception
    // message names the JSON key, not the field.
    writer.name("finalPrice");
    Price productPriceDetailSellingPrice = value.sellingPrice;
    if (productPriceDetailSellingPrice == null) {
      throw new IOException("finalPrice cannot be null");
    }
    priceAdapter.write(writer, productPriceDetailSellingPrice);
    writer.name("mrp");
    Price productPriceDetailFinalPrice = value.finalPrice;
    if (productPriceDetailFinalPrice != null) {
      priceAdapter.write(writer, productPriceDetailFinalPrice);
    } else {
      writer.nullValue();
    }
    writer.name("pricePerUnit");
    PricePerUnitAttributes productPriceDetailUnitAttributes = value.unitAttributes;
    if (productPriceDetailUnitAttributes != null) {
      pricePerUnitAdapter.write(writer, productPriceDetailUnitAttributes);
    } else {
      writer.nullValue();
    }
    writer.name("partPriceInfo");
    PartPriceInfo partPriceInfo = value.partPriceInfo;
    if (partPriceInfo != null) {
      partPriceInfoAdapter.write(writer, partPriceInfo);
    } else {
      writer.nullValue();
    }
    // Every remaining key is optional, and each field name differs from its key: itemDetails goes
    // to "priceTags", banner to "knowMore", currencyCode to "finalSavingsText", content to
    // "plusPriceInfo", options to "priceDescriptions", label to "title", flag to "selected" and
    // text to "listingPriceType".
    writer.name("priceTags");
    List<TextPair> productPriceDetailItemDetails = value.itemDetails;
    if (productPriceDetailItemDetails != null) {
      priceTagsAdapter.write(writer, productPriceDetailItemDetails);
    } else {
      writer.nullValue();
    }
    writer.name("knowMore");
    ValueWrapper<NewVersionComponentData> productPriceDetailBanner = value.banner;
    if (productPriceDetailBanner != null) {
      knowMoreAdapter.write(writer, productPriceDetailBanner);
    } else {
      writer.nullValue();
    }
    writer.name("finalSavingsText");
    String productPriceDetailCurrencyCode = value.currencyCode;
    if (productPriceDetailCurrencyCode != null) {
      TypeAdapters.STRING.write(writer, productPriceDetailCurrencyCode);
    } else {
      writer.nullValue();
    }
    writer.name("plusPriceInfo");
    ProductContentData productPriceDetailContent = value.content;
    if (productPriceDetailContent != null) {
      plusPriceInfoAdapter.write(writer, productPriceDetailContent);
    } else {
      writer.nullValue();
    }
    writer.name("priceDescriptions");
    List<ProductExtendedContent> productPriceDetailOptions = value.options;
    if (productPriceDetailOptions != null) {
      priceDescriptionsAdapter.write(writer, productPriceDetailOptions);
    } else {
      writer.nullValue();
    }
    writer.name("title");
    String productPriceDetailLabel = value.label;
    if (productPriceDetailLabel != null) {
      TypeAdapters.STRING.write(writer, productPriceDetailLabel);
    } else {
      writer.nullValue();
    }
    writer.name("selected");
    Boolean productPriceDetailFlag = value.flag;
    if (productPriceDetailFlag != null) {
      TypeAdapters.BOOLEAN.write(writer, productPriceDetailFlag);
    } else {
      writer.nullValue();
    }
    writer.name("listingPriceType");
    String productPriceDetailText = value.text;
    if (productPriceDetailText != null) {
      TypeAdapters.STRING.write(writer, productPriceDetailText);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

  @Override
  public ProductPriceDetail read(JsonReader reader)
      throws IOException {
    // The token is only peeked here, so nothing is consumed until a branch is chosen.
    JsonToken peeked = reader.peek();
    if (JsonToken.NULL == peeked) {
      reader.nextNull();
      return null;
    }
    // Any other token, such as an array or a string, is consumed whole and yields null instead of
    // an error. This leaves the reader positioned just after that value.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ProductPriceDetail productPriceDetail = new ProductPriceDetail();
    // Keys may arrive in any order. If a key repeats, the later value replaces the earlier one,
    // and keys not listed fall to the default branch and are skipped.
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "type":
          productPriceDetail.type = TypeAdapters.STRING.read(reader);
          break;
        case "prices":
          productPriceDetail.prices = pricesAdapter.read(reader);
          break;
        case "totalDiscount":
          productPriceDetail.quantity = CommonAdapters.IntegerAdapter
              .read(reader);
          break;
        case "extraDiscount":
          productPriceDetail.price = priceAdapter.read(reader);
          break;
        case "discountAmount":
          productPriceDetail.discount = CommonAdapters.IntegerAdapter
              .read(reader);
          break;
        case "showDiscountAsAmount":
          // readOrDefault receives the field's current value as its second argument, which is
          // whatever a new ProductPriceDetail holds.
          productPriceDetail.available = CommonAdapters.BooleanAdapter.readOrDefault(reader,productPriceDetail.available);
          break;
        case "deliveryCharge":
          productPriceDetail.mrp = priceAdapter.read(reader);
          break;
        case "finalPrice":
          // Key "finalPrice" fills sellingPrice and key "mrp" fills finalPrice, mirroring write.
          productPriceDetail.sellingPrice = priceAdapter.read(reader);
          break;
        case "mrp":
          productPriceDetail.finalPrice = priceAdapter.read(reader);
          break;
        case "pricePerUnit":
          productPriceDetail.unitAttributes = pricePerUnitAdapter.read(reader);
          break;
        case "partPriceInfo":
          productPriceDetail.partPriceInfo = partPriceInfoAdapter.read(reader);
          break;
        case "priceTags":
          productPriceDetail.itemDetails = priceTagsAdapter.read(reader);
          break;
        case "knowMore":
          productPriceDetail.banner = knowMoreAdapter.read(reader);
          break;
        case "finalSavingsText":
          productPriceDetail.currencyCode = TypeAdapters.STRING.read(reader);
          break;
        case "plusPriceInfo":
          productPriceDetail.content = plusPriceInfoAdapter.read(reader);
          break;
        case "priceDescriptions":
          productPriceDetail.options = priceDescriptionsAdapter.read(reader);
          break;
        case "title":
          productPriceDetail.label = TypeAdapters.STRING.read(reader);
          break;
        case "selected":
          productPriceDetail.flag = TypeAdapters.BOOLEAN.read(reader);
          break;
        case "listingPriceType":
          productPriceDetail.text = TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Required fields are checked only after the whole object has been consumed, because they may
    // appear anywhere in it. A key that is absent or given as JSON null leaves its field null. For
    // example, {"type":"a"} passes the first check and fails with "prices cannot be null".
    if (productPriceDetail.type == null) {
      throw new IOException("type cannot be null");
    }
    if (productPriceDetail.prices == null) {
      throw new IOException("prices cannot be null");
    }
    if (productPriceDetail.sellingPrice == null) {
      throw new IOException("finalPrice cannot be null");
    }
    return productPriceDetail;
  }
}

/*
 * Converts ProductVariantData objects to and from a JSON price summary for Gson, storing most
 * fields under keys unrelated to their Java names (images as "prices", primaryBanner as
 * "deliveryCharge", variantLabel as "currency"). The constructor fetches one adapter per nested
 * type and builds a list adapter around the TrackedItem adapter, and six TrackedItem fields share
 * that single instance. write emits eighteen keys in a fixed order, while read takes them in any
 * order. Five keys are required in both directions: type, prices, deliveryCharge, finalPrice and
 * currency.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductContentData;
import app.product.model.ProductVariantData;
import app.cart.model.TimeRange;
import app.tracking.TrackedItem;

import com.flipkart.rome.datatypes.response.common.DateRangeTypeAdapter;
import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributes;
import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributesAdapter;
import com.flipkart.rome.datatypes.response.product.v4.PriceTypeAdapter;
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
 * Gson adapter for {@link ProductVariantData}; "type", "prices", "deliveryCharge",
 * "finalPrice" and "currency" are required.
 */
public final class PriceSummaryTypeAdapter extends TypeAdapter<ProductVariantData> {
  public static final TypeToken<ProductVariantData> typeToken = TypeToken
      .get(ProductVariantData.class);
  /**
   * Obtained through PriceTypeAdapter.TYPE_TOKEN. It serves all six TrackedItem fields and is also
   * the element adapter of pricesAdapter.
   */
  private final TypeAdapter<TrackedItem> priceAdapter;
  private final TypeAdapter<List<TrackedItem>> pricesAdapter;
  private final TypeAdapter<PricePerUnitAttributes> pricePerUnitAdapter;
  private final TypeAdapter<ProductContentData> plusPriceInfoAdapter;
  private final TypeAdapter<TimeRange> balancePayDateAdapter;

  public PriceSummaryTypeAdapter(Gson context) {
    // Adapters are resolved once per instance. Because the list adapter wraps priceAdapter, list
    // elements and single TrackedItem fields are serialized the same way.
    priceAdapter = context.getAdapter(PriceTypeAdapter.TYPE_TOKEN);
    pricesAdapter = new CommonAdapters.ListAdapter<>(priceAdapter,
        new CommonAdapters.ArrayListFactory<>());
    pricePerUnitAdapter = context.getAdapter(PricePerUnitAttributesAdapter.TYPE_TOKEN);
    plusPriceInfoAdapter = context.getAdapter(ProductContentData.class);
    balancePayDateAdapter = context.getAdapter(TimeRange.class);
  }

  @Override
  public void write(JsonWriter writer, ProductVariantData value)
      throws IOException {
    // A null object becomes JSON null, matching read, which returns null for a JSON null.
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    String productVariantDataType = value.type;
    if (productVariantDataType == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(writer, productVariantDataType);
    writer.name("prices");
    // The images list travels under "prices" and is required. Only null is rejected, so an empty
    // list is written normally.
    List<TrackedItem> productVariantDataImages = value.images;
    if (productVariantDataImages == null) {
      throw new IOException("prices cannot be null");
    }
    pricesAdapter.write(writer, productVariantDataImages);
    writer.name("totalDiscount");
    // stock and available are written directly through JsonWriter.value with no null branch. On
    // read, stock goes through PrimitiveIntAdapter.readOrDefault with its current value passed in.
    writer.value(value.stock);
    writer.name("discountAmount");
    Integer productVariantDataSku = value.sku;
    if (productVariantDataSku != null) {
      CommonAdapters.IntegerAdapter
          .write(writer, productVariantDataSku);
    } else {
      writer.nullValue();
    }
    writer.name("showDiscountAsAmount");
    writer.value(value.available);
    writer.name("deliveryCharge");
    // primaryBanner is required and written as "deliveryCharge". Throwing here leaves the writer
    // inside a partly written object.
    TrackedItem productVariantDataPrimaryBanner = value.primaryBanner;
    if (productVariantDataPrimaryBanner == null) {
      throw new IOException("deliveryCharge cannot be null");
    }
    priceAdapter.write(writer, productVariantDataPrimaryBanner);
    writer.name("mrp");
    TrackedItem productVariantDataSecondaryBanner = value.secondaryBanner;
    if (productVariantDataSecondaryBanner != null) {
      priceAdapter.write(writer, productVariantDataSecondaryBanner);
    } else {
      writer.nullValue();
    }
    writer.name("finalPrice");
    // tertiaryBanner is the required "finalPrice", while secondaryBanner above is the optional
    // "mrp".
    TrackedItem productVariantDataTertiaryBanner = value.tertiaryBanner;
    if (productVariantDataTertiaryBanner == null) {
      throw new IOException("finalPrice cannot be null");
    }
    priceAdapter.write(writer, productVariantDataTertiaryBanner);
    writer.name("payNowPrice");
    // quaternaryBanner, quinaryBanner and senaryBanner map to "payNowPrice", "payLaterPrice" and
    // "salePrice". All three are optional and are written as JSON null when absent.
    TrackedItem productVariantDataQuaternaryBanner = value.quaternaryBanner;
    if (productVariantDataQuaternaryBanner != null) {
      priceAdapter.write(writer, productVariantDataQuaternaryBanner);
    } else {
      writer.nullValue();
    }
    writer.name("payLaterPrice");
    TrackedItem productVariantDataQuinaryBanner = value.quinaryBanner;
    if (productVariantDataQuinaryBanner != null) {
      priceAdapter.write(writer, productVariantDataQuinaryBanner);
    } else {
      writer.nullValue();
    }
    writer.name("salePrice");
    TrackedItem productVariantDataSenaryBanner = value.senaryBanner;
    if (productVariantDataSenaryBanner != null) {
      priceAdapter.write(writer, productVariantDataSenaryBanner);
    } else {
      writer.nullValue();
    }
    writer.name("preOrderDiscount");
    // priority travels as "preOrderDiscount" and enabled as "preOrderAvailable".
    Integer productVariantDataPriority = value.priority;
    if (productVariantDataPriority != null) {
      CommonAdapters.IntegerAdapter
          .write(writer, productVariantDataPriority);
    } else {
      writer.nullValue();
    }
    writer.name("preOrderAvailable");
    Boolean productVariantDataEnabled = value.enabled;
    if (productVariantDataEnabled != null) {
      TypeAdapters.BOOLEAN.write(writer, productVariantDataEnabled);
    } else {
      writer.nullValue();
    }
    writer.name("currency");
    // variantLabel is required and written as "currency", the last required key in write order.
    String productVariantDataVariantLabel = value.variantLabel;
    if (productVariantDataVariantLabel == null) {
      throw new IOException("currency cannot be null");
    }
    TypeAdapters.STRING.write(writer, productVariantDataVariantLabel);
    writer.name("strikeOff");
    // selected, like stock and available, has no null branch and is written as "strikeOff".
    writer.value(value.selected);
    writer.name("pricePerUnit");
    PricePerUnitAttributes productVariantDataUnitAttributes = value.unitAttributes;
    if (productVariantDataUnitAttributes != null) {
      pricePerUnitAdapter.write(writer, productVariantDataUnitAttributes);
    } else {
      writer.nullValue();
    }
    writer.name("plusPriceInfo");
    ProductContentData priceSummaryContent = value.content;
    if (priceSummaryContent != null) {
      plusPriceInfoAdapter.write(writer, priceSummaryContent);
    } else {
      writer.nullValue();
    }
    writer.name("balancePayDate");
    // pricing is written as "balancePayDate" through the TimeRange adapter taken from the Gson
    // context.
    TimeRange productVariantDataPricing = value.pricing;
    if (productVariantDataPricing != null) {
      balancePayDateAdapter.write(writer, productVariantDataPricing);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

  @Override
  public ProductVariantData read(JsonReader reader)
      throws IOException {
    JsonToken peeked = reader.peek();
    if (JsonToken.NULL == peeked) {
      reader.nextNull();
      return null;
    }
    // A token that is neither null nor an object is skipped and read returns null, so parsing of
    // the enclosing document continues.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ProductVariantData productVariantData = new ProductVariantData();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // Keys may come in any order. A repeated key keeps its last value, and unlisted keys are
      // skipped by the default branch.
      switch (name) {
        case "type":
          productVariantData.type = TypeAdapters.STRING.read(reader);
          break;
        case "prices":
          productVariantData.images = pricesAdapter.read(reader);
          break;
        case "totalDiscount":
          // readOrDefault receives the field's current value as its second argument, and the same
          // pattern is used for available and selected.
          productVariantData.stock = CommonAdapters.PrimitiveIntAdapter.readOrDefault(reader, productVariantData.stock);
          break;
        case "discountAmount":
          productVariantData.sku = CommonAdapters.IntegerAdapter
              .read(reader);
          break;
        case "showDiscountAsAmount":
          productVariantData.available = CommonAdapters.BooleanAdapter.readOrDefault(reader,productVariantData.available);
          break;
        case "deliveryCharge":
          productVariantData.primaryBanner = priceAdapter.read(reader);
          break;
        case "mrp":
          productVariantData.secondaryBanner = priceAdapter.read(reader);
          break;
        case "finalPrice":
          productVariantData.tertiaryBanner = priceAdapter.read(reader);
          break;
        case "payNowPrice":
          productVariantData.quaternaryBanner = priceAdapter.read(reader);
          break;
        case "payLaterPrice":
          productVariantData.quinaryBanner = priceAdapter.read(reader);
          break;
        case "salePrice":
          productVariantData.senaryBanner = priceAdapter.read(reader);
          break;
        case "preOrderDiscount":
          productVariantData.priority = CommonAdapters.IntegerAdapter
              .read(reader);
          break;
        case "preOrderAvailable":
          productVariantData.enabled = TypeAdapters.BOOLEAN.read(reader);
          break;
        case "currency":
          productVariantData.variantLabel = TypeAdapters.STRING.read(reader);
          break;
        case "strikeOff":
          productVariantData.selected = CommonAdapters.BooleanAdapter.readOrDefault(reader,productVariantData.selected);
          break;
        case "pricePerUnit":
          productVariantData.unitAttributes = pricePerUnitAdapter.read(reader);
          break;
        case "plusPriceInfo":
          productVariantData.content = plusPriceInfoAdapter.read(reader);
          break;
        case "balancePayDate":
          productVariantData.pricing = balancePayDateAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The checks run after endObject, in the same order as the required keys in write. Only the
    // first failing check is reported: an empty object {} fails with "type cannot be null" even
    // though all five required fields are missing.
    if (productVariantData.type == null) {
      throw new IOException("type cannot be null");
    }
    if (productVariantData.images == null) {
      throw new IOException("prices cannot be null");
    }
    if (productVariantData.primaryBanner == null) {
      throw new IOException("deliveryCharge cannot be null");
    }
    if (productVariantData.tertiaryBanner == null) {
      throw new IOException("finalPrice cannot be null");
    }
    if (productVariantData.variantLabel == null) {
      throw new IOException("currency cannot be null");
    }
    return productVariantData;
  }
}

/*
 * Converts ProductData to and from JSON by hand with Gson's streaming API, and requires the
 * inherited type field in both directions. The constructor resolves the nested adapters once from
 * the Gson instance: the generic WidgetItem fields, the delivery badge and the card tags. It also
 * builds list adapters for the string and tag lists. read walks the object key by key, assigns
 * each known key to its field, skips the rest, and rejects the result if no type was seen. write
 * emits every key in a fixed order, using JSON null for absent references.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.Text;
import productdata.ProductCardTag;

import java.io.IOException;
import java.util.ArrayList;

public final class ProductDataAdapter extends TypeAdapter<ProductData> {
  public static final TypeToken<ProductData> PRODUCT_DATA_TYPE = TypeToken.get(ProductData.class);

  /**
   * Resolved once in the constructor and reused for every read and write; each is tied to the Gson
   * instance passed in.
   */
  private final TypeAdapter<WidgetItem<Text>> newVersionInfoAdapter;
  private final TypeAdapter<WidgetItem<PriceData>> pricingAdapter;
  private final TypeAdapter<ArrayList<String>> pricingAidAdapter;
  private final TypeAdapter<DeliveryBadge> deliveryMessageAdapter;
  private final TypeAdapter<ArrayList<ProductCardTag>> productCardTagListAdapter;
  private final TypeAdapter<ProductCardTag> productCardTagAdapter;

  public ProductDataAdapter(Gson gson) {
    // Uses the token published by DeliveryBadgeTypeAdapter for DeliveryBadge.
    TypeToken<DeliveryBadge> deliveryMessageType = DeliveryBadgeTypeAdapter.TYPE_TOKEN;
    // getParameterized returns TypeToken<?>, so the unchecked cast is needed to ask Gson for the
    // full WidgetItem<Text> type; a lookup by the raw WidgetItem.class would lose the type
    // argument.
    TypeToken<WidgetItem<Text>> newVersionInfoType =
        (TypeToken<WidgetItem<Text>>) TypeToken.getParameterized(WidgetItem.class, Text.class);
    TypeToken<WidgetItem<PriceData>> pricingType =
        (TypeToken<WidgetItem<PriceData>>) TypeToken.getParameterized(WidgetItem.class, PriceData.class);
    TypeToken<ProductCardTag> productCardTagType = TypeToken.get(ProductCardTag.class);

    this.newVersionInfoAdapter = gson.getAdapter(newVersionInfoType);
    this.pricingAdapter = gson.getAdapter(pricingType);
    // Elements go through Gson's built-in string adapter rather than one obtained from the gson
    // instance.
    this.pricingAidAdapter =
        new CommonAdapters.ListAdapter<>(
            TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    this.deliveryMessageAdapter = gson.getAdapter(deliveryMessageType);
    this.productCardTagAdapter = gson.getAdapter(productCardTagType);
    // Must follow the assignment of productCardTagAdapter, because it wraps that adapter as its
    // element adapter.
    this.productCardTagListAdapter =
        new CommonAdapters.ListAdapter<>(
            this.productCardTagAdapter, new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public ProductData read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    // Any non-object value is skipped and yields null instead of an exception, so the type check
    // below never runs for it.
    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ProductData product = new ProductData();
    while (reader.hasNext()) {
      String jsonKey = reader.nextName();
      switch (jsonKey) {
        case "type":
          // type is the field inherited from BaseModel and is required; see the check after
          // endObject.
          product.type = TypeAdapters.STRING.read(reader);
          break;
        case "title":
          product.title = TypeAdapters.STRING.read(reader);
          break;
        case "subTitle":
          product.subTitle = TypeAdapters.STRING.read(reader);
          break;
        case "category":
          product.category = TypeAdapters.STRING.read(reader);
          break;
        case "subCategory":
          product.subCategory = TypeAdapters.STRING.read(reader);
          break;
        case "superCategory":
          product.superCategory = TypeAdapters.STRING.read(reader);
          break;
        case "vertical":
          product.vertical = TypeAdapters.STRING.read(reader);
          break;
        case "description":
          product.description = TypeAdapters.STRING.read(reader);
          break;
        case "newVersionInfo":
          product.newVersionInfo = this.newVersionInfoAdapter.read(reader);
          break;
        case "pricing":
          product.pricing = this.pricingAdapter.read(reader);
          break;
        case "pricingAid":
          product.pricingAid = this.pricingAidAdapter.read(reader);
          break;
        case "deliveryMessage":
          product.deliveryMessage = this.deliveryMessageAdapter.read(reader);
          break;
        case "flipkartAdvantage":
          // BooleanAdapter receives the reader together with the field's current value, which is
          // false on a fresh ProductData.
          product.flipkartAdvantage =
              CommonAdapters.BooleanAdapter.read(reader, product.flipkartAdvantage);
          break;
        case "imageUrl":
          product.imageUrl = TypeAdapters.STRING.read(reader);
          break;
        case "marketplace":
          product.marketplace = TypeAdapters.STRING.read(reader);
          break;
        case "productExpiry":
          product.productExpiry = TypeAdapters.STRING.read(reader);
          break;
        case "offerTitle":
          product.offerTitle = TypeAdapters.STRING.read(reader);
          break;
        case "productCardTagDetails":
          product.productCardTagDetails = this.productCardTagListAdapter.read(reader);
          break;
        // Unknown keys are consumed and dropped, so they do not reappear when the object is
        // written back.
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    // Runs only after the whole object is consumed, so the type key may appear in any position. A
    // missing type fails even when every other field parsed, and so does a JSON null type, which
    // the string adapter reads as null.
    if (product.type == null) {
      throw new IOException("type cannot be null");
    }

    return product;
  }

  @Override
  public void write(JsonWriter writer, ProductData object) throws IOException {
    // A null model becomes JSON null, mirroring read, so null round-trips.
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    // The check comes after beginObject and name("type"), so when it throws, the writer already
    // holds an opened object and the type key.
    if (object.type == null) throw new IOException("type cannot be null");
    TypeAdapters.STRING.write(writer, object.type);
    // Each nullable field is written through its adapter or as an explicit JSON null, so the
    // output always carries the same eighteen keys in this order.
    writer.name("title");
    if (object.title != null) TypeAdapters.STRING.write(writer, object.title);
    else writer.nullValue();
    writer.name("subTitle");
    if (object.subTitle != null) TypeAdapters.STRING.write(writer, object.subTitle);
    else writer.nullValue();
    writer.name("category");
    if (object.category != null) TypeAdapters.STRING.write(writer, object.category);
    else writer.nullValue();
    writer.name("subCategory");
    if (object.subCategory != null) TypeAdapters.STRING.write(writer, object.subCategory);
    else writer.nullValue();
    writer.name("superCategory");
    if (object.superCategory != null) TypeAdapters.STRING.write(writer, object.superCategory);
    else writer.nullValue();
    writer.name("vertical");
    if (object.vertical != null) TypeAdapters.STRING.write(writer, object.vertical);
    else writer.nullValue();
    writer.name("description");
    if (object.description != null) TypeAdapters.STRING.write(writer, object.description);
    else writer.nullValue();
    writer.name("newVersionInfo");
    if (object.newVersionInfo != null) newVersionInfoAdapter.write(writer, object.newVersionInfo);
    else writer.nullValue();
    writer.name("pricing");
    if (object.pricing != null) pricingAdapter.write(writer, object.pricing);
    else writer.nullValue();
    writer.name("pricingAid");
    if (object.pricingAid != null) pricingAidAdapter.write(writer, object.pricingAid);
    else writer.nullValue();
    writer.name("deliveryMessage");
    if (object.deliveryMessage != null)
      deliveryMessageAdapter.write(writer, object.deliveryMessage);
    else writer.nullValue();
    writer.name("flipkartAdvantage");
    // Written as a JSON boolean in every case, false when never set, since the primitive cannot be
    // null.
    writer.value(object.flipkartAdvantage);
    writer.name("imageUrl");
    if (object.imageUrl != null) TypeAdapters.STRING.write(writer, object.imageUrl);
    else writer.nullValue();
    writer.name("marketplace");
    if (object.marketplace != null) TypeAdapters.STRING.write(writer, object.marketplace);
    else writer.nullValue();
    writer.name("productExpiry");
    if (object.productExpiry != null) TypeAdapters.STRING.write(writer, object.productExpiry);
    else writer.nullValue();
    writer.name("offerTitle");
    if (object.offerTitle != null) TypeAdapters.STRING.write(writer, object.offerTitle);
    else writer.nullValue();
    writer.name("productCardTagDetails");
    if (object.productCardTagDetails != null)
      productCardTagListAdapter.write(writer, object.productCardTagDetails);
    else writer.nullValue();
    writer.endObject();
  }
}

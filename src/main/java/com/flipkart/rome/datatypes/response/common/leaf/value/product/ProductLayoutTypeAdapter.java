/*
 * Converts ProductSectionList objects to and from a JSON object with keys "type", "layoutKey" and
 * "data", all required in both directions. "data" holds a list of
 * ValueWrapper<ProductPriceDetail>, handled by a list adapter wrapped around the adapter Gson
 * supplies for that wrapper type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductPriceDetail;
import app.product.model.ProductSectionList;
import wrapper.ValueWrapper;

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
 * Gson adapter for {@link ProductSectionList}; all of "type", "layoutKey" and "data" are required.
 */
public final class ProductLayoutTypeAdapter extends TypeAdapter<ProductSectionList> {
  public static final TypeToken<ProductSectionList> typeToken = TypeToken.get(ProductSectionList.class);
  private final TypeAdapter<ValueWrapper<ProductPriceDetail>> priceInfoAdapter;
  private final TypeAdapter<List<ValueWrapper<ProductPriceDetail>>> dataAdapter;
  public ProductLayoutTypeAdapter(Gson context) {
    // getParameterized builds the ValueWrapper<ProductPriceDetail> type. Keeping the token raw
    // lets the result of getAdapter be stored in the typed field through an unchecked conversion.
    TypeToken valueWrapperProductLayoutAdapter = TypeToken.getParameterized(ValueWrapper.class, ProductPriceDetail.class);
    priceInfoAdapter = context.getAdapter(valueWrapperProductLayoutAdapter);
    // The list adapter is built here rather than requested from Gson, with a
    // CommonAdapters.ArrayListFactory passed in.
    dataAdapter = new CommonAdapters.ListAdapter<>(priceInfoAdapter,
        new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public void write(JsonWriter writer, ProductSectionList value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // Every key is required, so a successful write emits exactly three keys, in the order type,
    // layoutKey, data. A null field throws after the opening brace has already been written.
    writer.beginObject();
    writer.name("type");
    String productLayoutType = value.type;
    if (productLayoutType == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(writer, productLayoutType);
    writer.name("layoutKey");
    // The heading field is the value stored under "layoutKey".
    String productLayoutHeading = value.heading;
    if (productLayoutHeading == null) {
      throw new IOException("layoutKey cannot be null");
    }
    TypeAdapters.STRING.write(writer, productLayoutHeading);
    writer.name("data");
    List<ValueWrapper<ProductPriceDetail>> productLayoutSections = value.sections;
    if (productLayoutSections == null) {
      throw new IOException("data cannot be null");
    }
    dataAdapter.write(writer, productLayoutSections);
    writer.endObject();
  }

  @Override
  public ProductSectionList read(JsonReader reader) throws IOException {
    JsonToken peeked = reader.peek();
    if (JsonToken.NULL == peeked) {
      reader.nextNull();
      return null;
    }
    // Any token other than null or an object is skipped, and read returns null.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ProductSectionList productSectionList = new ProductSectionList();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "type":
          productSectionList.type = TypeAdapters.STRING.read(reader);
          break;
        case "layoutKey":
          productSectionList.heading = TypeAdapters.STRING.read(reader);
          break;
        case "data":
          productSectionList.sections = dataAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The checks follow endObject, so keys may come in any order, and duplicates keep their last
    // value. With {"type":"t","layoutKey":"k"}, the first two checks pass and the read fails with
    // "data cannot be null".
    if (productSectionList.type == null) {
      throw new IOException("type cannot be null");
    }
    if (productSectionList.heading == null) {
      throw new IOException("layoutKey cannot be null");
    }
    if (productSectionList.sections == null) {
      throw new IOException("data cannot be null");
    }
    return productSectionList;
  }

}

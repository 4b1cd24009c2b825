/*
 * Converts a product item JSON object to and from ProductAnalyticsWidget. Besides type, seven
 * string members are stored under different field names, such as itemId in name, productId in
 * brand, listingId in trackingId and title in sessionId. The analyticsData and pricing members go
 * to nested adapters fetched from the Gson context by the static tokens of
 * AnalyticsDataTypeAdapter and PriceDetailsTypeAdapter. Write emits members in the order the read
 * switch lists them, and type is the only member either direction insists on.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductAnalyticsWidget;
import app.product.model.ProductPriceDetail;

import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.AnalyticsDataTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductItemTypeAdapter extends TypeAdapter<ProductAnalyticsWidget> {

  private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
  private final TypeAdapter<ProductPriceDetail> pricingAdapter;
  public static final TypeToken<ProductAnalyticsWidget> TYPE_TOKEN    = TypeToken.get(ProductAnalyticsWidget.class);

  public ProductItemTypeAdapter(Gson context) {
    // Both adapters are looked up once here and reused by every read and write; the context
    // decides which adapter serves each token.
    analyticsDataAdapter = context.getAdapter(AnalyticsDataTypeAdapter.typeToken);
    pricingAdapter = context.getAdapter(PriceDetailsTypeAdapter.typeToken);
  }

  @Override
  public ProductAnalyticsWidget read(JsonReader in) throws IOException {
    // A null returns null, and any other non-object value is skipped and also returns null.
    switch(in.peek()) {
      case NULL:
        in.nextNull();
        return null;
      case BEGIN_OBJECT:
        break;
      default:
        in.skipValue();
        return null;
    }
    in.beginObject();
    ProductAnalyticsWidget instance = new ProductAnalyticsWidget();
    while (in.hasNext()) {
      String name = in.nextName();
      // Field names do not follow the JSON names: subTitle fills category, imageUrl fills source,
      // and vertical fills pageType. A new member therefore needs its case here and a matching
      // block in write.
      switch (name) {
        case "type":
          instance.type = TypeAdapters.STRING.read(in);
          break;
        case "itemId":
          instance.name = TypeAdapters.STRING.read(in);
          break;
        case "analyticsData":
          instance.analytics = analyticsDataAdapter.read(in);
          break;
        case "subTitle":
          instance.category = TypeAdapters.STRING.read(in);
          break;
        case "productId":
          instance.brand = TypeAdapters.STRING.read(in);
          break;
        case "imageUrl":
          instance.source = TypeAdapters.STRING.read(in);
          break;
        case "vertical":
          instance.pageType = TypeAdapters.STRING.read(in);
          break;
        case "listingId":
          instance.trackingId = TypeAdapters.STRING.read(in);
          break;
        case "title":
          instance.sessionId = TypeAdapters.STRING.read(in);
          break;
        case "pricing":
          instance.details = pricingAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    // Type is validated only after endObject, so the whole object is consumed first. For example,
    // {"itemId":"i1"} fails with "type cannot be null".
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter out, ProductAnalyticsWidget instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Type is checked right after its name is written and before any other member. The remaining
    // nine members are optional, and a null one becomes an explicit null value.
    out.name("type");
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(out, instance.type);
    out.name("itemId");
    if (instance.name != null) {
      TypeAdapters.STRING.write(out, instance.name);
    } else {
      out.nullValue();
    }
    out.name("analyticsData");
    if (instance.analytics != null) {
      analyticsDataAdapter.write(out, instance.analytics);
    } else {
      out.nullValue();
    }
    out.name("subTitle");
    if (instance.category != null) {
      TypeAdapters.STRING.write(out, instance.category);
    } else {
      out.nullValue();
    }
    out.name("productId");
    if (instance.brand != null) {
      TypeAdapters.STRING.write(out, instance.brand);
    } else {
      out.nullValue();
    }
    out.name("imageUrl");
    if (instance.source != null) {
      TypeAdapters.STRING.write(out, instance.source);
    } else {
      out.nullValue();
    }
    out.name("vertical");
    if (instance.pageType != null) {
      TypeAdapters.STRING.write(out, instance.pageType);
    } else {
      out.nullValue();
    }
    out.name("listingId");
    if (instance.trackingId != null) {
      TypeAdapters.STRING.write(out, instance.trackingId);
    } else {
      out.nullValue();
    }
    out.name("title");
    if (instance.sessionId != null) {
      TypeAdapters.STRING.write(out, instance.sessionId);
    } else {
      out.nullValue();
    }
    out.name("pricing");
    if (instance.details != null) {
      pricingAdapter.write(out, instance.details);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

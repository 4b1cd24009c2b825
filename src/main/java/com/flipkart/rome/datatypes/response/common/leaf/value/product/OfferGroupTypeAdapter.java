/*
 * Reads and writes a ProductComponentGroup from a JSON object whose offers array fills components
 * and whose groupAnnouncement fills header. Offers go through a list adapter wrapped around the
 * context's adapter for ValueWrapper of ProductOfferItem. The announcement goes through the
 * context's adapter for TitleBlockTypeAdapter.TYPE_TOKEN. OfferSummaryTypeAdapter passes this
 * class's TYPE_TOKEN to the context to get an adapter for each offer group.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductComponentGroup;
import app.product.model.ProductOfferItem;
import app.ui.Announcement;
import model.TitleBlockValue;
import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.leaf.value.TitleBlockTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class OfferGroupTypeAdapter extends TypeAdapter<ProductComponentGroup> {

  private final TypeAdapter<ValueWrapper<ProductOfferItem>> offerAdapter;
  private final TypeAdapter<List<ValueWrapper<ProductOfferItem>>> offerListAdapter;
  private final TypeAdapter<TitleBlockValue> announcementAdapter;
  public static final TypeToken<ProductComponentGroup> TYPE_TOKEN    = TypeToken.get(ProductComponentGroup.class);

  public OfferGroupTypeAdapter(Gson context) {
    TypeToken offerType = TypeToken.getParameterized(ValueWrapper.class, ProductOfferItem.class);
    offerAdapter = context.getAdapter(offerType);
    // The list adapter reuses offerAdapter for every element, so each offer in the array is parsed
    // the same way as a single wrapped offer.
    offerListAdapter = new CommonAdapters.ListAdapter<>(offerAdapter, new CommonAdapters.ArrayListFactory<>());
    announcementAdapter = context.getAdapter(TitleBlockTypeAdapter.TYPE_TOKEN);
  }

  @Override
  public ProductComponentGroup read(JsonReader in) throws IOException {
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
    ProductComponentGroup instance = new ProductComponentGroup();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        // Neither member is required. A missing one leaves its field as the constructor set it,
        // and a repeated one keeps the last value.
        case "offers":
          instance.components = offerListAdapter.read(in);
          break;
        case "groupAnnouncement":
          instance.header = announcementAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter out, ProductComponentGroup instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Both members are always emitted, with null fields written as explicit nulls.
    out.name("offers");
    if (instance.components != null) {
      offerListAdapter.write(out, instance.components);
    } else {
      out.nullValue();
    }
    out.name("groupAnnouncement");
    if (instance.header != null) {
      announcementAdapter.write(out, instance.header);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

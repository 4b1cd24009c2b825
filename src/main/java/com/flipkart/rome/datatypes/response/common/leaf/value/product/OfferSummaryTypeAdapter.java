/*
 * Maps an offer summary JSON object to a ProductComponentSet: offerGroups goes to groups,
 * primaryTag to name, primaryTitle to code, and primarySaleTag to label. Each group is handled by
 * whatever adapter the Gson context holds for OfferGroupTypeAdapter.TYPE_TOKEN, wrapped in a list
 * adapter. Nested offers and announcements therefore go through that adapter's own read and write.
 * No member is required in either direction.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductComponentGroup;
import app.product.model.ProductComponentSet;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class OfferSummaryTypeAdapter extends TypeAdapter<ProductComponentSet> {

  private final TypeAdapter<ProductComponentGroup> offerGroupAdapter;
  private final TypeAdapter<List<ProductComponentGroup>> offerGroupListAdapter;
  public static final TypeToken<ProductComponentSet> TYPE_TOKEN    = TypeToken.get(ProductComponentSet.class);

  public OfferSummaryTypeAdapter(Gson context) {
    offerGroupAdapter = context.getAdapter(OfferGroupTypeAdapter.TYPE_TOKEN);
    // The group adapter must exist before this line because the list adapter takes it as its
    // element adapter.
    offerGroupListAdapter = new CommonAdapters.ListAdapter<>(offerGroupAdapter, new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public ProductComponentSet read(JsonReader in) throws IOException {
    // A null returns null. A non-object value, such as a bare array of groups without the
    // enclosing object, is skipped and returns null.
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
    ProductComponentSet instance = new ProductComponentSet();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        // The three strings are read with the shared string adapter, and unknown members are
        // skipped.
        case "offerGroups":
          instance.groups = offerGroupListAdapter.read(in);
          break;
        case "primaryTag":
          instance.name = TypeAdapters.STRING.read(in);
          break;
        case "primaryTitle":
          instance.code = TypeAdapters.STRING.read(in);
          break;
        case "primarySaleTag":
          instance.label = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter out, ProductComponentSet instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    // Output order is fixed as offerGroups followed by the three strings, with each null field
    // written as a null value.
    out.beginObject();
    out.name("offerGroups");
    if (instance.groups != null) {
      offerGroupListAdapter.write(out, instance.groups);
    } else {
      out.nullValue();
    }
    out.name("primaryTag");
    if (instance.name != null) {
      TypeAdapters.STRING.write(out, instance.name);
    } else {
      out.nullValue();
    }
    out.name("primaryTitle");
    if (instance.code != null) {
      TypeAdapters.STRING.write(out, instance.code);
    } else {
      out.nullValue();
    }
    out.name("primarySaleTag");
    if (instance.label != null) {
      TypeAdapters.STRING.write(out, instance.label);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

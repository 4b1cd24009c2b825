/*
 * Converts a JSON object with backgroundColor, borderRadius and padding members to and from a
 * ProductIdentifier, storing them in its key, count and meta fields. The constructor fetches the
 * padding adapter from the Gson context once. Read and write both pass the nested padding value to
 * that adapter, while the string and integer members go through fixed shared adapters.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import model.Spacing;
import app.product.model.ProductIdentifier;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BackgroundStyleTypeAdapter extends TypeAdapter<ProductIdentifier> {

  /**
   * Held for the adapter's lifetime, and reused by both read and write for the padding member.
   */
  private final TypeAdapter<Spacing> paddingAdapter;
  public static final TypeToken<ProductIdentifier> TYPE_TOKEN    = TypeToken.get(ProductIdentifier.class);

  public BackgroundStyleTypeAdapter(Gson context) {
    // Padding is resolved by the cyvaLor SpacingTypeAdapter token, so it is handled by whatever
    // adapter the Gson context returns for that token.
    paddingAdapter = context.getAdapter(Spacing.class);
  }

  @Override
  public ProductIdentifier read(JsonReader in) throws IOException {
    // A JSON null yields null. Any other non-object token, such as a string or an array, is
    // skipped whole and also yields null, so a mismatched type does not raise an error here.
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
    ProductIdentifier instance = new ProductIdentifier();
    // Members may come in any order, a repeated name overwrites the earlier value, and unknown
    // names are skipped. A missing member leaves its field at whatever the ProductIdentifier
    // constructor set.
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "borderRadius":
          instance.count = CommonAdapters.IntegerAdapter.read(in);
          break;
        case "padding":
          instance.meta = paddingAdapter.read(in);
          break;
        case "backgroundColor":
          instance.key = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter out, ProductIdentifier instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    // Members are written in this fixed order, each present even when its field is null. For
    // example, an instance with only key "red" gives backgroundColor "red", borderRadius null and
    // padding null, subject to the writer's serializeNulls setting.
    out.beginObject();
    out.name("backgroundColor");
    if (instance.key != null) {
      TypeAdapters.STRING.write(out, instance.key);
    } else {
      out.nullValue();
    }
    out.name("borderRadius");
    if (instance.count != null) {
      CommonAdapters.IntegerAdapter.write(out, instance.count);
    } else {
      out.nullValue();
    }
    out.name("padding");
    if (instance.meta != null) {
      paddingAdapter.write(out, instance.meta);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

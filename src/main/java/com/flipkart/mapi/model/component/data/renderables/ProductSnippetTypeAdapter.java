/*
 * Streams ProductSnippet to and from a JSON object with "type", "product", "source" and "title"
 * keys. The nested product goes through the adapter Gson returns for
 * ProductItemTokens.PRODUCT_ITEM, which is fetched once in the constructor. Reading accepts keys
 * in any order and rejects an object without a type once it has been consumed. Writing emits all
 * four keys in a fixed order and refuses a null type.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.productInfo.ProductItemTokens;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.mapi.model.discovery.ProductItem;

import java.io.IOException;

public final class ProductSnippetTypeAdapter extends TypeAdapter<ProductSnippet> {
  private final TypeAdapter<ProductItem> productAdapter;

  static {
    // The type token is built but not kept.
    TypeToken.get(ProductSnippet.class);
  }

  public ProductSnippetTypeAdapter(Gson gson) {
    productAdapter = gson.getAdapter(ProductItemTokens.PRODUCT_ITEM);
  }

  @Override
  public ProductSnippet read(JsonReader in) throws IOException {
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    // A non-object value is skipped and gives null without reaching the type check.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ProductSnippet productSnippet = new ProductSnippet();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "type":
          productSnippet.type = TypeAdapters.STRING.read(in);
          break;
        case "product":
          productSnippet.product = productAdapter.read(in);
          break;
        case "source":
          productSnippet.source = TypeAdapters.STRING.read(in);
          break;
        case "title":
          productSnippet.title = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    // The type check follows endObject, so the reader has consumed the object before the
    // IOException; "type": null also fails, since the string adapter reads it as null.
    if (null == productSnippet.type)
      throw new IOException("type cannot be null");
    return productSnippet;
  }

  @Override
  public void write(JsonWriter out, ProductSnippet value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    // A null type aborts writing with an IOException, the same rule read enforces.
    if (null == value.type)
      throw new IOException("type cannot be null");
    TypeAdapters.STRING.write(out, value.type);
    out.name("product");
    if (null != value.product) {
      productAdapter.write(out, value.product);
    } else {
      out.nullValue();
    }
    out.name("source");
    if (null != value.source) {
      TypeAdapters.STRING.write(out, value.source);
    } else {
      out.nullValue();
    }
    out.name("title");
    if (null != value.title) {
      TypeAdapters.STRING.write(out, value.title);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

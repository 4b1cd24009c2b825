/*
 * Converts a Product to and from a JSON object whose only recognised key is "productId", which is
 * read and written as a string. The constructor takes nothing from the Gson context. No key is
 * required: an object without "productId" reads as a Product whose productId is left as
 * constructed.
 */
package com.flipkart.mapi.model.servicability;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import servicemodel.Product;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProductTypeAdapter extends TypeAdapter<Product> {
  /**
   * MarketplaceTypeAdapter uses this token to ask Gson for the adapter it applies to each element
   * of "products".
   */
  public static final TypeToken<Product> TYPE_TOKEN = TypeToken.get(Product.class);

  public ProductTypeAdapter(Gson context) {
  }

  @Override 
  public Product read(JsonReader in) throws IOException { 
    if (JsonToken.NULL == in.peek()) {
      in.nextNull(); 
      return null;
    } 
    // A non-object token is skipped and read as null, so {"products":["p1"]} yields a list holding
    // a null entry rather than an error.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue(); 
      return null;
    } 
    in.beginObject();
    Product __product = new Product();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "productId": {
          __product.productId = TypeAdapters.STRING.read(in);
          break;
        }
        // Every key other than "productId" is discarded along with its value.
        default: { 
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return __product;
  }

  @Override 
  public void write(JsonWriter out, Product value) throws IOException {  
    if (value == null) {
      out.nullValue(); 
      return;
    } 
    out.beginObject();
    out.name("productId");  
    final String __productId = value.productId;   
    // A null productId is written as a JSON null. If the JsonWriter has serializeNulls turned off,
    // both the name and the null are dropped.
    if (__productId != null) {
      TypeAdapters.STRING.write(out, __productId);
    } else {
      out.nullValue();
    } 
    out.endObject();
  }
}

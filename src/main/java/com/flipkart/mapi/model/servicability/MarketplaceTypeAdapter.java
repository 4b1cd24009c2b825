/*
 * Converts a Marketplace to and from a JSON object with two keys, "products" and "marketplace",
 * streaming through Gson's JsonReader and JsonWriter. The constructor gets a Product adapter from
 * the supplied Gson and wraps it in a list adapter, and that list adapter handles every "products"
 * value. Reading skips unknown keys and allows "products" to be missing. Both reading and writing
 * reject a Marketplace whose "marketplace" string is absent or null.
 */
package com.flipkart.mapi.model.servicability;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import servicemodel.Marketplace;
import servicemodel.Product;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class MarketplaceTypeAdapter extends TypeAdapter<Marketplace> {
  /**
   * ServiceabilityRequestTypeAdapter passes this token to Gson to obtain the Marketplace adapter.
   */
  public static final TypeToken<Marketplace> TYPE_TOKEN = TypeToken.get(Marketplace.class);

  public MarketplaceTypeAdapter(Gson context) {
    this.productAdapter = context.getAdapter(ProductTypeAdapter.TYPE_TOKEN);
    // The list adapter receives the element adapter together with an ArrayList factory, so
    // "products" is read and written element by element through productAdapter.
    this.productListAdapter = new CommonAdapters.ListAdapter<>(productAdapter, new CommonAdapters.ArrayListFactory<Product>());
  }

  private final TypeAdapter<Product> productAdapter;
  private final TypeAdapter<List<Product>> productListAdapter;

  @Override 
  public Marketplace read(JsonReader in) throws IOException { 
    if (JsonToken.NULL == in.peek()) {
      in.nextNull(); 
      return null;
    } 
    // Any token other than an object, such as a bare string or an array, is consumed whole and
    // yields null instead of an error.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue(); 
      return null;
    } 
    in.beginObject();
    Marketplace __marketplace = new Marketplace();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "products": {
          __marketplace.products = productListAdapter.read(in);
          break;
        }
        case "marketplace": {
          __marketplace.marketplace = TypeAdapters.STRING.read(in);
          break;
        }
        // An unrecognised key is skipped together with its whole value, so extra nested data does
        // not break parsing.
        default: { 
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // The check runs only after endObject, so the object is fully consumed before this fails. A
    // repeated "marketplace" key keeps its last value, and an explicit JSON null counts as
    // missing.
    if (__marketplace.marketplace == null) {
      throw new IOException("marketplace cannot be null"); 
    } 
    return __marketplace;
  }

  @Override 
  public void write(JsonWriter out, Marketplace value) throws IOException {  
    if (value == null) {
      out.nullValue(); 
      return;
    } 
    out.beginObject();
    out.name("products");  
    final List<Product> __products = value.products;   
    if (__products != null) {
      productListAdapter.write(out, __products);
    } else {
      out.nullValue();
    } 
    out.name("marketplace");  
    final String __marketplace = value.marketplace;   
    // By the time this throws, the "products" entry and the "marketplace" name have already been
    // emitted to the writer.
    if (__marketplace == null) {
      throw new IOException("marketplace cannot be null"); 
    } 
    TypeAdapters.STRING.write(out, __marketplace);
    out.endObject();
  }
}

/*
 * Converts CarouselContent to and from JSON, delegating nested values to adapters fetched once in
 * the constructor and reused by read and write. "productList" is a JSON array, and each of its
 * elements goes through the ValueWrapper<ProductListing> adapter. "collectionImage" uses the Page
 * adapter and "moreProductText" the CalloutData adapter. "type", "collectionImage" and
 * "productList" are required on both read and write, while "moreProductText" is optional.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.ui.CalloutData;
import app.model4.CarouselContent;
import app.model4.Page;
import app.model4.ProductListing;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class ProductCollectionTypeAdapter extends TypeAdapter<CarouselContent> {
  static {
    TypeToken.get(CarouselContent.class);
  }

  /**
   * These are resolved from the Gson instance given to the constructor, so they follow whatever
   * that instance has registered for these types.
   */
  private final TypeAdapter<Page> collectionImageAdapter;
  private final TypeAdapter<ValueWrapper<ProductListing>> productListRawAdapter;
  private final TypeAdapter<List<ValueWrapper<ProductListing>>> productListAdapter;
  private final TypeAdapter<CalloutData> moreProductTextAdapter;

  public ProductCollectionTypeAdapter(Gson gson) {
    // A parameterized token for ValueWrapper<ProductListing> is used here because a plain class
    // token would lose the type argument.
    final TypeToken typeTokenForproductListRawtypeWrapperType = TypeToken.getParameterized(ValueWrapper.class,
      ProductListing.class);
    this.collectionImageAdapter = gson.getAdapter(Page.class);
    this.productListRawAdapter = gson.getAdapter(typeTokenForproductListRawtypeWrapperType);
    // This assignment must come after productListRawAdapter is assigned, since the list adapter is
    // built from that field and would otherwise capture null.
    this.productListAdapter = new GsonAdapters.CollectionAdapter<>(productListRawAdapter, new GsonAdapters.ListFactory<>());
    this.moreProductTextAdapter = gson.getAdapter(CalloutData.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public CarouselContent read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (null == token) {
      in.skipValue();
      return null;
    }
    switch (token) {
      case NULL:
        in.nextNull();
        return null;
      case BEGIN_OBJECT:
        in.beginObject();
        CarouselContent result = new CarouselContent();
        // Unknown keys are skipped, and a repeated key replaces the earlier value.
        while (in.hasNext()) {
          String __key = in.nextName();
          switch (__key) {
          case "productList":
            result.productList = productListAdapter.read(in);
            break;
          case "type":
            result.type = TypeAdapters.STRING.read(in);
            break;
          case "collectionImage":
            result.collectionImage = collectionImageAdapter.read(in);
            break;
          case "moreProductText":
            result.moreProductText = moreProductTextAdapter.read(in);
            break;
          default:
            in.skipValue();
            break;
          }
        }
        in.endObject();
        // Required fields are checked in this order once the object is fully consumed, so when
        // both type and productList are null only the type error is reported.
        if (null == result.type) {
          throw new IOException("type cannot be null");
        }
        if (null == result.collectionImage) {
          throw new IOException("collectionImage cannot be null");
        }
        if (null == result.productList) {
          throw new IOException("productList cannot be null");
        }
        return result;
      default:
        in.skipValue();
        return null;
    }
  }

  @Override
  public void write(JsonWriter out, CarouselContent instance) throws IOException {
    if (null == instance) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Required fields are written first, in the order read validates them. A null one raises
    // IOException after beginObject, so nothing after it is written.
    out.name("type");
    if (null != instance.type) {
      TypeAdapters.STRING.write(out, instance.type);
    } else {
      throw new IOException("type cannot be null");
    }
    out.name("collectionImage");
    if (null != instance.collectionImage) {
      collectionImageAdapter.write(out, instance.collectionImage);
    } else {
      throw new IOException("collectionImage cannot be null");
    }
    out.name("productList");
    if (null != instance.productList) {
      productListAdapter.write(out, instance.productList);
    } else {
      throw new IOException("productList cannot be null");
    }
    // The optional field comes last and is written as an explicit null when unset.
    out.name("moreProductText");
    if (null != instance.moreProductText) {
      moreProductTextAdapter.write(out, instance.moreProductText);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

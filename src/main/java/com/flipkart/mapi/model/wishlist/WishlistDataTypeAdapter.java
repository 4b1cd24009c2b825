/*
 * Reads and writes a PagedResult as a wishlist JSON object. The switch cases, not the field names,
 * define the wire format: "totalElements" maps to totalElements, "productIds" to items as an
 * ArrayList of strings, "isSuccess" to hasNext and "errorMessage" to nextToken. Renaming a
 * PagedResult field therefore changes nothing in the JSON, while changing a case label does.
 */
package com.flipkart.mapi.model.wishlist;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.pagedresult.PagedResult;

public final class WishlistDataTypeAdapter extends TypeAdapter<PagedResult> {
  public static final TypeToken<PagedResult> TYPE_TOKEN = TypeToken.get(PagedResult.class);


  /**
   * Built directly from CommonAdapters rather than looked up in Gson, so an adapter registered
   * with Gson for string lists does not affect it.
   */
  private final TypeAdapter<ArrayList<String>> productIdsAdapter;

  public WishlistDataTypeAdapter(Gson context) {
      this.productIdsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public PagedResult read(JsonReader reader) throws IOException {

      JsonToken peek = reader.peek();

      if ( JsonToken.NULL == peek) {
          reader.nextNull();
          return null;
      }

      if (JsonToken.BEGIN_OBJECT != peek) {
          reader.skipValue();
          return null;
      }

      reader.beginObject();

      PagedResult result = new PagedResult();

      String name;
      while (reader.hasNext()) {
          name = reader.nextName();

          switch (name) {
              case "totalElements":
                  // The field's current value is passed to IntAdapter.read together with the
                  // reader, and whatever it returns replaces the field.
                  int $status = result.totalElements;
                  $status = CommonAdapters.IntAdapter.read(reader, $status);
                  result.totalElements = $status;
                  break;
              case "errorMessage":
                  result.nextToken = TypeAdapters.STRING.read(reader);
                  break;
              case "productIds":
                  result.items = productIdsAdapter.read(reader);
                  break;
              case "isSuccess":
                  // Same pattern as totalElements: the existing hasNext value goes in with the
                  // reader, and the returned value is stored.
                  result.hasNext = CommonAdapters.BooleanAdapter.read(reader, result.hasNext);
                  break;
              default:
                  reader.skipValue();
                  break;
          }
      }

      reader.endObject();

      return result;
  }


  @Override
  public void write(JsonWriter writer, PagedResult value) throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }
    writer.beginObject();


    writer.name("totalElements");
    // The two primitive fields are written directly with no null branch, since an int or boolean
    // always holds a value.
    writer.value(value.totalElements);


      writer.name("isSuccess");
    writer.value(value.hasNext);


    writer.name("productIds");
    if (value.items != null) {
      productIdsAdapter.write(writer, value.items);
    } else {
      writer.nullValue();
    }

    writer.name("errorMessage");
    if (value.nextToken != null) {
      TypeAdapters.STRING.write(writer, value.nextToken);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }

}

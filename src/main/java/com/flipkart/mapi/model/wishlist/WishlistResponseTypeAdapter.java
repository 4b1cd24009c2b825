/*
 * Reads and writes the ResultWrapper around a wishlist page. The object's "wishlist" key is stored
 * in the page field, and every other key is skipped. The nested page is delegated to whatever
 * adapter the Gson instance returns for PagedResult. A JSON null or non-object input gives null
 * rather than an error.
 */
package com.flipkart.mapi.model.wishlist;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.pagedresult.PagedResult;
import app.pagedresult.ResultWrapper;

public final class  WishlistResponseTypeAdapter extends TypeAdapter<ResultWrapper> {
  static {
    TypeToken.get(ResultWrapper.class);
  }


  private final TypeAdapter<PagedResult> wishlistAdapter;

  public WishlistResponseTypeAdapter(Gson context) {
      // Resolved through Gson, so when the wishlist StagFactory is registered this is a
      // WishlistDataTypeAdapter; if a different adapter is registered for PagedResult, that one is
      // used.
      this.wishlistAdapter = context.getAdapter(WishlistDataTypeAdapter.TYPE_TOKEN);
  }

  @Override
  public ResultWrapper read(JsonReader reader) throws IOException {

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

      ResultWrapper result= new ResultWrapper();

      String name;
      while (reader.hasNext()) {
          name = reader.nextName();

          switch (name) {
              case "wishlist":
                  result.page = this.wishlistAdapter.read(reader);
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
  public void write(JsonWriter writer, ResultWrapper value) throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }
    writer.beginObject();


    writer.name("wishlist");
    // A missing page is written as an explicit null under "wishlist".
    if (value.page != null) {
      wishlistAdapter.write(writer, value.page);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }

}

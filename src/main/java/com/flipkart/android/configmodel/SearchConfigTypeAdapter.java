/*
 * Serialises SearchConfig with Gson's streaming API. read fills a fresh instance key by key from a
 * JSON object, and write emits all five keys back in a fixed order. Strings use Gson's STRING
 * adapter, and the one boolean uses a CommonAdapters helper that is given its current value. JSON
 * null and any non-object value are read as null.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;

import java.io.IOException;

public final class SearchConfigTypeAdapter extends TypeAdapter<SearchConfig> {

  public static final TypeToken<SearchConfig> TYPE_TOKEN = TypeToken.get(SearchConfig.class);

  /**
   * No nested types need adapters, so nothing is taken from Gson.
   */
  public SearchConfigTypeAdapter(Gson gson) {
  }

  @Override
  public SearchConfig read(JsonReader in) throws IOException {

    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // Returning null here instead of throwing means a mistyped value, such as a string, does not
    // abort the surrounding parse.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    SearchConfig instance = new SearchConfig();

    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name){
        case "topSearchQueries" :{
          // topSearchQueries is kept as one raw string; this adapter does no splitting.
          instance.topSearchQueries = TypeAdapters.STRING.read(in);
          break;
        }
        case "toolbarColor" :{
          instance.toolbarColor = TypeAdapters.STRING.read(in);
          break;
        }
        case "searchHint" :{
          instance.searchHint = TypeAdapters.STRING.read(in);
          break;
        }
        case "hideMarketplaceBarInAutoSuggest" :{
          // The helper is given false from the fresh instance, unless the key already appeared
          // earlier.
          instance.hideMarketplaceBarInAutoSuggest = CommonAdapters.BooleanAdapter.read(in,instance.hideMarketplaceBarInAutoSuggest);
          break;
        }
        case "marketplaceTitle" :{
          instance.marketplaceTitle = TypeAdapters.STRING.read(in);
          break;
        }
        default:
          // Unknown keys are consumed whole so the loop stays on name boundaries.
          in.skipValue();
          break;
      }
    }
    in.endObject();

    return instance;
  }

  @Override
  public void write(JsonWriter out, SearchConfig value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("topSearchQueries");
    String _topSearchQueries = value.topSearchQueries;
    if (_topSearchQueries != null) {
      TypeAdapters.STRING.write(out, _topSearchQueries);
    } else {
      out.nullValue();
    }
    out.name("toolbarColor");
    String _toolbarColor = value.toolbarColor;
    if (_toolbarColor != null) {
      TypeAdapters.STRING.write(out, _toolbarColor);
    } else {
      out.nullValue();
    }
    out.name("searchHint");
    String _searchHint = value.searchHint;
    if (_searchHint != null) {
      TypeAdapters.STRING.write(out, _searchHint);
    } else {
      out.nullValue();
    }
    // The boolean is always written, since it cannot be null.
    out.name("hideMarketplaceBarInAutoSuggest");
    boolean _hideMarketplaceBarInAutoSuggest = value.hideMarketplaceBarInAutoSuggest;
    out.value(_hideMarketplaceBarInAutoSuggest);
    out.name("marketplaceTitle");
    String _marketplaceTitle = value.marketplaceTitle;
    if (_marketplaceTitle != null) {
      TypeAdapters.STRING.write(out, _marketplaceTitle);
    } else {
      // Null strings are written as explicit JSON null, which STRING reads back as null, so a
      // round trip keeps them.
      out.nullValue();
    }
    out.endObject();
  }
}

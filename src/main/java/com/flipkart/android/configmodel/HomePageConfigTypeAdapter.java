/*
 * Maps HomePageConfig to and from a JSON object whose actionBar and homePageV1 values are both
 * handled by one LayoutDetails adapter, obtained from Gson at construction. read returns null for
 * JSON null or non-object input, and write always emits both keys.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import layout.LayoutDetails;

import java.io.IOException;

public final class HomePageConfigTypeAdapter extends TypeAdapter<HomePageConfig> {


  public static final TypeToken<HomePageConfig> TYPE_TOKEN = TypeToken.get(HomePageConfig.class);

  private final TypeAdapter<LayoutDetails> adapter;

  public HomePageConfigTypeAdapter(Gson gson) {
    // The adapter is resolved once, here, so Gson must already be able to supply one for
    // LayoutDetails when this adapter is built.
    adapter = gson.getAdapter(TypeToken.get(LayoutDetails.class));
  }

  @Override
  public HomePageConfig read(JsonReader in) throws IOException {

    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    HomePageConfig instance = new HomePageConfig();

    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name){
        case "actionBar" :{
          // Nested parsing is handed off entirely; what a malformed layout yields is up to the
          // LayoutDetails adapter.
          instance.actionBar = adapter.read(in);
          break;
        }
        case "homePageV1" :{
          instance.homePageV1 = adapter.read(in);
          break;
        }
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();

    return instance;
  }

  @Override
  public void write(JsonWriter out, HomePageConfig value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("actionBar");
    LayoutDetails _actionBar = value.actionBar;
    // The null check means the delegate never receives null; a missing layout becomes an explicit
    // JSON null instead.
    if (_actionBar != null) {
      adapter.write(out, _actionBar);
    } else {
      out.nullValue();
    }
    out.name("homePageV1");
    LayoutDetails _homePageV1 = value.homePageV1;
    if (_homePageV1 != null) {
      adapter.write(out, _homePageV1);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

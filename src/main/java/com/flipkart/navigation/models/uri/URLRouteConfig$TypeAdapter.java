/*
 * Converts URLRouteConfig to and from a JSON object with three keys: uriContext, a list of URINode
 * trees, and absolutePathContext and regexContext, both lists of PathData. The element adapters
 * come from Gson through the TYPE_TOKENs of the URINode and PathData adapters and are wrapped in
 * list adapters. Writing always emits all three keys and writes null for unset lists. Reading
 * returns null for JSON null or non-object values and skips unknown keys.
 */
package com.flipkart.navigation.models.uri;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import java.io.IOException;

/**
 * Gson TypeAdapter for com.flipkart.navigation.models.uri.URLRouteConfig
 */
@SuppressWarnings({"all"})
public final class URLRouteConfig$TypeAdapter extends TypeAdapter<URLRouteConfig> {

  public static final com.google.gson.reflect.TypeToken<URLRouteConfig> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(URLRouteConfig.class);

  private final Gson mGson;
  private final TypeAdapter<URINode> mUriNodeAdapter;
  private final TypeAdapter<java.util.List<URINode>> mUriNodeListAdapter;
  private final TypeAdapter<PathData> mPathDataAdapter;
  // A single instance serves both absolutePathContext and regexContext, since both hold lists of
  // PathData.
  private final TypeAdapter<java.util.List<PathData>> mPathDataListAdapter;

  public URLRouteConfig$TypeAdapter(Gson gson) {
    mGson = gson;
    // Resolved through Gson, so each node is handled by whatever adapter Gson has registered for
    // URINode.
    mUriNodeAdapter = gson.getAdapter(com.flipkart.navigation.models.uri.URINode$TypeAdapter.TYPE_TOKEN);
    mUriNodeListAdapter = new CommonAdapters.ListAdapter(mUriNodeAdapter, new CommonAdapters.ArrayListFactory());
    // Looked up in the same way as the URINode adapter, through the PathData adapter's TYPE_TOKEN.
    mPathDataAdapter = gson.getAdapter(com.flipkart.navigation.models.uri.PathData$TypeAdapter.TYPE_TOKEN);
    mPathDataListAdapter = new CommonAdapters.ListAdapter(mPathDataAdapter, new CommonAdapters.ArrayListFactory());
  }

  @Override
  public void write(JsonWriter out, URLRouteConfig value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    //uriContext
    out.name("uriContext");
    if (value.getUriContext() != null) {
      // Each node in the list writes its own nested childSegments, so the whole tree ends up under
      // uriContext.
      mUriNodeListAdapter.write(out, value.getUriContext());
    } else {
      out.nullValue();
    }

    //absolutePathContext
    out.name("absolutePathContext");
    if (value.getAbsolutePathContext() != null) {
      mPathDataListAdapter.write(out, value.getAbsolutePathContext());
    } else {
      out.nullValue();
    }

    //regexContext
    out.name("regexContext");
    if (value.getRegexContext() != null) {
      // Uses the same list adapter as absolutePathContext, so both keys have the same JSON shape.
      mPathDataListAdapter.write(out, value.getRegexContext());
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public URLRouteConfig read(JsonReader in) throws IOException {
    final JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // A non-object value is consumed and read as null rather than raising an error.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    final URLRouteConfig model = new URLRouteConfig();
    while (in.hasNext()) {
      switch ((in.nextName())) {

        case "uriContext": {
          model.setUriContext(mUriNodeListAdapter.read(in));
          break;
        }

        case "absolutePathContext": {
          // The two PathData lists are read on their own, and each key fills only its own field.
          model.setAbsolutePathContext(mPathDataListAdapter.read(in));
          break;
        }

        case "regexContext": {
          model.setRegexContext(mPathDataListAdapter.read(in));
          break;
        }

        // The values of unknown keys are skipped, so extra top-level keys do not stop parsing.
        default: in.skipValue();
      }
    }
    in.endObject();
    return model;
  }
}

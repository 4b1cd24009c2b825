/*
 * Reads and writes ContentProviderRequest as a JSON object in which the contentProvider string and
 * the contentIds list are mandatory, while dataKey, start and title may be missing. The contentIds
 * list adapter is built once from Gson's string adapter and reused; start goes through
 * GsonAdapters.INTEGER. A missing mandatory field raises IOException on read after the object has
 * been consumed, and on write at the point that field is reached.
 */
package com.flipkart.rome.datatypes.request;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import requests.ContentProviderRequest;

import java.io.IOException;
import java.util.List;

public final class ContentProviderRequestAdapter extends TypeAdapter<ContentProviderRequest> {
  // The type token is resolved eagerly but not kept.
  static {
    TypeToken.get(ContentProviderRequest.class);
  }

  private final TypeAdapter<List<String>> contentIdsAdapter;

  /**
   * No adapter is looked up from Gson here; every field is handled by Gson's built-in string
   * adapter or by GsonAdapters.
   */
  public ContentProviderRequestAdapter(Gson gson) {
    this.contentIdsAdapter = new GsonAdapters.CollectionAdapter<String, List<String>>(TypeAdapters.STRING, new GsonAdapters.ListFactory<String>());
  }

  @Override
  public ContentProviderRequest read(JsonReader in) throws IOException {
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
    ContentProviderRequest bean = new ContentProviderRequest();

    while (in.hasNext()) {
      String name = in.nextName();

      // Fields may appear in any order, unknown keys are skipped, and a repeated key keeps its
      // last value.
      switch (name) {
        case "contentProvider":
          bean.contentProvider = TypeAdapters.STRING.read(in);
          break;

        case "dataKey":
          bean.dataKey = TypeAdapters.STRING.read(in);
          break;

        case "start":
          bean.start = GsonAdapters.INTEGER.read(in);
          break;

        case "contentIds":
          bean.contentIds = contentIdsAdapter.read(in);
          break;

        case "title":
          bean.title = TypeAdapters.STRING.read(in);
          break;

        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // For example, {"contentIds":["c1"],"start":0} is read in full and then fails here, because
    // contentProvider was never set.
    if (null == bean.contentProvider) {
      throw new IOException("contentProvider cannot be null");
    }

    if (null == bean.contentIds) {
      throw new IOException("contentIds cannot be null");
    }

    return bean;
  }

  @Override
  public void write(JsonWriter out, ContentProviderRequest value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    // contentProvider is the first key written, so a null here throws before any field value is
    // emitted, although the opening brace has already been written.
    out.name("contentProvider");
    String contentProvider = value.contentProvider;
    if (null != contentProvider) {
      TypeAdapters.STRING.write(out, contentProvider);
    }
    else {
      throw new IOException("contentProvider cannot be null");
    }

    out.name("dataKey");
    String dataKey = value.dataKey;
    if (null != dataKey) {
      TypeAdapters.STRING.write(out, dataKey);
    }
    else {
      out.nullValue();
    }

    // A null start is written as JSON null, not as a default number such as 0.
    out.name("start");
    Integer start = value.start;
    if (null != start) {
      GsonAdapters.INTEGER.write(out, start);
    }
    else {
      out.nullValue();
    }

    out.name("contentIds");
    List<String> contentIds = value.contentIds;
    if (null != contentIds) {
      this.contentIdsAdapter.write(out, contentIds);
    }
    else {
      // By this point contentProvider, dataKey and start have already been written, so the output
      // stops partway through the object.
      throw new IOException("contentIds cannot be null");
    }

    out.name("title");
    String title = value.title;
    if (null != title) {
      TypeAdapters.STRING.write(out, title);
    }
    else {
      out.nullValue();
    }

    out.endObject();
  }
}

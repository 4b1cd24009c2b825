/*
 * Reads and writes SearchConfig2 without reflection. The boolean goes through
 * CommonAdapters.BooleanAdapter and the three ints through CommonAdapters.NumberAdapter2, each
 * given the field's current value together with the reader. There are no nested types, so the
 * constructor stores nothing and ignores the Gson context.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public final class SearchConfigTypeAdapter2 extends TypeAdapter<SearchConfig2> {


  public final static TypeToken<SearchConfig2> TYPE_TOKEN = TypeToken.get(SearchConfig2.class);

  public SearchConfigTypeAdapter2(Gson gsonContext) {
  }

  @Override
  public SearchConfig2 read(JsonReader in) throws IOException {
    JsonToken nextToken = in.peek();
    if(JsonToken.NULL == nextToken){
      in.nextNull();
      return null;
    }
    else if(JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    // A key missing from the input leaves its field at false or 0.
    SearchConfig2 model = new SearchConfig2();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "enableNoCache":
          model.enableNoCache = CommonAdapters.BooleanAdapter.read(in, model.enableNoCache);
          break;
        case "autoSugggestHistoryCountToShow":
          // The int field's present value, 0 on a fresh model, is handed to NumberAdapter2 with
          // the reader.
          model.autoSugggestHistoryCountToShow = CommonAdapters.NumberAdapter2.read(in, model.autoSugggestHistoryCountToShow);
          break;
        case "v5autoSugggestHistoryCountToShow":
          model.v5autoSugggestHistoryCountToShow = CommonAdapters.NumberAdapter2.read(in, model.v5autoSugggestHistoryCountToShow);
          break;
        case "percentageOfEventLogging":
          model.percentageOfEventLogging = CommonAdapters.NumberAdapter2.read(in, model.percentageOfEventLogging);
          break;
        default:
          // Unknown keys are consumed whole.
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, SearchConfig2 model) throws IOException {
    if(model == null) {
      out.nullValue();
      return;
    }
    // Primitives are always written, so the output carries all four keys even when they hold
    // defaults, for example enableNoCache false and each count 0.
    out.beginObject();
    out.name("enableNoCache");
    boolean enableNoCacheValue = model.enableNoCache;
    out.value(enableNoCacheValue);
    out.name("autoSugggestHistoryCountToShow");
    int autoSugggestHistoryCountToShowValue = model.autoSugggestHistoryCountToShow;
    out.value(autoSugggestHistoryCountToShowValue);
    out.name("v5autoSugggestHistoryCountToShow");
    int v5autoSugggestHistoryCountToShowValue = model.v5autoSugggestHistoryCountToShow;
    out.value(v5autoSugggestHistoryCountToShowValue);
    out.name("percentageOfEventLogging");
    int percentageOfEventLoggingValue = model.percentageOfEventLogging;
    out.value(percentageOfEventLoggingValue);
    out.endObject();
  }
}

/*
 * Converts VideoCardsData to and from a JSON object with the single key videoCards, a list of
 * ValueWrapper<VideoCard>. The constructor fetches the element adapter from the given Gson and
 * wraps it in a CommonAdapters list adapter; read returns null for JSON null or any non-object and
 * skips other keys, while write always emits videoCards, as JSON null when the list is null.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.screen.VideoCardsData;
import app.ui.VideoCard;
import wrapper.ValueWrapper;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class VideoCardsTypeAdapter extends TypeAdapter<VideoCardsData> {

  /**
   * Public static token for VideoCardsData, available to code that needs it for gson.getAdapter.
   */
  public static final TypeToken<VideoCardsData> typeToken = TypeToken.get(VideoCardsData.class);
  private final TypeAdapter<ValueWrapper<VideoCard>> videoCardAdapter;
  private final TypeAdapter<List<ValueWrapper<VideoCard>>> videoCardsAdapter;

  public VideoCardsTypeAdapter(Gson gson) {
    // getParameterized returns an untyped token, so the adapter is cast to the
    // ValueWrapper<VideoCard> type this field declares.
    this.videoCardAdapter = (TypeAdapter<ValueWrapper<VideoCard>>) gson
        .getAdapter(TypeToken.getParameterized(ValueWrapper.class, VideoCard.class));
    // The element adapter is assigned first so the list adapter can wrap it.
    this.videoCardsAdapter = new CommonAdapters.ListAdapter<>(videoCardAdapter,
        new CommonAdapters.ArrayListFactory<>());

  }

  /**
   * Only videoCards is recognised; an object without it yields an instance whose videoCards is
   * whatever VideoCardsData's constructor set.
   */
  @Override
  public VideoCardsData read(JsonReader reader) throws IOException {
    JsonToken peeked = reader.peek();
    if (JsonToken.NULL == peeked) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    VideoCardsData instance = new VideoCardsData();

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "videoCards":
          instance.videoCards = videoCardsAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter out, VideoCardsData instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    out.name("videoCards");
    List<ValueWrapper<VideoCard>> videoCardsValue = instance.videoCards;
    if (videoCardsValue != null) {
      videoCardsAdapter.write(out, videoCardsValue);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import Lg.f_2;
import Lg.w_2;
import Pg.a_2;
import Pg.b_2;
import Pg.c_2;

import app.screen.VideoCardsData;
import app.ui.VideoCard;
import wrapper.ValueWrapper;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Reads and writes VideoCardsData, whose only key is videoCards.
 */
public final class VideoCardsTypeAdapter extends w_2<VideoCardsData> {

  public static final TypeToken<VideoCardsData> typeToken = TypeToken.get(VideoCardsData.class);
  private final w_2<ValueWrapper<VideoCard>> videoCardAdapter;
  private final w_2<List<ValueWrapper<VideoCard>>> videoCardsAdapter;

  public VideoCardsTypeAdapter(f_2 gson) {
    this.videoCardAdapter = gson
        .n(TypeToken.getParameterized(ValueWrapper.class, VideoCard.class));
    // The element adapter is assigned first so it can be wrapped into the list adapter.
    this.videoCardsAdapter = new qj.a_2.r_2<>(videoCardAdapter,
        new qj.a_2.q_2<>());

  }

  @Override
  public VideoCardsData read(a_2 reader) throws IOException {
    b_2 peeked = reader.peek();
    if (b_2.NULL == peeked) {
      reader.nextNull();
      return null;
    }
    // A non-object token is skipped whole and yields null rather than failing the enclosing parse.
    if (b_2.BEGIN_OBJECT != peeked) {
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
  public void write(c_2 out, VideoCardsData instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    // A null list is written as JSON null, not as an empty array.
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

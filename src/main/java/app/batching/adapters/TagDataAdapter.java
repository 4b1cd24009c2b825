/*
 * Gson type adapter for TagData, a JSON object with an eventId number and a nested tag object
 * whose handling is delegated to a TagAdapter. read collects both fields in any order, then builds
 * the TagData from the tag and sets its eventId; write emits tag only when present, followed by
 * eventId.
 */
package app.batching.adapters;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.batching.core.data.Tag;
import com.flipkart.batching.core.data.TagData;

import java.io.IOException;

/**
 * JsonAdapter for {@link com.flipkart.batching.core.data.TagData} object.
 *
 */
public final class TagDataAdapter extends TypeAdapter<TagData> {

  /**
   * One TagAdapter per TagDataAdapter, shared by the nested read and write.
   */
  private TypeAdapter<Tag> tagAdapter = new TagAdapter();

  @Override
  public TagData read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    if (in.peek() != JsonToken.BEGIN_OBJECT) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    // Defaults for absent or null fields: {"tag":{}} gives a TagData with a null tag and eventId
    // 0.
    long eventId = 0L;
    Tag tag = null;

    while (in.hasNext()) {
      String jsonTag = in.nextName();

      if (in.peek() == JsonToken.NULL) {
        in.skipValue();
        continue;
      }

      switch (jsonTag) {
        case "eventId":
          eventId = com.flipkart.batching.gson.adapters.BatchingTypeAdapters.LONG.read(in).longValue();
          break;
        case "tag":
          tag = tagAdapter.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();

    TagData tmpEventData = new TagData(tag);
    tmpEventData.setEventId(eventId);
    return tmpEventData;
  }

  @Override
  public void write(JsonWriter out, TagData value) throws IOException {
    out.beginObject();
    if (value == null) {
      out.endObject();
      return;
    }

    if (value.getTag() != null) {
      out.name("tag");
      tagAdapter.write(out, value.getTag());
    }

    out.name("eventId");
    out.value(value.getEventId());
    out.endObject();
  }
}

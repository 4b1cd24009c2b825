/*
 * Gson type adapter for Tag, stored as a JSON object with a single string field id. read skips
 * nulls, non-objects and unknown fields and builds a Tag only when an id was found; write omits id
 * when the Tag has none.
 */
package app.batching.adapters;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.batching.core.data.Tag;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

/**
 * JsonAdapter for {@link Tag} object.
 *
 */
public final class TagAdapter extends TypeAdapter<Tag> {

  @Override
  public Tag read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    if (in.peek() != JsonToken.BEGIN_OBJECT) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    String idStr = null;

    while (in.hasNext()) {
      String jsonTag = in.nextName();
      if (in.peek() == JsonToken.NULL) {
        in.skipValue();
        continue;
      }

      switch (jsonTag) {
        case "id":
          idStr = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();

    // An object with no usable id, such as {} or {"id":null}, yields null rather than a Tag, so a
    // null Tag written as {} reads back as null.
    return idStr != null ? new Tag(idStr) : null;
  }

  @Override
  public void write(JsonWriter out, Tag value) throws IOException {
    out.beginObject();
    if (value == null) {
      out.endObject();
      return;
    }

    if (value.getId() != null) {
      out.name("id");
      TypeAdapters.STRING.write(out, value.getId());
    }
    out.endObject();
  }
}

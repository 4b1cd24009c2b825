/*
 * Maps EmptyBookmarkRequest to and from JSON with no fields. Writing yields {}, and reading
 * accepts any object and discards every key.
 */
package com.flipkart.rome.datatypes.request.video.bookmark;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import bookmarkrequests.EmptyBookmarkRequest;

import java.io.IOException;

public final class EmptyBookmarkAdapter extends TypeAdapter<EmptyBookmarkRequest> {
  static {
    TypeToken.get(EmptyBookmarkRequest.class);
  }

  public EmptyBookmarkAdapter(Gson gson) {

  }

  @Override
  public void write(JsonWriter writer, EmptyBookmarkRequest subject) throws IOException {
    if(subject == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      // Nothing on the subject is inspected, so any non-null request is written as {}.
      writer.endObject();
    }
  }

  @Override
  public EmptyBookmarkRequest read(JsonReader reader) throws IOException {
    if(JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    } else {
      reader.beginObject();
      EmptyBookmarkRequest subject = new EmptyBookmarkRequest();

      // The loop reads each name and then skips its value until the reader reaches the closing
      // brace. For example, {"a":1,"b":[2]} still reads as a fresh request.
      while(reader.hasNext()) {
        reader.nextName();
        reader.skipValue();
      }
      reader.endObject();
      return subject;
    }
  }
}

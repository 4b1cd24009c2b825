/*
 * Maps BookmarkRequest to a JSON object with a mandatory string assetId, a position and an
 * optional string action. write emits all three keys in that order. read accepts them in any
 * order, ignores unknown keys and rejects only a missing assetId.
 */
package com.flipkart.rome.datatypes.request.video.bookmark;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import bookmarkrequests.BookmarkRequest;

import adapters.GsonAdapters;

import java.io.IOException;

public final class BookmarkAdapter extends TypeAdapter<BookmarkRequest> {
  static {
    TypeToken.get(BookmarkRequest.class);
  }

  public BookmarkAdapter(Gson gson) {

  }

  @Override
  public void write(JsonWriter writer, BookmarkRequest subject) throws IOException {
    if(subject == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("assetId");
      /*assetId is mandatory field*/
      String assetId = subject.assetId;
      if(assetId != null) {
        TypeAdapters.STRING.write(writer, assetId);
      } else {
        throw new IOException("assetId cannot be null");
      }

      writer.name("position");
      // position has no null branch and is passed straight to writer.value, so the key is written
      // on every non-null request.
      writer.value(subject.position);

      writer.name("action");
      String action = subject.action;
      if(action != null) {
        TypeAdapters.STRING.write(writer, action);
      } else {
        writer.nullValue();
      }

      writer.endObject();
    }
  }

  @Override
  public BookmarkRequest read(JsonReader reader) throws IOException {
    if(JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    } else {
      reader.beginObject();
      BookmarkRequest subject = new BookmarkRequest();

      while(reader.hasNext()) {
        String name = reader.nextName();
        switch(name) {
          case "assetId":
            subject.assetId = TypeAdapters.STRING.read(reader);
            continue;
          case "position":
            // The reader and the current subject.position go to GsonAdapters.IntegerAdapter2.read.
            // If the key is absent, position keeps whatever a new BookmarkRequest holds.
            subject.position = GsonAdapters.IntegerAdapter2.read(reader, subject.position);
            continue;
          case "action":
            subject.action = TypeAdapters.STRING.read(reader);
            continue;
        }
        reader.skipValue();
      }
      reader.endObject();
      // Only assetId is enforced, so a body like {"position":5} gets through the loop but fails
      // here.
      if(subject.assetId == null) {
        throw new IOException("assetId cannot be null");
      }

      return subject;
    }
  }
}

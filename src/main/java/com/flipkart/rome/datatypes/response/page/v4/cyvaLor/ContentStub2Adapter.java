/*
 * Converts ContentStub2 to and from JSON as an object with no members. The read method consumes
 * exactly one JSON value and returns either null or a freshly constructed ContentStub2, and write
 * emits either null or an empty object. The two methods share no state.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import model.ContentStub2;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ContentStub2Adapter extends TypeAdapter<ContentStub2> {
  static {
    TypeToken.get(ContentStub2.class);
  }

  public ContentStub2Adapter(Gson gson) {
    
  }

  @Override
  public ContentStub2 read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // A token that is not an object, such as a string, number or array, is skipped whole and
    // yields null rather than an error. For example, 42 or [1,2] both read as null.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ContentStub2 value = new ContentStub2();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // Every member name falls to default and its value is skipped, so {"a":1,"b":[2]} reads as
      // an empty instance.
      switch (name) {
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return value;
  }

  @Override
  public void write(JsonWriter writer, ContentStub2 value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // The output is always {}, whatever the instance holds.
    writer.beginObject();
    writer.endObject();
  }
}

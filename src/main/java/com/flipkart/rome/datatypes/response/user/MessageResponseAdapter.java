/*
 * Converts a JSON object whose only recognised member is "message" to and from a LabelBase,
 * keeping the value in text. read tolerates a missing or null message and ignores every other key.
 * write emits the single "message" key for each non-null instance, as null when text is null.
 */
package com.flipkart.rome.datatypes.response.user;

import static com.google.gson.internal.bind.TypeAdapters.STRING;
import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.label.LabelBase;

import java.io.IOException;

public final class MessageResponseAdapter extends TypeAdapter<LabelBase> {

  private static final TypeToken<LabelBase> TYPE_TOKEN = TypeToken.get(LabelBase.class);

  public MessageResponseAdapter(Gson context) {
  }

  @SuppressWarnings("incomplete-switch")
  @Override
  public LabelBase read(JsonReader reader) throws IOException {
    // A JSON null gives null. A non-object value such as "hi" is skipped and also gives null, so
    // callers cannot tell the two apart.
    JsonToken nextToken = reader.peek();
    if (NULL == nextToken) {
      reader.nextNull();
      return null;
    } else if (BEGIN_OBJECT != nextToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    // fields
    LabelBase instance = new LabelBase();
    // Any member other than "message" is discarded through skipValue. For example,
    // {"message":"ok","code":1} keeps only "ok" in text.
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "message":
          instance.text = STRING.read(reader);
          continue;
      }
      reader.skipValue();
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, LabelBase instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // message
    writer.name("message");
    String _message = instance.text;
    if (_message != null) {
      STRING.write(writer, _message);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}

/*
 * Serializes a Token as a JSON object with one required key, "type", which is stored in value.
 * Unlike the other adapters in this package, a missing or null type is an error on both read and
 * write, signalled by an IOException.
 */
package com.flipkart.rome.datatypes.response.user.state.common;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.storage3.Token;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class StateTypeAdapter extends TypeAdapter<Token> {
  public static final TypeToken<Token> typeToken = TypeToken.get(Token.class);

  public StateTypeAdapter(Gson context) {
  }

  @Override
  public Token read(JsonReader reader) throws IOException {
    // Null or non-object input returns null before the required-field check, so only an object
    // that lacks "type" fails.
    if (JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    Token m = new Token();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "type":
          m.value = TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    // The check runs after endObject so the whole object is consumed first; for example,
    // {"other":1} and {"type":null} both throw here.
    if (m.value == null){
      throw new IOException("type cannot be null");
    }

    return m;
  }

  @Override
  public void write(JsonWriter writer, Token model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("type");
    // The key name has already been emitted when this throws, which leaves the writer inside an
    // open object.
    if (model.value == null) throw new IOException("type cannot be null");
    TypeAdapters.STRING.write(writer, model.value);
    writer.endObject();
  }
}

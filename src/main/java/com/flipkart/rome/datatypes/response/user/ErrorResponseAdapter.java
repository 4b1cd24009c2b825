/*
 * Converts an error body with "message" and a required "errorCode" to and from a LabelWidget,
 * storing them in message and label. Both directions insist on errorCode. read throws after
 * consuming the whole object if the key never appeared or held null, and write throws instead of
 * emitting a null code.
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
import app.label.LabelWidget;

import java.io.IOException;

public final class ErrorResponseAdapter extends TypeAdapter<LabelWidget> {

  private static final TypeToken<LabelWidget> TYPE_TOKEN = TypeToken.get(LabelWidget.class);

  /**
   * Nothing is looked up from the Gson context, because both members use Gson's STRING adapter
   * directly.
   */
  public ErrorResponseAdapter(Gson context) {
  }

  @SuppressWarnings("incomplete-switch")
  @Override
  public LabelWidget read(JsonReader reader) throws IOException {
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
    LabelWidget instance = new LabelWidget();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "message":
          instance.message = STRING.read(reader);
          continue;
        case "errorCode":
          instance.label = STRING.read(reader);
          continue;
      }
      reader.skipValue();
    }
    reader.endObject();
    // A single check after endObject lets "errorCode" appear at any position. Both {"message":"x"}
    // and {"errorCode":null} reach this throw, since STRING reads a JSON null as null.
    if (instance.label == null) {
      throw new IOException("errorCode cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter writer, LabelWidget instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // message
    writer.name("message");
    String _message = instance.message;
    // message is optional. A null message is written as JSON null, while a null label stops the
    // write below.
    if (_message != null) {
      STRING.write(writer, _message);
    } else {
      writer.nullValue();
    }
    // errorCode
    writer.name("errorCode");
    String _errorCode = instance.label;
    if (_errorCode == null) {
      throw new IOException("errorCode cannot be null");
    }
    STRING.write(writer, _errorCode);
    writer.endObject();
  }

}

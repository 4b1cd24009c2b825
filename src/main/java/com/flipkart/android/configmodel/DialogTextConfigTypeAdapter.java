/*
 * Reads and writes DialogTextConfig as a JSON object of three string keys, using Gson's streaming
 * API and built-in STRING adapter. read returns null for null or non-object input, and write
 * always emits text, buttonText and lastButtonText in that order.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DialogTextConfigTypeAdapter extends TypeAdapter<DialogTextConfig> {

  public static final TypeToken<DialogTextConfig> TYPE_TOKEN = TypeToken.get(DialogTextConfig.class);

  /**
   * No nested adapters are needed, so the Gson argument is unused.
   */
  public DialogTextConfigTypeAdapter(Gson gson) {
  }

  @Override
  public DialogTextConfig read(JsonReader in) throws IOException {

    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // Non-object input, such as a bare string, is consumed whole so that the enclosing parse can
    // continue.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    DialogTextConfig instance = new DialogTextConfig();

    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name){
        case "text" :{
          // Gson's STRING adapter returns null for a JSON null and the text form of a number or
          // boolean.
          instance.text = TypeAdapters.STRING.read(in);
          break;
        }
        case "buttonText" :{
          instance.buttonText = TypeAdapters.STRING.read(in);
          break;
        }
        case "lastButtonText" :{
          instance.lastButtonText = TypeAdapters.STRING.read(in);
          break;
        }
        // Skipping unknown keys keeps the reader lined up on the next name.
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();

    return instance;
  }

  @Override
  public void write(JsonWriter out, DialogTextConfig value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("text");
    String _text = value.text;
    if (_text != null) {
      TypeAdapters.STRING.write(out, _text);
    } else {
      // A null field becomes an explicit JSON null rather than an omitted key, subject to the
      // writer's serializeNulls setting.
      out.nullValue();
    }
    out.name("buttonText");
    String _buttonText = value.buttonText;
    if (_buttonText != null) {
      TypeAdapters.STRING.write(out, _buttonText);
    } else {
      out.nullValue();
    }
    out.name("lastButtonText");
    String _lastButtonText = value.lastButtonText;
    if (_lastButtonText != null) {
      TypeAdapters.STRING.write(out, _lastButtonText);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

/*
 * Converts a JSON object with "image" and "message" keys to and from PairModel using Gson's
 * streaming API. Each key goes to a delegate adapter that is looked up from the Gson instance at
 * construction: the image adapter fills primary and the text adapter fills secondary. read returns
 * null for JSON null or any non-object value, and skips unknown keys. write always emits both keys
 * and uses JSON null for an absent field.
 */
package com.flipkart.rome.datatypes.response.common.errors;

import app.model7.PairModel;
import app.ui.CalloutData;
import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ErrorResponseAdapter extends TypeAdapter<PairModel> {

  public static final TypeToken<PairModel> TYPE_TOKEN = TypeToken.get(PairModel.class);


  private final TypeAdapter<ImageComponent> imageAdapter;
  private final TypeAdapter<CalloutData> messageAdapter;

  /**
   * The delegates are resolved once per adapter instance, not on every read or write.
   */
  public ErrorResponseAdapter(Gson gson) {
    imageAdapter = gson.getAdapter(ImageValueAdapter.imageValueTypeToken);
    messageAdapter = gson.getAdapter(TextTypeAdapter.typeToken);
  }

  @Override
  public PairModel read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // A non-object value such as a string or an array is consumed with skipValue, so the reader is
    // left on the next token and the field reads as null instead of failing.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    PairModel errorResponseBuilder = new PairModel();
    while (reader.hasNext()) {
      String s = reader.nextName();
      // Keys may come in any order. A repeated key overwrites the earlier value, and keys other
      // than these two are skipped.
      switch (s) {
        case "image": {
          errorResponseBuilder.primary = imageAdapter.read(reader);
          break;
        }
        case "message": {
          errorResponseBuilder.secondary = messageAdapter.read(reader);
          break;
        }
        default: {
          reader.skipValue();
          break;
        }
      }

    }
    reader.endObject();
    return errorResponseBuilder;
  }

  @Override
  public void write(JsonWriter writer, PairModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("image");
    if (value.primary != null) {
      imageAdapter.write(writer, value.primary);
    } else {
      writer.nullValue();
    }
    writer.name("message");
    if (value.secondary != null) {
      messageAdapter.write(writer, value.secondary);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}

/*
 * Maps CheckoutErrorInfo to a two-key JSON object holding a status code and an error message.
 * Reading fills a fresh instance from recognised keys and skips others, and writing always emits
 * both keys.
 */
package com.flipkart.shopsy.redux.state;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class CheckoutErrorInfoTypeAdapter extends TypeAdapter<CheckoutErrorInfo> {
  /**
   * Gson is unused here; both fields go through shared number and string adapters.
   */
  public CheckoutErrorInfoTypeAdapter(Gson gson) {
  }

  public static final TypeToken<CheckoutErrorInfo> typeToken = TypeToken.get(CheckoutErrorInfo.class);

  @Override
  public CheckoutErrorInfo read(JsonReader reader) throws IOException {
    JsonToken firstToken = reader.peek();
    if (JsonToken.NULL == firstToken) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != firstToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    CheckoutErrorInfo returnObject = new CheckoutErrorInfo();
    while (reader.hasNext()) {
      String fieldName = reader.nextName();
      switch (fieldName) {
        case "httpStatusCode": {
          // The instance's current status code is passed as the second argument, and a fresh
          // instance supplies its default value.
          returnObject.setHttpStatusCode(CommonAdapters.NumberAdapter2.read(reader, returnObject.getHttpStatusCode()));
          break;
        }
        case "errorMessage": {
          // Gson's built-in string adapter turns a JSON null into null and reads a number or
          // boolean as its text.
          returnObject.setErrorMessage(com.google.gson.internal.bind.TypeAdapters.STRING.read(reader));
          break;
        }
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return returnObject;
  }

  @Override
  public void write(JsonWriter writer, CheckoutErrorInfo object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("httpStatusCode");
    // The status code is written with no null check, unlike the message below.
    writer.value(object.getHttpStatusCode());
    writer.name("errorMessage");
    // A missing message is written as an explicit null so the key is always present.
    if (object.getErrorMessage() != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, object.getErrorMessage());
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}

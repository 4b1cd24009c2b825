/*
 * Converts DeferredFeedbackResponse to and from a JSON object with a string "requestId" and a
 * RenderableAction "action". The action adapter is obtained from Gson in the constructor, and
 * strings go through Gson's built-in STRING adapter. read accepts keys in any order and requires
 * neither key. write emits "requestId" then "action", with null for whichever is absent.
 */
package com.flipkart.mapi.model;

import app.response.DeferredFeedbackResponse;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ActionTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RequestActionAdapter extends TypeAdapter<DeferredFeedbackResponse> {
  private final TypeAdapter<RenderableAction> actionAdapter;

  // Resolves the model's type token when the class is loaded; the token itself is not kept.
  static {
    TypeToken.get(DeferredFeedbackResponse.class);
  }

  /**
   * The adapter is fetched once here and reused for every action read or written by this instance.
   */
  public RequestActionAdapter(Gson gson) {
    // Uses the token published by ActionTypeAdapter, so the lookup is for exactly the RenderableAction type.
    final TypeToken<RenderableAction> component_$typeToken__ = ActionTypeAdapter.typeToken;

    actionAdapter = gson.getAdapter(component_$typeToken__);
  }

  @Override
  public DeferredFeedbackResponse read(JsonReader reader) throws IOException {
    // A null gives null after being consumed. A non-object value is skipped and also gives null.
    final JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    final DeferredFeedbackResponse result = new DeferredFeedbackResponse();
    // Neither key is required. A missing key leaves its field at the constructor default, and a
    // duplicated key keeps its last value.
    while (reader.hasNext()) {
      final String nextName = reader.nextName();
      switch (nextName) {
        case "action":
          result.action = actionAdapter.read(reader);
          break;
        case "requestId":
          // Gson's STRING adapter returns null for a JSON null, so an explicit null requestId is
          // accepted.
          result.requestId = TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();

    return result;
  }

  @Override
  public void write(JsonWriter writer, DeferredFeedbackResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("requestId");

    final String requestId = value.requestId;
    // Both fields are optional on output. Each null becomes nullValue, which drops its key when
    // serializeNulls is off.
    if (requestId != null) {
      TypeAdapters.STRING.write(writer, requestId);
    } else {
      writer.nullValue();
    }

    writer.name("action");

    final RenderableAction action = value.action;
    if (action != null) {
      actionAdapter.write(writer, action);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}

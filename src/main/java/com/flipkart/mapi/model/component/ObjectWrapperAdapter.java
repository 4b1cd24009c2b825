/*
 * Converts a generic WidgetItem<T> to and from a JSON object whose only key, object, holds the
 * wrapped value. The constructor takes the element type from its type arguments and asks Gson for
 * the matching adapter, and read and write pass the value to it. Other keys are skipped when
 * reading.
 */
package com.flipkart.mapi.model.component;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import analytics.event.WidgetItem;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class ObjectWrapperAdapter<T> extends TypeAdapter<WidgetItem<T>> {

  private final TypeAdapter<T> objectAdapter;

  /**
   * Only the first type argument is used, so at least one must be passed. The cast to TypeToken<T>
   * is unchecked and depends on the caller passing the Type that matches T.
   */
  public ObjectWrapperAdapter(Gson context, Type... typeArgs) {
    TypeToken<T> token = (TypeToken<T>) TypeToken.get(typeArgs[0]);
    this.objectAdapter = context.getAdapter(token);
  }

  @Override
  public WidgetItem<T> read(JsonReader in) throws IOException {
    JsonToken type = in.peek();
    if (JsonToken.NULL == type) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != type) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    WidgetItem<T> builder = new WidgetItem<>();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "object":
          builder.value = objectAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return builder;
  }

  @Override
  public void write(JsonWriter out, WidgetItem<T> value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("object");
    T object = value.value;
    if (object != null) {
      objectAdapter.write(out, object);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

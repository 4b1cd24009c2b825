/*
 * Makes ObjectWrapper transparent in JSON by reading and writing only its value through
 * GsonAdapters.VALUE_ADAPTER.
 */
package com.flipkart.mapi.model;

import adapters.GsonAdapters;
import app.response.ObjectWrapper;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ObjectWrapperAdapter extends TypeAdapter<ObjectWrapper> {

  /**
   * No token check is made here. Every input, JSON null included, produces a new wrapper whose
   * value VALUE_ADAPTER decides.
   */
  @Override public ObjectWrapper read(JsonReader reader) throws IOException {
    ObjectWrapper wrapper = new ObjectWrapper();
    wrapper.value = GsonAdapters.VALUE_ADAPTER.read(reader);
    return wrapper;
  }

  @Override public void write(JsonWriter writer, ObjectWrapper value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    GsonAdapters.VALUE_ADAPTER.write(writer, value.value);
  }
}

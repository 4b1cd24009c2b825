/*
 * Makes ObjectWrapperAlt transparent in JSON: only its value field is read and written, through
 * GsonAdapters.VALUE_ADAPTER.
 */
package com.flipkart.mapi.model;

import adapters.GsonAdapters;
import app.response.ObjectWrapperAlt;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ObjectWrapperAltAdapter extends TypeAdapter<ObjectWrapperAlt> {

  @Override public ObjectWrapperAlt read(JsonReader reader) throws IOException {
    ObjectWrapperAlt wrapper = new ObjectWrapperAlt();
    wrapper.value = GsonAdapters.VALUE_ADAPTER.read(reader);
    return wrapper;
  }

  /**
   * A null wrapper becomes JSON null. Otherwise no enclosing object is written, only the inner
   * value.
   */
  @Override public void write(JsonWriter writer, ObjectWrapperAlt value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    GsonAdapters.VALUE_ADAPTER.write(writer, value.value);
  }
}

/*
 * Reads and writes AddressEmpty as a JSON object with no meaningful members. Any object yields a
 * new instance whatever it contains, and write produces {} for every non-null instance. A JSON
 * null or a non-object value returns null, as in the other adapters.
 */
package com.flipkart.rome.datatypes.response.user.address;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import network.AddressEmpty;

import java.io.IOException;

public final class AddressEmptyAdapter extends TypeAdapter<AddressEmpty> {

  private static final TypeToken<AddressEmpty> TYPE_TOKEN = TypeToken.get(AddressEmpty.class);

  public AddressEmptyAdapter(Gson context) {
  }

  @Override
  public AddressEmpty read(JsonReader reader) throws IOException {
    JsonToken nextToken = reader.peek();
    if (NULL == nextToken) {
      reader.nextNull();
      return null;
    } else if (BEGIN_OBJECT != nextToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    // the type has no fields, so every member is skipped
    AddressEmpty instance = new AddressEmpty();
    while (reader.hasNext()) {
      // nextName consumes the key so that skipValue then discards exactly its value. For example,
      // {"a":[1,2],"b":{}} is emptied in two passes of the loop.
      reader.nextName();
      reader.skipValue();
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, AddressEmpty instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    // A non-null instance always becomes an empty object, so any data it might carry is not
    // serialized.
    writer.beginObject();
    writer.endObject();
  }

}

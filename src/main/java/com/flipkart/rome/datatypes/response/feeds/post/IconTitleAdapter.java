/*
 * Converts ComponentRef to and from a JSON object with two required members. "icon" goes through
 * the image adapter the Gson context supplies for ImageValueAdapter.imageValueTypeToken and is
 * stored in source. "title" goes through Gson's built-in string adapter and is stored in label.
 * Both read and write throw an IOException when either value is null.
 */
package com.flipkart.rome.datatypes.response.feeds.post;

import app.model17.ComponentRef;
import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class IconTitleAdapter extends TypeAdapter<ComponentRef> {

  public static final TypeToken<ComponentRef> TOKEN = TypeToken.get(ComponentRef.class);
  private final TypeAdapter<ImageComponent> iconAdapter;

  public IconTitleAdapter(Gson context) {
    // Looked up once here and reused for every icon this instance reads or writes.
    this.iconAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
  }

  @Override
  public ComponentRef read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ComponentRef model = new ComponentRef();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // A repeated key overwrites the earlier value, so the last occurrence wins. Unknown keys are
      // skipped whole.
      switch (name) {

        case "icon":
          model.source = iconAdapter.read(reader);
          break;
        case "title":
          // Gson's string adapter also accepts numbers and booleans, so "title": 5 gives "5". A
          // JSON null gives null, which fails the check below.
          model.label = TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // These checks run only after endObject, so the whole object is consumed before a missing key
    // or an explicit null is reported.
    if (model.source == null) {
      throw new IOException("icon cannot be null");
    }
    if (model.label == null) {
      throw new IOException("title cannot be null");
    }
    return model;
  }

  @Override
  public void write(JsonWriter writer, ComponentRef model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("icon");
    ImageComponent tmpSource = model.source;
    if (tmpSource == null) {
      throw new IOException("icon cannot be null");
    }
    iconAdapter.write(writer, tmpSource);
    writer.name("title");
    String tmpLabel = model.label;
    if (tmpLabel == null) {
      throw new IOException("title cannot be null");
    }
    TypeAdapters.STRING.write(writer, tmpLabel);
    writer.endObject();
  }
}

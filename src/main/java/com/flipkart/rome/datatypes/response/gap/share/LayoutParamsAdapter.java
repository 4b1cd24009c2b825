/*
 * Reads and writes the layoutParams object as an ItemTag, mapping textColour to text, titleColour
 * to color and bgColour to code, with type as the only required key. The constructor takes the
 * Gson context but keeps nothing from it, since every field is a plain string handled by Gson's
 * built-in STRING adapter.
 */
package com.flipkart.rome.datatypes.response.gap.share;

import app.model.item.ItemTag;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LayoutParamsAdapter extends TypeAdapter<ItemTag> {

  public static final TypeToken<ItemTag> typeToken = TypeToken.get(ItemTag.class);

  public LayoutParamsAdapter(final Gson context) {
  }

  @Override
  public ItemTag read(final JsonReader reader) throws IOException {
    // A JSON null maps to null. Any non-object value is skipped whole and also yields null, so a
    // caller such as the bottom-sheet adapter sees an absent tag instead of an error.
    final JsonToken peek = reader.peek();

    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();

    final ItemTag output = new ItemTag();

    // Unknown keys are skipped, and a repeated key keeps its last value. The type check runs after
    // the object is fully consumed, so {"bgColour":"x"} reads completely and then throws "type
    // cannot be null".
    while (reader.hasNext()) {
      final String next = reader.nextName();
      switch (next) {
        case "type": {
          output.type = TypeAdapters.STRING.read(reader);
          break;
        }
        case "textColour": {
          output.text = TypeAdapters.STRING.read(reader);
          break;
        }
        case "titleColour": {
          output.color = TypeAdapters.STRING.read(reader);
          break;
        }
        case "bgColour": {
          output.code = TypeAdapters.STRING.read(reader);
          break;
        }
        default: {
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();

    if (null == output.type) {
      throw new IOException("type cannot be null");
    }

    return output;
  }

  @Override
  public void write(final JsonWriter writer, final ItemTag instance)
      throws IOException {
    if (null == instance) {
      writer.nullValue();
      return;
    }

    writer.beginObject();

    writer.name("type");
    if (null == instance.type) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(writer, instance.type);

    // Output puts bgColour before the other colours, unlike the read switch. read matches keys by
    // name, so the order carries no meaning.
    writer.name("bgColour");
    if (null != instance.code) {
      TypeAdapters.STRING.write(writer, instance.code);
    } else {
      writer.nullValue();
    }

    writer.name("textColour");
    if (null != instance.text) {
      TypeAdapters.STRING.write(writer, instance.text);
    } else {
      writer.nullValue();
    }

    writer.name("titleColour");
    if (null != instance.color) {
      TypeAdapters.STRING.write(writer, instance.color);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}

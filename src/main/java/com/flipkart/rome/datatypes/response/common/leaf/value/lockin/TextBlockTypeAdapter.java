/*
 * Converts TextRecord objects to and from JSON objects whose keys primaryText, subText and
 * footerText are stored in title, subtitle and description, using only the built-in string
 * adapter. Reading accepts keys in any order, skips unknown ones and rejects an object without
 * type. Writing emits type, primaryText, subText and footerText, with JSON null for absent
 * strings.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.listing.TextRecord;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class TextBlockTypeAdapter extends TypeAdapter<TextRecord> {
  public static final TypeToken<TextRecord> TYPE_TOKEN = TypeToken.get(TextRecord.class);

  /**
   * gson is not used, because every field is a plain string.
   */
  public TextBlockTypeAdapter(Gson gson) {}

  @Override
  public TextRecord read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    // A value that is not an object is consumed and read as null.
    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    TextRecord tempResp = new TextRecord();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "type": {
          tempResp.type = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "primaryText": {
          // If a key repeats, the later value overwrites the earlier one.
          tempResp.title = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "subText": {
          tempResp.subtitle = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "footerText": {
          tempResp.description = TypeAdapters.STRING.read(reader);
          continue;
        }
        default: {
          reader.skipValue();
          // An unknown key's value is skipped so that the loop stays on names.
          break;
        }
      }
    }
    reader.endObject();
    // type is required. For example, {"primaryText":"a"} is read to its end and then rejected with
    // an IOException.
    if (tempResp.type == null) {
      throw new IOException("type cannot be null");
    }
    return tempResp;
  }

  @Override
  public void write(JsonWriter writer, TextRecord pageResp) throws IOException {
    if (pageResp == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    String type = pageResp.type;
    if (type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(writer, type);
    writer.name("primaryText");
    String title = pageResp.title;
    // A null string writes the key with a JSON null, so all four keys are always present in the
    // output.
    if(title != null) {
      TypeAdapters.STRING.write(writer, title);
    } else {
      writer.nullValue();
    }
    writer.name("subText");
    String subtitle = pageResp.subtitle;
    if(subtitle != null) {
      TypeAdapters.STRING.write(writer, subtitle);
    } else {
      writer.nullValue();
    }
    writer.name("footerText");
    String description = pageResp.description;
    if(description != null) {
      TypeAdapters.STRING.write(writer, description);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}

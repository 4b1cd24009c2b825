/*
 * Converts StyleInfo to and from a JSON object whose keys differ from its field names: imageId
 * maps to title, imageUrl to subtitle, encodedImage to color, category to font, detectedCategories
 * to icon and coordinates to insets. The five strings use Gson's STRING adapter. The nested
 * coordinates object is delegated to the Insets adapter fetched from Gson at construction. Writing
 * always emits all six keys, using null for unset fields.
 */
package com.flipkart.rome.datatypes.response.page.v4.federator;

import app.model.geometry.Insets;
import app.model.geometry.StyleInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class StyleInfoAdapter extends TypeAdapter<StyleInfo> {
  public static final TypeToken<StyleInfo> TYPE_TOKEN = TypeToken.get(StyleInfo.class);
  /**
   * This field holds whatever adapter Gson resolves for Insets. It is fixed for the life of this
   * instance and used by both read and write.
   */
  private final TypeAdapter<Insets> insetsAdapter;

  public StyleInfoAdapter(Gson gson) {
    // The lookup goes through Gson rather than building an InsetsAdapter directly, so any Insets
    // adapter registered with this Gson is the one used. It runs once, when the adapter is
    // constructed.
    this.insetsAdapter = gson.getAdapter(InsetsAdapter.TYPE_TOKEN);
  }

  @Override
  public StyleInfo read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    StyleInfo value = new StyleInfo();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        // The mapping is by key: {"imageId":"x"} sets title to "x", and {"category":"y"} sets
        // font.
        case "imageId": {
        value.title = TypeAdapters.STRING.read(reader);
        break;
        }
        case "imageUrl": {
        value.subtitle = TypeAdapters.STRING.read(reader);
        break;
        }
        case "encodedImage": {
        value.color = TypeAdapters.STRING.read(reader);
        break;
        }
        case "category": {
        value.font = TypeAdapters.STRING.read(reader);
        break;
        }
        case "detectedCategories": {
        value.icon = TypeAdapters.STRING.read(reader);
        break;
        }
        case "coordinates": {
        // The whole nested value is handed to the Insets adapter. If Gson resolved that to
        // InsetsAdapter, a non-object coordinates value is skipped and leaves insets null.
        value.insets = this.insetsAdapter.read(reader);
        break;
        }
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return value;
  }

  @Override
  public void write(JsonWriter writer, StyleInfo value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("imageId");
    String title = value.title;
    if (title != null) {
      TypeAdapters.STRING.write(writer, title);
    } else {
      writer.nullValue();
    }
    writer.name("imageUrl");
    String subtitle = value.subtitle;
    if (subtitle != null) {
      TypeAdapters.STRING.write(writer, subtitle);
    } else {
      writer.nullValue();
    }
    writer.name("encodedImage");
    String color = value.color;
    if (color != null) {
      TypeAdapters.STRING.write(writer, color);
    } else {
      writer.nullValue();
    }
    writer.name("category");
    String font = value.font;
    if (font != null) {
      TypeAdapters.STRING.write(writer, font);
    } else {
      writer.nullValue();
    }
    writer.name("detectedCategories");
    String icon = value.icon;
    if (icon != null) {
      TypeAdapters.STRING.write(writer, icon);
    } else {
      writer.nullValue();
    }
    // A null insets is written as "coordinates":null and is not passed to the nested adapter.
    writer.name("coordinates");
    Insets insets = value.insets;
    if (insets != null) {
      this.insetsAdapter.write(writer, insets);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}

/*
 * Maps ExtendedRecord to and from a badge JSON object whose keys mostly differ from the field
 * names: buttonViewType to label, bgColor to code, text to image, icon to status, badgeStyle to
 * kind, and so on. Three nested adapters come from Gson at construction. Page uses the
 * ImageTypeAdapter token, Action uses the StyledTextAdapter token, and BorderStyle uses the
 * BorderStyleTypeAdapter token. Reading accepts keys in any order, skips unknown ones and requires
 * type. Writing emits a fixed key order with JSON null for absent values.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.listing.ExtendedRecord;
import app.model4.Action;
import app.model4.BorderStyle;
import app.model4.Page;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.StyledTextAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.BorderStyleTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

public final class BadgeTypeAdapter extends TypeAdapter<ExtendedRecord> {
  private final TypeAdapter<Page> iconAdapter;
  private final TypeAdapter<BorderStyle> badgeStyleAdapter;
  /**
   * Shared by the text and badgeText keys, which land in the image and icon fields.
   */
  private final TypeAdapter<Action> textAdapter;

  // Resolves the type token when the class loads; the result is not kept.
  static {
    TypeToken.get(ExtendedRecord.class);
  }

  /**
   * All three adapters are fetched once, at construction, and reused on every read and write.
   */
  public BadgeTypeAdapter(Gson gson) {
    this.iconAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    this.badgeStyleAdapter = gson.getAdapter(BorderStyleTypeAdapter.typeToken);
    this.textAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
  }

  @Override
  public ExtendedRecord read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ExtendedRecord tempResp = new ExtendedRecord();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "type": {
          tempResp.type = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "width":  {
          // The width key fills the height field, and write puts height back under width, so a
          // JSON width value comes out under the same key. The height key pairs with the width
          // field in the same way.
          tempResp.height = GsonAdapters.IntegerAdapter.read(reader);
          continue;
        }
        case "height": {
         tempResp.width = GsonAdapters.IntegerAdapter.read(reader);
          continue;
        }
        case "buttonViewType" : {
          // The key and field names differ here, so edits must keep the read case and the matching
          // write block in step.
          tempResp.label = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "bgColor": {
          tempResp.code = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "borderRadius": {
          // borderRadius goes to limit and borderWidth goes to offset. Both are read with the same
          // integer helper.
          tempResp.limit = GsonAdapters.IntegerAdapter.read(reader);
          continue;
        }
        case "borderWidth": {
          tempResp.offset = GsonAdapters.IntegerAdapter.read(reader);
          continue;
        }
        case "text": {
          // The same Action adapter decodes both text (into image) and badgeText (into icon).
          tempResp.image = this.textAdapter.read(reader);
          continue;
        }
        case "icon": {
          // The icon key fills the status field, which holds a Page, through the image adapter.
          tempResp.status = this.iconAdapter.read(reader);
          continue;
        }
        case "textAlignment": {
          tempResp.name = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "borderColor": {
          tempResp.url = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "badgeText": {
          tempResp.icon = this.textAdapter.read(reader);
          continue;
        }
        case "badgeStyle": {
          tempResp.kind = this.badgeStyleAdapter.read(reader);
          continue;
        }
        default: {
          // The value of an unrecognized key is skipped so that the reader stays aligned on names.
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // type is the only required key. Every other field may stay null.
    if (tempResp.type == null) {
      throw new IOException("type cannot be null");
    }
    return tempResp;
  }

  @Override
  public void write(JsonWriter writer, ExtendedRecord pageResp) throws IOException {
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
    // Keys are written in an order that differs from the read cases: type, height, width,
    // borderWidth, borderRadius, text, icon, textAlignment, borderColor, bgColor, badgeText,
    // badgeStyle, buttonViewType. Reading does not depend on key order.
    writer.name("height");
    // The height key is filled from the width field, which matches how read stores it.
    Integer width = pageResp.width;
    if (width != null) {
      GsonAdapters.IntegerAdapter.write(writer, width);
    } else {
      writer.nullValue();
    }
    writer.name("width");
    // The width key is filled from the height field, which is the reverse of the previous block.
    Integer height = pageResp.height;
    if (height != null) {
      GsonAdapters.IntegerAdapter.write(writer, height);
    } else {
      writer.nullValue();
    }
    writer.name("borderWidth");
    Integer offset = pageResp.offset;
    if (offset != null) {
      GsonAdapters.IntegerAdapter.write(writer, offset);
    } else {
      writer.nullValue();
    }
    writer.name("borderRadius");
    Integer limit = pageResp.limit;
    if (limit != null) {
      GsonAdapters.IntegerAdapter.write(writer, limit);
    } else {
      writer.nullValue();
    }
    writer.name("text");
    Action image = pageResp.image;
    if (image != null) {
      this.textAdapter.write(writer, image);
    } else {
      writer.nullValue();
    }
    writer.name("icon");
    Page status = pageResp.status;
    if (status != null) {
      this.iconAdapter.write(writer, status);
    } else {
      writer.nullValue();
    }
    writer.name("textAlignment");
    String name = pageResp.name;
    if (name != null) {
      TypeAdapters.STRING.write(writer, name);
    } else {
      writer.nullValue();
    }
    writer.name("borderColor");
    String url = pageResp.url;
    if (url != null) {
      TypeAdapters.STRING.write(writer, url);
    } else {
      writer.nullValue();
    }
    writer.name("bgColor");
    String code = pageResp.code;
    if (code != null) {
      TypeAdapters.STRING.write(writer, code);
    } else {
      writer.nullValue();
    }
    writer.name("badgeText");
    Action icon = pageResp.icon;
    if (icon != null) {
      this.textAdapter.write(writer, icon);
    } else {
      writer.nullValue();
    }
    writer.name("badgeStyle");
    BorderStyle kind = pageResp.kind;
    if (kind != null) {
      this.badgeStyleAdapter.write(writer, kind);
    } else {
      writer.nullValue();
    }
    // buttonViewType is written last, from label.
    writer.name("buttonViewType");
    String label = pageResp.label;
    if (label != null) {
      TypeAdapters.STRING.write(writer, label);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}

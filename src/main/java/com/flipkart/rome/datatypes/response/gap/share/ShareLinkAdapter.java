/*
 * Serializes the share-link payload to and from BaseItem, using the same key mapping as the
 * bottom-sheet adapter but without its layoutParams, socialPlatforms, bsTitle and productId keys.
 * Every field is a string except shorten, so no nested adapters are needed and the Gson context is
 * ignored. read and write both require type, refId and url, and fail with an IOException naming
 * the first missing key.
 */
package com.flipkart.rome.datatypes.response.gap.share;


import adapters.CommonAdapters;
import app.model.item.BaseItem;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ShareLinkAdapter extends TypeAdapter<BaseItem> {

  static {
    TypeToken.get(BaseItem.class);
  }

  public ShareLinkAdapter(final Gson context) {
  }

  @Override
  public BaseItem read(final JsonReader reader) throws IOException {
    // A JSON null yields null. Any other non-object token is skipped entirely, so input such as
    // [1,2] or "link" also yields null and leaves the reader positioned after it.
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

    final BaseItem output = new BaseItem();

    // Keys may arrive in any order. Unrecognised keys are skipped, and for a duplicated key the
    // last value wins.
    while (reader.hasNext()) {
      final String next = reader.nextName();
      switch (next) {
        case "type": {
          output.type = TypeAdapters.STRING.read(reader);
          break;
        }
        case "refId": {
          output.id = TypeAdapters.STRING.read(reader);
          break;
        }
        case "shareText": {
          output.title = TypeAdapters.STRING.read(reader);
          break;
        }
        case "shareSubText": {
          output.subtitle = TypeAdapters.STRING.read(reader);
          break;
        }
        case "shareImage": {
          output.imageUrl = TypeAdapters.STRING.read(reader);
          break;
        }
        case "contentType": {
          output.link = TypeAdapters.STRING.read(reader);
          break;
        }
        case "shorten": {
          // The current field value is handed to the shared boolean reader along with the reader,
          // and its result is stored back.
          output.visible = CommonAdapters.BooleanAdapter.read(reader, output.visible);
          break;
        }
        case "url": {
          output.url = TypeAdapters.STRING.read(reader);
          break;
        }
        default: {
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();

    // Validation follows endObject, so the object is fully consumed before any failure. An
    // explicit null counts as absent: {"type":"a","refId":null,"url":"u"} throws "refId cannot be
    // null".
    if (null == output.type) {
      throw new IOException("type cannot be null");
    }

    if (null == output.id) {
      throw new IOException("refId cannot be null");
    }

    if (null == output.url) {
      throw new IOException("url cannot be null");
    }
    return output;
  }

  @Override
  public void write(final JsonWriter writer, final BaseItem instance)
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

    writer.name("refId");
    if (null == instance.id) {
      throw new IOException("refId cannot be null");
    }
    TypeAdapters.STRING.write(writer, instance.id);

    // Optional strings become explicit JSON nulls, which JsonWriter omits together with their
    // names when serializeNulls is off.
    writer.name("shareText");
    if (null != instance.title) {
      TypeAdapters.STRING.write(writer, instance.title);
    } else {
      writer.nullValue();
    }

    writer.name("shareSubText");
    if (null != instance.subtitle) {
      TypeAdapters.STRING.write(writer, instance.subtitle);
    } else {
      writer.nullValue();
    }

    writer.name("shareImage");
    if (null != instance.imageUrl) {
      TypeAdapters.STRING.write(writer, instance.imageUrl);
    } else {
      writer.nullValue();
    }

    writer.name("contentType");
    if (null != instance.link) {
      TypeAdapters.STRING.write(writer, instance.link);
    } else {
      writer.nullValue();
    }

    writer.name("url");
    if (null == instance.url) {
      throw new IOException("url cannot be null");
    }
    TypeAdapters.STRING.write(writer, instance.url);

    // shorten is written unconditionally with writer.value and has no null branch, unlike the
    // string fields.
    writer.name("shorten");
    writer.value(instance.visible);

    writer.endObject();
  }
}

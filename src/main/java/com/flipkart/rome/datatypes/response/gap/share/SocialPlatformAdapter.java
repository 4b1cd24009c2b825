/*
 * Maps one entry of the socialPlatforms array to ItemDetails. appId goes to name, title to
 * description, iconUrl to price, urlTemplate to currency, params to extras and override to
 * available. params is handled by a string-to-string map adapter built in the constructor rather
 * than obtained from Gson. Five keys are required in both directions: type, appId, title, iconUrl
 * and urlTemplate.
 */
package com.flipkart.rome.datatypes.response.gap.share;


import adapters.CommonAdapters;
import app.model.item.ItemDetails;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class SocialPlatformAdapter extends TypeAdapter<ItemDetails> {

  public static final TypeToken<ItemDetails> typeToken = TypeToken.get(ItemDetails.class);
  private final TypeAdapter<Map<String, String>> paramsAdapter;

  public SocialPlatformAdapter(final Gson context) {
    // Keys and values both use Gson's STRING adapter, so params must be an object whose values
    // read as strings; that adapter also accepts numbers and booleans as text. The map adapter is
    // built directly instead of through the Gson context, which is otherwise left unused.
    paramsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
  }

  @Override
  public ItemDetails read(final JsonReader reader) throws IOException {
    // Null and non-object tokens both give null, so an array element such as 42 is read as null by
    // this adapter instead of raising an error.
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

    final ItemDetails output = new ItemDetails();

    // Keys are read in any order, unknown ones are skipped, and the last of any duplicate keys
    // wins.
    while (reader.hasNext()) {
      final String next = reader.nextName();
      switch (next) {
        case "type": {
          output.type = TypeAdapters.STRING.read(reader);
          break;
        }
        case "appId": {
          output.name = TypeAdapters.STRING.read(reader);
          break;
        }
        case "title": {
          output.description = TypeAdapters.STRING.read(reader);
          break;
        }
        case "iconUrl": {
          output.price = TypeAdapters.STRING.read(reader);
          break;
        }
        case "urlTemplate": {
          output.currency = TypeAdapters.STRING.read(reader);
          break;
        }
        case "params": {
          output.extras = paramsAdapter.read(reader);
          break;
        }
        case "override": {
          // The current value of available is passed in with the reader and replaced by the
          // result.
          output.available = CommonAdapters.BooleanAdapter.read(reader, output.available);
          break;
        }
        default: {
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();

    // These checks run only after the object is consumed and in this fixed order, so the message
    // names the first missing key. For {"type":"share","appId":"a","title":"t"}, the iconUrl check
    // throws before urlTemplate is examined.
    if (null == output.type) {
      throw new IOException("type cannot be null");
    }

    if (null == output.name) {
      throw new IOException("appId cannot be null");
    }

    if (null == output.description) {
      throw new IOException("title cannot be null");
    }

    if (null == output.price) {
      throw new IOException("iconUrl cannot be null");
    }

    if (null == output.currency) {
      throw new IOException("urlTemplate cannot be null");
    }

    return output;
  }

  @Override
  public void write(final JsonWriter writer, final ItemDetails instance)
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

    writer.name("appId");
    if (null == instance.name) {
      throw new IOException("appId cannot be null");
    }
    TypeAdapters.STRING.write(writer, instance.name);

    writer.name("title");
    if (null == instance.description) {
      throw new IOException("title cannot be null");
    }
    TypeAdapters.STRING.write(writer, instance.description);

    writer.name("iconUrl");
    if (null == instance.price) {
      throw new IOException("iconUrl cannot be null");
    }
    TypeAdapters.STRING.write(writer, instance.price);

    writer.name("urlTemplate");
    if (null == instance.currency) {
      throw new IOException("urlTemplate cannot be null");
    }
    TypeAdapters.STRING.write(writer, instance.currency);

    // params is the only optional nested value. A null map is emitted as a JSON null rather than
    // an empty object.
    writer.name("params");
    if (null != instance.extras) {
      paramsAdapter.write(writer, instance.extras);
    } else {
      writer.nullValue();
    }

    // override is always written with writer.value and has no null handling, unlike the string
    // fields.
    writer.name("override");
    writer.value(instance.available);

    writer.endObject();
  }
}

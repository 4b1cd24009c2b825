/*
 * Converts a JSON object to and from an Item. The string members "title", "tncLink" and "tncText"
 * land in id, title and description, and the string array "description" lands in tags. Every
 * member is optional: read skips unknown keys, and write emits all four keys in a fixed order,
 * using JSON null for absent values.
 */
package com.flipkart.rome.datatypes.response.ultra.v3;


import adapters.CommonAdapters;
import static com.google.gson.internal.bind.TypeAdapters.STRING;
import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import payloads.Item;

import java.io.IOException;
import java.util.List;

public final class TncInfoAdapter extends TypeAdapter<Item> {

  /**
   * Public so other adapters, such as CoinInfoAdapter, can request the Item adapter from Gson with
   * it.
   */
  public static final TypeToken<Item> TYPE_TOKEN = TypeToken.get(Item.class);

  private final TypeAdapter<List<String>> descriptionAdapter;

  public TncInfoAdapter(Gson context) {
    // The list adapter is built straight from Gson's STRING adapter instead of through the
    // context, so element handling does not depend on which factories are registered.
    descriptionAdapter = new CommonAdapters.ListAdapter<>(STRING, new CommonAdapters.ArrayListFactory<>());
  }

  @SuppressWarnings("incomplete-switch")
  @Override
  public Item read(JsonReader reader) throws IOException {
    // Same shape check as the other adapters: JSON null gives null, and a non-object value is
    // skipped and also gives null.
    JsonToken nextToken = reader.peek();
    if (NULL == nextToken) {
      reader.nextNull();
      return null;
    } else if (BEGIN_OBJECT != nextToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    // fields
    Item instance = new Item();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "title":
          // Gson's STRING adapter turns a JSON null into null and a number or boolean into its
          // text, so "title": 42 stores "42" in id.
          instance.id = STRING.read(reader);
          continue;
        case "tncLink":
          instance.title = STRING.read(reader);
          continue;
        case "tncText":
          instance.description = STRING.read(reader);
          continue;
        case "description":
          // The JSON key "description" fills tags, while the description field is filled from
          // "tncText" above. Editing either case changes which field each member reaches, so write
          // must be changed to match.
          instance.tags = descriptionAdapter.read(reader);
          continue;
      }
      reader.skipValue();
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, Item instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // title
    writer.name("title");
    String _title = instance.id;
    if (_title != null) {
      STRING.write(writer, _title);
    } else {
      writer.nullValue();
    }
    // tncLink
    writer.name("tncLink");
    String _tncLink = instance.title;
    if (_tncLink != null) {
      STRING.write(writer, _tncLink);
    } else {
      writer.nullValue();
    }
    // tncText
    writer.name("tncText");
    String _tncText = instance.description;
    if (_tncText != null) {
      STRING.write(writer, _tncText);
    } else {
      writer.nullValue();
    }
    // description
    writer.name("description");
    List<String> _description = instance.tags;
    // A null tags list is written as JSON null rather than as an empty array, so read gives back
    // null, not an empty list.
    if (_description != null) {
      descriptionAdapter.write(writer, _description);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}

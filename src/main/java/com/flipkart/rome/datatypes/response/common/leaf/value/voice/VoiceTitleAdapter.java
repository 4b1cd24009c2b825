/*
 * Converts TextPairWidget to and from a JSON object that holds type plus two text values: title is
 * stored in first and subTitle in second. Both texts share one adapter, taken from the Gson
 * context with TextTypeAdapter's token. Only type is required.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.voice;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.ui.CalloutData;
import app.widget5.TextPairWidget;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;

public final class VoiceTitleAdapter extends TypeAdapter<TextPairWidget> {
  public static final TypeToken<TextPairWidget> TYPE_TOKEN = TypeToken.get(TextPairWidget.class);


  private final TypeAdapter<CalloutData> textAdapter;

  public VoiceTitleAdapter(Gson context) {
    this.textAdapter = context.getAdapter(TextTypeAdapter.typeToken);
  }

  @Override
  public TextPairWidget read(JsonReader reader) throws IOException {
    // JSON null yields null. Any other non-object value is skipped whole and also yields null.
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    TextPairWidget node = new TextPairWidget();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {

        // Matching is case-sensitive, so a key spelled subtitle falls to the default branch and is
        // skipped.
        case "subTitle": {
          node.second = textAdapter.read(reader);
          break;
        }
        case "title": {
          node.first = textAdapter.read(reader);
          break;
        }
        case "type": {
          node.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        }
        default: {
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // The check runs after the object is consumed. For example, {"title":{}} reads through and
    // then throws here.
    if (node.type == null) throw new IOException("type cannot be null");
    return node;
  }

  @Override
  public void write(JsonWriter writer, TextPairWidget node) throws IOException {
    if (node == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    if (node.type == null) throw new IOException("type cannot be null");
    com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, node.type);
    writer.name("title");
    // A missing first or second is written as an explicit null rather than left out.
    if (node.first != null) {
      this.textAdapter.write(writer, node.first);
    } else {
      writer.nullValue();
    }
    writer.name("subTitle");
    if (node.second != null) {
      this.textAdapter.write(writer, node.second);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}

/*
 * Maps TextEmoji beans to and from a JSON object with three string keys: key, text and emoji. read
 * accepts the keys in any order, skips unknown keys, and turns null or non-object input into null.
 * write always emits text, emoji and key in that order, and writes a JSON null for a field that is
 * absent.
 */
package com.flipkart.rome.datatypes.product.swatch;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import swatches.TextEmoji;

import java.io.IOException;

public final class TextEmojiAdapter extends TypeAdapter<TextEmoji> {
  public static final TypeToken<TextEmoji> TYPE_TOKEN = TypeToken.get(TextEmoji.class);

  /**
   * The Gson instance is not needed, because all three fields use Gson's built-in string adapter.
   */
  public TextEmojiAdapter(Gson gson) {
  }

  @Override
  public TextEmoji read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    TextEmoji bean = new TextEmoji();

    while (in.hasNext()) {
      String name = in.nextName();

      // A repeated key overwrites the earlier value, so {"text":"a","text":"b"} leaves text as
      // "b".
      switch (name) {
        case "key":
          bean.key = TypeAdapters.STRING.read(in);
          break;

        case "text":
          bean.text = TypeAdapters.STRING.read(in);
          break;

        case "emoji":
          bean.emoji = TypeAdapters.STRING.read(in);
          break;

        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return bean;
  }

  @Override
  public void write(JsonWriter out, TextEmoji value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    out.name("text");
    String text = value.text;
    if (null != text) {
      TypeAdapters.STRING.write(out, text);
    }
    else {
      out.nullValue();
    }

    out.name("emoji");
    String emoji = value.emoji;
    if (null != emoji) {
      TypeAdapters.STRING.write(out, emoji);
    }
    else {
      out.nullValue();
    }

    out.name("key");
    String key = value.key;
    if (null != key) {
      TypeAdapters.STRING.write(out, key);
    }
    else {
      out.nullValue();
    }

    out.endObject();
  }
}

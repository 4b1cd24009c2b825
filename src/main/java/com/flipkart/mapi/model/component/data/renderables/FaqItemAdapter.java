/*
 * Serializes FaqItem to and from JSON for Gson. The inherited type field, text and id map to keys
 * of the same names, while upVote, downVote and abuse map to the shorter keys up, down and abuse.
 * All three vote items share one WidgetItem<FaqVoteData> adapter, which the constructor obtains
 * from the Gson context. type is required in both directions: write refuses to emit an item
 * without it, and read rejects an object that lacks it.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FaqItemAdapter extends TypeAdapter<FaqItem> {
  /**
   * Resolved once from the Gson context for the parameterized WidgetItem<FaqVoteData> type and
   * reused for all three vote fields.
   */
  private final TypeAdapter<WidgetItem<FaqVoteData>> faqVoteAdapter;
  public static final TypeToken<FaqItem> typeToken = TypeToken.get(FaqItem.class);
  public FaqItemAdapter(Gson context) {
    // getParameterized returns a wildcard TypeToken, hence the cast. It builds the full generic
    // type, so Gson looks up an adapter for WidgetItem<FaqVoteData> rather than for raw
    // WidgetItem.
    faqVoteAdapter = context.getAdapter((TypeToken<WidgetItem<FaqVoteData>>) TypeToken.getParameterized(WidgetItem.class,FaqVoteData.class));
    }
  @Override
  public void write(JsonWriter out, FaqItem value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    String typeValue = value.type;
    if (typeValue != null) {
      TypeAdapters.STRING.write(out, typeValue);
    }
    else {
      // The exception is raised right after the type key name is written, before any other field.
      throw new IOException("type cannot be null");
    }
    out.name("text");
    String textValue = value.text;
    if (textValue != null) {
      TypeAdapters.STRING.write(out, textValue);
    }
    else {
      out.nullValue();
    }
    out.name("id");
    String idValue = value.id;
    if (idValue != null) {
      TypeAdapters.STRING.write(out, idValue);
    }
    else {
      out.nullValue();
    }
    out.name("up");
    WidgetItem<FaqVoteData> upVoteValue = value.upVote;
    if (upVoteValue != null) {
      faqVoteAdapter.write(out, upVoteValue);
    }
    else {
      out.nullValue();
    }
    out.name("down");
    WidgetItem<FaqVoteData> downVoteValue = value.downVote;
    if (downVoteValue != null) {
      faqVoteAdapter.write(out, downVoteValue);
    }
    else {
      out.nullValue();
    }
    out.name("abuse");
    WidgetItem<FaqVoteData> abuseValue = value.abuse;
    if (abuseValue != null) {
      faqVoteAdapter.write(out, abuseValue);
    }
    else {
      out.nullValue();
    }
    out.endObject();
  }
  @Override
  public FaqItem read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if(JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    if(JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    FaqItem instance = new FaqItem();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "type":{
          String typeValue = null;
          {
            // Gson's string adapter returns null for a JSON null, so {"type": null} reaches the
            // check after the loop and fails just like a missing key.
            typeValue = TypeAdapters.STRING.read(in);
          }
          instance.type = typeValue;
          break;
        }
        case "text":{
          String textValue = null;
          {
            textValue = TypeAdapters.STRING.read(in);
          }
          instance.text = textValue;
          break;
        }
        case "id":{
          String idValue = null;
          {
            idValue = TypeAdapters.STRING.read(in);
          }
          instance.id = idValue;
          break;
        }
        case "up":{
          WidgetItem<FaqVoteData> upVoteValue = null;
          {
            upVoteValue = faqVoteAdapter.read(in);
          }
          instance.upVote = upVoteValue;
          break;
        }
        case "down":{
          WidgetItem<FaqVoteData> downVoteValue = null;
          {
            downVoteValue = faqVoteAdapter.read(in);
          }
          instance.downVote = downVoteValue;
          break;
        }
        case "abuse":{
          WidgetItem<FaqVoteData> abuseValue = null;
          {
            abuseValue = faqVoteAdapter.read(in);
          }
          instance.abuse = abuseValue;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // Checked only after endObject, so the whole object is consumed before the missing type is
    // reported.
    if (null == instance.type) {
      throw new IOException("type cannot be null");
    }
    return instance;
  }
}

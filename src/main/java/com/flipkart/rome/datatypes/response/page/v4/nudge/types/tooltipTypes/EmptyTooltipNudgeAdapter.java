/*
 * Serializes EmptyTooltipNudge, which carries no fields. read accepts any JSON object, skips every
 * key inside it and returns a new instance. write emits an empty object {} for any non-null
 * instance. As in the sibling adapters, a JSON null or a non-object value reads as null.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.types.tooltipTypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import tooltipnudge.EmptyTooltipNudge;

public final class EmptyTooltipNudgeAdapter extends TypeAdapter<EmptyTooltipNudge> {
  private static final TypeToken<EmptyTooltipNudge> typeToken = TypeToken.get(EmptyTooltipNudge.class);

  /**
   * Takes the Gson instance that StagFactory passes to every adapter, but resolves nothing from
   * it.
   */
  public EmptyTooltipNudgeAdapter(Gson gson) {
  }

  @Override
  public EmptyTooltipNudge read(JsonReader in) throws IOException {
    com.google.gson.stream.JsonToken token = in.peek();
    if(com.google.gson.stream.JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    if(com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    EmptyTooltipNudge instance = new EmptyTooltipNudge();
    // Every key is skipped, including names the sibling adapters read such as nudgeId, so
    // {"nudgeId":"x"} reads back as an empty instance with no error.
    while (in.hasNext()){
      String field = in.nextName();
      switch (field) {
        default:{
          in.skipValue();
        }
      }
    }
    in.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter out, EmptyTooltipNudge instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.endObject();
  }
}

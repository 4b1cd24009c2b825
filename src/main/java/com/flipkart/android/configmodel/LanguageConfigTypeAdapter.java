/*
 * Maps LanguageConfig to a JSON object and back by hand. The three boolean keys go through
 * CommonAdapters.BooleanAdapter, and the action key goes through the RenderableAction adapter
 * taken from the Gson context at construction. read walks the object key by key, so key order in
 * the input does not matter. write always emits all four keys in a fixed order.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.io.IOException;

public final class LanguageConfigTypeAdapter extends TypeAdapter<LanguageConfig> {

  private final TypeAdapter<RenderableAction> chooseLanguageIconActionAdapter;

  public final static TypeToken<LanguageConfig> TYPE_TOKEN = TypeToken.get(LanguageConfig.class);

  public LanguageConfigTypeAdapter(Gson gsonContext) {
    // Looked up once per adapter instance, so repeated reads reuse it rather than asking Gson for
    // it each time.
    chooseLanguageIconActionAdapter = gsonContext.getAdapter(TypeToken.get(RenderableAction.class));
  }

  @Override
  public LanguageConfig read(JsonReader in) throws IOException {
    JsonToken nextToken = in.peek();
    if(JsonToken.NULL == nextToken){
      in.nextNull();
      return null;
    }
    else if(JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    // Keys absent from the input keep Java defaults: false for the flags and null for the action.
    LanguageConfig model = new LanguageConfig();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "autoAppLanguageChangeEnabled":
          // The field's current value is handed over with the reader; that value is false on a
          // fresh model, or the earlier value if the key repeats.
          model.autoAppLanguageChangeEnabled = CommonAdapters.BooleanAdapter.read(in, model.autoAppLanguageChangeEnabled);
          break;
        case "autoAppLanguageChangeRevertNudgeEnabled":
          model.autoAppLanguageChangeRevertNudgeEnabled = CommonAdapters.BooleanAdapter.read(in, model.autoAppLanguageChangeRevertNudgeEnabled);
          break;
        case "chooseLanguageIconEnabled":
          model.chooseLanguageIconEnabled = CommonAdapters.BooleanAdapter.read(in, model.chooseLanguageIconEnabled);
          break;
        case "chooseLanguageIconAction":
          model.chooseLanguageIconAction = chooseLanguageIconActionAdapter.read(in);
          break;
        default:
          // Unrecognized keys are consumed so the loop can reach the next name.
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, LanguageConfig model) throws IOException {
    if(model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("autoAppLanguageChangeEnabled");
    boolean autoAppLanguageChangeEnabledValue = model.autoAppLanguageChangeEnabled;
    out.value(autoAppLanguageChangeEnabledValue);
    out.name("autoAppLanguageChangeRevertNudgeEnabled");
    boolean autoAppLanguageChangeRevertNudgeEnabledValue = model.autoAppLanguageChangeRevertNudgeEnabled;
    out.value(autoAppLanguageChangeRevertNudgeEnabledValue);
    out.name("chooseLanguageIconEnabled");
    boolean chooseLanguageIconEnabledValue = model.chooseLanguageIconEnabled;
    out.value(chooseLanguageIconEnabledValue);
    out.name("chooseLanguageIconAction");
    RenderableAction chooseLanguageIconActionValue = model.chooseLanguageIconAction;
    if (chooseLanguageIconActionValue != null) {
      chooseLanguageIconActionAdapter.write(out, chooseLanguageIconActionValue);
    } else {
      // The key is still written, with an explicit null, so the output keeps a fixed shape unless
      // the writer drops null members.
      out.nullValue();
    }
    out.endObject();
  }
}

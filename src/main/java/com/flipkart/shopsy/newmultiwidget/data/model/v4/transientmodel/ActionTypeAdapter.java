/*
 * Converts a StripAction to and from a JSON object with the keys type, paramsKey, params and
 * eventTrackingInfo, streaming through Gson's reader and writer. read fills a fresh StripAction
 * key by key and then requires that typeName was set. write emits all four keys in a fixed order,
 * writing JSON null for unset optional fields. The params value goes through Gson's Object
 * adapter, and eventTrackingInfo goes through whatever adapter this Gson resolves for
 * ActionPayload, which is EventTrackingInfoTypeAdapter when StagFactory is registered.
 */
package com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel;

import app.model3.ActionPayload;
import app.model3.StripAction;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class ActionTypeAdapter extends TypeAdapter<StripAction> {

  public static final TypeToken<StripAction> typeToken = TypeToken.get(StripAction.class);
  /**
   * Gson's adapter for Object, so the params value can be any JSON shape and is read into generic
   * Java values such as maps, lists, strings and numbers.
   */
  private final TypeAdapter<Object> paramsAdapter;
  private final TypeAdapter<ActionPayload> eventTrackingInfoAdapter;

  public ActionTypeAdapter(Gson gson) {
    paramsAdapter = gson.getAdapter(TypeToken.get(Object.class));
    // Resolved once at construction; when StagFactory is registered on this Gson, the lookup lands
    // on EventTrackingInfoTypeAdapter.
    eventTrackingInfoAdapter = gson.getAdapter(EventTrackingInfoTypeAdapter.typeToken);
  }

  @Override public StripAction read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // A non-object value such as a string or array is consumed rather than rejected, so the reader
    // stays aligned on the next sibling and the caller gets null.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    StripAction result = new StripAction();
    while (in.hasNext()) {
      String name = in.nextName();
      // Keys may arrive in any order, a key seen twice keeps its last value, and unknown keys are
      // skipped whole.
      switch (name) {
        case "type": {
          String typeItem = TypeAdapters.STRING.read(in);
          result.typeName = typeItem;
          break;
        }
        case "paramsKey": {
          String paramsKey = TypeAdapters.STRING.read(in);
          result.text = paramsKey;
          break;
        }
        case "params": {
          Object actionPayload = paramsAdapter.read(in);
          result.payload = actionPayload;
          break;
        }
        case "eventTrackingInfo": {
          ActionPayload eventTrackingInfo = eventTrackingInfoAdapter.read(in);
          result.params = eventTrackingInfo;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // Checked only after endObject, so the whole object is consumed first; an absent type and
    // "type": null both end here.
    if (result.typeName == null) {
      throw new IOException("type cannot be null");
    }
    return result;
  }

  @Override public void write(JsonWriter out, StripAction object)
      throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    out.name("type");
    String typeItem = object.typeName;
    if (typeItem == null) {
      throw new IOException("type cannot be null");
    } else {
      TypeAdapters.STRING.write(out, typeItem);
    }
    // Optional fields are written as explicit JSON nulls rather than omitted, so the output always
    // carries all four keys.
    out.name("paramsKey");
    String paramsKey = object.text;
    if (paramsKey != null) {
      TypeAdapters.STRING.write(out, paramsKey);
    } else {
      out.nullValue();
    }
    out.name("params");
    Object actionPayload = object.payload;
    if (actionPayload != null) {
      paramsAdapter.write(out, actionPayload);
    } else {
      out.nullValue();
    }
    out.name("eventTrackingInfo");
    ActionPayload eventTrackingInfo = object.params;
    if (eventTrackingInfo != null) {
      eventTrackingInfoAdapter.write(out, eventTrackingInfo);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

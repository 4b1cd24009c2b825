/*
 * Converts ActivityFlags to and from a flat JSON object with one key per flag. Reading starts from
 * a default-constructed instance, sets only the keys it finds and skips unknown ones. Writing
 * always emits all five keys in a fixed order.
 */
package com.flipkart.shopsy.redux.state;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ActivityFlagsTypeAdapter extends TypeAdapter<ActivityFlags> {
  /**
   * The Gson argument is not stored or used. Every field is a primitive, so no nested adapters are
   * needed.
   */
  public ActivityFlagsTypeAdapter(Gson gson) {
  }

  public static final TypeToken<ActivityFlags> typeToken = TypeToken.get(ActivityFlags.class);

  @Override
  public ActivityFlags read(JsonReader reader) throws IOException {
    // A JSON null yields null. Any other non-object value, such as a bare number or an array, is
    // skipped whole and also yields null, so the surrounding read carries on.
    JsonToken firstToken = reader.peek();
    if (JsonToken.NULL == firstToken) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != firstToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ActivityFlags returnObject = new ActivityFlags();
    while (reader.hasNext()) {
      String fieldName = reader.nextName();
      switch (fieldName) {
        // The JSON keys carry an "is" prefix except trackAsForeground and loaderState, and they
        // must match the keys written below or a round trip loses values. Each read is passed the
        // field's current value, which on a fresh instance is false or 0.
        case "isVerificationPopupShown": {
          returnObject.setVerificationPopupShown(CommonAdapters.BooleanAdapter.read(reader, returnObject.isVerificationPopupShown()));
          break;
        }
        case "isVerificationPopup": {
          returnObject.setVerificationPopup(CommonAdapters.BooleanAdapter.read(reader, returnObject.isVerificationPopup()));
          break;
        }
        case "isLoginViaCheckout": {
          returnObject.setLoginViaCheckout(CommonAdapters.BooleanAdapter.read(reader, returnObject.isLoginViaCheckout()));
          break;
        }
        case "trackAsForeground": {
          returnObject.setTrackAsForeground(CommonAdapters.BooleanAdapter.read(reader, returnObject.isTrackAsForeground()));
          break;
        }
        case "loaderState": {
          returnObject.setLoaderState(CommonAdapters.NumberAdapter2.read(reader, returnObject.getLoaderState()));
          break;
        }
        // Unknown keys are consumed so the loop stays positioned on the next name. For example,
        // {"loaderState":2,"x":true} gives loaderState 2, ignores x and leaves all booleans false.
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return returnObject;
  }

  @Override
  public void write(JsonWriter writer, ActivityFlags object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("isVerificationPopupShown");
    writer.value(object.isVerificationPopupShown());
    writer.name("isVerificationPopup");
    writer.value(object.isVerificationPopup());
    writer.name("isLoginViaCheckout");
    writer.value(object.isLoginViaCheckout());
    writer.name("trackAsForeground");
    writer.value(object.isTrackAsForeground());
    writer.name("loaderState");
    writer.value(object.getLoaderState());
    writer.endObject();
  }
}

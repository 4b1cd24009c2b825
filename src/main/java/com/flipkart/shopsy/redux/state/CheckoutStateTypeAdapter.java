/*
 * Serialises CheckoutState as one JSON object holding a page UID string, a progress number, a
 * response page, an action and error details. The three object-valued parts use adapters looked up
 * once from Gson in the constructor, with the error details resolved through
 * CheckoutErrorInfoTypeAdapter's token. Strings and the progress number go through shared
 * adapters. Reading builds a fresh CheckoutState, fills the known keys and skips the others.
 * Writing emits all five keys in a fixed order with explicit nulls.
 */
package com.flipkart.shopsy.redux.state;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.NavigationData;
import app.widget6.WidgetPage;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class CheckoutStateTypeAdapter extends TypeAdapter<CheckoutState> {
  private final TypeAdapter<WidgetPage> checkoutResponseAdapter;

  private final TypeAdapter<NavigationData> actionAdapter;

  private final TypeAdapter<CheckoutErrorInfo> errorInfoAdapter;

  public CheckoutStateTypeAdapter(Gson gson) {
    // checkoutResponse is read and written with WidgetPage's adapter and action with
    // NavigationData's. Both are resolved through this Gson's factories, so their JSON shape is
    // whatever those adapters produce.
    TypeToken checkoutResponseTypeToken = TypeToken.get(WidgetPage.class);
    TypeToken actionTypeToken = TypeToken.get(NavigationData.class);
    this.checkoutResponseAdapter = gson.getAdapter(checkoutResponseTypeToken);
    this.actionAdapter = gson.getAdapter(actionTypeToken);
    this.errorInfoAdapter = gson.getAdapter(CheckoutErrorInfoTypeAdapter.typeToken);
  }

  public static final TypeToken<CheckoutState> typeToken = TypeToken.get(CheckoutState.class);

  @Override
  public CheckoutState read(JsonReader reader) throws IOException {
    // A JSON null gives null; a non-object value is skipped and gives null instead of throwing.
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
    CheckoutState returnObject = new CheckoutState();
    while (reader.hasNext()) {
      String fieldName = reader.nextName();
      switch (fieldName) {
        case "pageUID": {
          // Gson's string adapter returns null for a JSON null, so pageUID can come back null.
          returnObject.setPageUID(com.google.gson.internal.bind.TypeAdapters.STRING.read(reader));
          break;
        }
        case "progressState": {
          // progressState passes its current value as the fallback argument; on a fresh object
          // that is the default value.
          returnObject.setProgressState(CommonAdapters.NumberAdapter2.read(reader, returnObject.getProgressState()));
          break;
        }
        case "checkoutResponse": {
          returnObject.setCheckoutResponse(checkoutResponseAdapter.read(reader));
          break;
        }
        case "action": {
          returnObject.setAction(actionAdapter.read(reader));
          break;
        }
        case "errorInfo": {
          returnObject.setErrorInfo(errorInfoAdapter.read(reader));
          break;
        }
        // Unknown keys are skipped. For example, {"pageUID":"p1","extra":[1,2]} yields pageUID
        // "p1", consumes the whole array and leaves every other field as constructed.
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return returnObject;
  }

  @Override
  public void write(JsonWriter writer, CheckoutState object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("pageUID");
    if (object.getPageUID() != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, object.getPageUID());
    } else {
      writer.nullValue();
    }
    writer.name("progressState");
    // progressState is written with no null check, unlike the object and string fields around it.
    writer.value(object.getProgressState());
    writer.name("checkoutResponse");
    if (object.getCheckoutResponse() != null) {
      checkoutResponseAdapter.write(writer, object.getCheckoutResponse());
    } else {
      writer.nullValue();
    }
    writer.name("action");
    if (object.getAction() != null) {
      actionAdapter.write(writer, object.getAction());
    } else {
      writer.nullValue();
    }
    writer.name("errorInfo");
    if (object.getErrorInfo() != null) {
      errorInfoAdapter.write(writer, object.getErrorInfo());
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}

/*
 * Reads and writes AppState as a JSON object with five nested parts, each delegated to an adapter
 * fetched once from the given Gson in the constructor. Reading starts from a new AppState, routes
 * each known key to its nested adapter and skips the rest, so missing keys leave what AppState's
 * constructor set. Writing emits all five keys in a fixed order and writes an explicit JSON null
 * for any absent part.
 */
package com.flipkart.shopsy.redux.state;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.NavigationData;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AppStateTypeAdapter extends TypeAdapter<AppState> {
  private final TypeAdapter<ScreenState> screenStateAdapter;

  private final TypeAdapter<ActivityFlags> activityFlagsAdapter;

  private final TypeAdapter<CheckoutState> checkoutStateAdapter;

  private final TypeAdapter<DataGovernanceState> dataGovernanceStateAdapter;

  /**
   * This adapter is resolved for NavigationData, so the deepLinkAction key holds NavigationData
   * JSON, not the form DeepLinkActionTypeAdapter writes.
   */
  private final TypeAdapter<NavigationData> deepLinkActionAdapter;

  /**
   * Each adapter is looked up through gson.getAdapter, so the implementation a nested part gets
   * depends on the factories registered on that Gson. The lookups happen once here, not on every
   * read or write.
   */
  public AppStateTypeAdapter(Gson gson) {
    TypeToken<NavigationData> deepLinkActionTypeToken = TypeToken.get(NavigationData.class);
    this.screenStateAdapter = gson.getAdapter(ScreenStateTypeAdapter.screenStateToken);
    this.activityFlagsAdapter = gson.getAdapter(ActivityFlagsTypeAdapter.typeToken);
    this.checkoutStateAdapter = gson.getAdapter(CheckoutStateTypeAdapter.typeToken);
    this.dataGovernanceStateAdapter = gson.getAdapter(DataGovernanceStateTypeAdapter.typeToken);
    this.deepLinkActionAdapter = gson.getAdapter(deepLinkActionTypeToken);
  }

  public static final TypeToken<AppState> typeToken = TypeToken.get(AppState.class);

  @Override
  public AppState read(JsonReader reader) throws IOException {
    // A JSON null gives null; any other non-object value is skipped and also gives null.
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
    AppState returnObject = new AppState();
    while (reader.hasNext()) {
      String fieldName = reader.nextName();
      switch (fieldName) {
        case "currentScreenState": {
          returnObject.setCurrentScreenState(screenStateAdapter.read(reader));
          break;
        }
        case "activityFlags": {
          // ActivityFlagsTypeAdapter consumes a JSON null and returns null, so an "activityFlags":
          // null entry leaves the field null.
          returnObject.setActivityFlags(activityFlagsAdapter.read(reader));
          break;
        }
        case "checkoutState": {
          returnObject.setCheckoutState(checkoutStateAdapter.read(reader));
          break;
        }
        case "dataGovernanceState": {
          returnObject.setDataGovernanceState(dataGovernanceStateAdapter.read(reader));
          break;
        }
        case "deepLinkAction": {
          returnObject.setDeepLinkAction(deepLinkActionAdapter.read(reader));
          break;
        }
        // Skipping unknown keys keeps the reader on the next name and lets JSON with extra parts
        // still load.
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return returnObject;
  }

  @Override
  public void write(JsonWriter writer, AppState object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Every key is written even when its part is null, so the output always has the same five keys
    // in this order.
    writer.name("currentScreenState");
    if (object.getCurrentScreenState() != null) {
      screenStateAdapter.write(writer, object.getCurrentScreenState());
    } else {
      writer.nullValue();
    }
    writer.name("activityFlags");
    if (object.getActivityFlags() != null) {
      activityFlagsAdapter.write(writer, object.getActivityFlags());
    } else {
      writer.nullValue();
    }
    writer.name("checkoutState");
    if (object.getCheckoutState() != null) {
      checkoutStateAdapter.write(writer, object.getCheckoutState());
    } else {
      writer.nullValue();
    }
    writer.name("dataGovernanceState");
    if (object.getDataGovernanceState() != null) {
      dataGovernanceStateAdapter.write(writer, object.getDataGovernanceState());
    } else {
      writer.nullValue();
    }
    writer.name("deepLinkAction");
    if (object.getDeepLinkAction() != null) {
      deepLinkActionAdapter.write(writer, object.getDeepLinkAction());
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}

/*
 * Converts ActionDataModel to and from a JSON object with the keys "title", "subtitle", "action"
 * and "auxiliaryImage", handing each value to an adapter the given Gson instance supplies for that
 * field's type. The constructor looks up these delegate adapters once. read accepts the members in
 * any order, while write emits all four keys in a fixed order. "action" is required in both
 * directions, and its absence ends the call with an IOException; the other three fields may be
 * absent or null.
 */
package com.flipkart.rome.datatypes.response.page.v4.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.ui.CalloutData;
import app.ui.DetailedRecord;
import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.reflect.TypeToken;

import wrapper.ValueWrapper;
import varys.model.ActionDataModel;

import java.io.IOException;

public final class ActionDataModelAdapter extends TypeAdapter<ActionDataModel> {
  public static final TypeToken<ActionDataModel> TYPE_TOKEN = TypeToken.get(ActionDataModel.class);

  private final TypeAdapter<ValueWrapper<CalloutData>> calloutAdapter;

  private final TypeAdapter<ValueWrapper<DetailedRecord>> detailAdapter;

  private final TypeAdapter<ImageComponent> imageAdapter;

  /**
   * "title" and "subtitle" share one callout adapter because both hold ValueWrapper<CalloutData>.
   * The image adapter is looked up through the token that ImageValueAdapter exposes.
   */
  public ActionDataModelAdapter(final Gson gson) {
    TypeToken calloutToken = TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);
    TypeToken detailToken = TypeToken.getParameterized(ValueWrapper.class, DetailedRecord.class);
    this.calloutAdapter = gson.getAdapter(calloutToken);
    this.detailAdapter = gson.getAdapter(detailToken);
    this.imageAdapter = gson.getAdapter(ImageValueAdapter.imageValueTypeToken);
  }


  @Override
  public ActionDataModel read(final JsonReader in) throws IOException {
    // A JSON null yields null. Any other non-object value, such as a string or an array, is
    // consumed with skipValue so the reader ends up positioned after it, and it also yields null
    // instead of failing.
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ActionDataModel model = new ActionDataModel();
    // Unknown keys are skipped. If a key repeats, the later value overwrites the earlier one,
    // because each case simply assigns its field.
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "title":
          model.primary = this.calloutAdapter.read(in);
          break;
        case "subtitle":
          model.secondary = this.calloutAdapter.read(in);
          break;
        case "action":
          model.action = this.detailAdapter.read(in);
          break;
        case "auxiliaryImage":
          model.style = this.imageAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    // The check runs only after endObject, so the whole object has been consumed before the error
    // is raised. For example, {"title":{...}} with no "action" member fails here.
    if (model.action == null) {
      throw new IOException("action cannot be null");
    }
    return model;
  }

  @Override
  public void write(final JsonWriter out, final ActionDataModel model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }

    out.beginObject();

    ValueWrapper<CalloutData> titleWrapper = model.primary;
    out.name("title");
    if (titleWrapper != null) {
      this.calloutAdapter.write(out, titleWrapper);
    } else {
      out.nullValue();
    }

    ValueWrapper<CalloutData> calloutWrapper = model.secondary;
    out.name("subtitle");
    if (calloutWrapper != null) {
      this.calloutAdapter.write(out, calloutWrapper);
    } else {
      out.nullValue();
    }

    // This throw happens after "title" and "subtitle" have already been written to out, so the
    // writer is left inside an unfinished object.
    ValueWrapper<DetailedRecord> actionWrapper = model.action;
    out.name("action");
    if (actionWrapper != null) {
      this.detailAdapter.write(out, actionWrapper);
    } else {
      throw new IOException("action cannot be null");
    }

    ImageComponent auxiliaryImage = model.style;
    out.name("auxiliaryImage");
    if (auxiliaryImage != null) {
      this.imageAdapter.write(out, auxiliaryImage);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}

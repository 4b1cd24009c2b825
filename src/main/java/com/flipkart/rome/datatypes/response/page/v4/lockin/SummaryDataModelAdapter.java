/*
 * Converts SummaryDataModel to and from a JSON object with two keys. "confirmationData" is stored
 * in summary and handled by the adapter Gson gives for TransactionInfoAdapter.TYPE_TOKEN.
 * "actions" is an array of wrapped DetailedRecord values stored in entries. The array goes through
 * a CommonAdapters.ListAdapter wrapping the single-record adapter. confirmationData is required in
 * both directions and its absence raises an IOException; actions may be absent or null.
 */
package com.flipkart.rome.datatypes.response.page.v4.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.ui.DetailedRecord;
import adapters.CommonAdapters;

import com.flipkart.rome.datatypes.response.lockin.TransactionInfoAdapter;
import com.google.gson.reflect.TypeToken;

import wrapper.ValueWrapper;
import varys.model.SummaryDataModel;
import lockin.ConfirmationData;

import java.io.IOException;
import java.util.List;

public final class SummaryDataModelAdapter extends TypeAdapter<SummaryDataModel> {
  public static final TypeToken<SummaryDataModel> TYPE_TOKEN = TypeToken.get(SummaryDataModel.class);

  private final TypeAdapter<ConfirmationData> confirmationDataAdapter;

  private final TypeAdapter<ValueWrapper<DetailedRecord>> detailAdapter;

  private final TypeAdapter<List<ValueWrapper<DetailedRecord>>> detailListAdapter;

  /**
   * detailAdapter must be assigned before detailListAdapter is built, since the list adapter wraps
   * it as its element adapter.
   */
  public SummaryDataModelAdapter(final Gson gson) {
    TypeToken detailType = TypeToken.getParameterized(ValueWrapper.class, DetailedRecord.class);
    this.confirmationDataAdapter = gson.getAdapter(TransactionInfoAdapter.TYPE_TOKEN);
    this.detailAdapter = gson.getAdapter(detailType);
    this.detailListAdapter = new CommonAdapters.ListAdapter<>(detailAdapter, new CommonAdapters.ArrayListFactory<>());
  }


  @Override
  public SummaryDataModel read(final JsonReader in) throws IOException {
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
    SummaryDataModel model = new SummaryDataModel();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "confirmationData":
          model.summary = this.confirmationDataAdapter.read(in);
          break;
        case "actions":
          // Each element of the "actions" array is read by detailAdapter through the list adapter.
          // The resulting list comes from the ArrayListFactory passed at construction.
          model.entries = this.detailListAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    // The check runs after endObject, so an object holding only "actions" is fully consumed and
    // then rejected.
    if (model.summary == null) {
      throw new IOException("confirmationData cannot be null");
    }
    return model;
  }

  @Override
  public void write(final JsonWriter out, final SummaryDataModel model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }

    out.beginObject();

    // confirmationData is written first, so a missing value throws after only its name has been
    // emitted and before "actions" is touched.
    ConfirmationData title = model.summary;
    out.name("confirmationData");
    if (title != null) {
      this.confirmationDataAdapter.write(out, title);
    } else {
      throw new IOException("confirmationData cannot be null");
    }

    List<ValueWrapper<DetailedRecord>> actions = model.entries;
    out.name("actions");
    if (actions != null) {
      this.detailListAdapter.write(out, actions);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}

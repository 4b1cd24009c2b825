/*
 * Converts DownloadStatus to and from a JSON object with a required string "updateStatus", two
 * long byte counters, and positive and negative action results of type ValueWrapper<BaseModel>.
 * Both action results share one adapter taken from Gson. read accepts keys in any order and skips
 * unknown ones, then rejects the object if updateStatus is still null. write emits a fixed key
 * order and enforces the same rule.
 */
package com.flipkart.mapi.model;

import adapters.GsonAdapters;
import wrapper.ValueWrapper;
import app.model4.BaseModel;
import app.response.DownloadStatus;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DownloadStatusAdapter extends TypeAdapter<DownloadStatus> {
  public static final TypeToken<DownloadStatus> typeToken = TypeToken.get(DownloadStatus.class);
  private final TypeAdapter<ValueWrapper<BaseModel>> actionResultAdapter;

  public DownloadStatusAdapter(Gson gson) {
    final TypeToken<ValueWrapper<BaseModel>> actionResult_$typeToken__ = (TypeToken<ValueWrapper<BaseModel>>) TypeToken.getParameterized(ValueWrapper.class, BaseModel.class);

    actionResultAdapter = gson.getAdapter(actionResult_$typeToken__);
  }

  @Override
  public DownloadStatus read(JsonReader reader) throws IOException {
    // JSON null gives null. A non-object value is skipped and also gives null, without an
    // exception.
    final JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    final DownloadStatus result = new DownloadStatus();
    while (reader.hasNext()) {
      final String nextName = reader.nextName();
      switch (nextName) {
        case "negativeActionRC":
          result.negativeActionRC = actionResultAdapter.read(reader);
          break;
        case "totalBytesToDownload":
          // The counter's current value is passed to the long adapter together with the reader. If
          // the key is absent, the field keeps whatever the constructor set.
          result.totalBytesToDownload = GsonAdapters.LongAdapter.read(reader, result.totalBytesToDownload);
          break;
        case "updateStatus":
          // Gson's STRING adapter returns null for a JSON null, and the check after endObject then
          // turns that null into an error.
          result.updateStatus = TypeAdapters.STRING.read(reader);
          break;
        case "positiveActionRC":
          result.positiveActionRC = actionResultAdapter.read(reader);
          break;
        case "bytesDownloaded":
          result.bytesDownloaded = GsonAdapters.LongAdapter.read(reader, result.bytesDownloaded);
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();
    // The check runs only after the whole object is consumed, so an absent key and an explicit
    // null both fail. For example, {"bytesDownloaded":5} throws "updateStatus cannot be null".
    if (result.updateStatus == null) {
      final IOException cause_$nullPointerException__ = new IOException("updateStatus cannot be null");
      throw cause_$nullPointerException__;
    }

    return result;
  }

  @Override
  public void write(JsonWriter writer, DownloadStatus value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("updateStatus");

    final String updateStatus = value.updateStatus;
    // Null is rejected here, which mirrors the required-field check in read.
    if (updateStatus == null) {
      final IOException cause_$nullPointerException__ = new IOException("updateStatus cannot be null");
      throw cause_$nullPointerException__;
    }

    TypeAdapters.STRING.write(writer, updateStatus);
    writer.name("bytesDownloaded");

    // Both counters go through writer.value(long), so neither is ever written as null.
    final long bytesDownloaded = value.bytesDownloaded;
    writer.value(bytesDownloaded);
    writer.name("totalBytesToDownload");

    final long totalBytesToDownload = value.totalBytesToDownload;
    writer.value(totalBytesToDownload);
    writer.name("positiveActionRC");

    final ValueWrapper<BaseModel> positiveActionRC = value.positiveActionRC;
    // An absent action result becomes nullValue. Its key then survives only if the writer
    // serializes nulls.
    if (positiveActionRC != null) {
      actionResultAdapter.write(writer, positiveActionRC);
    } else {
      writer.nullValue();
    }

    writer.name("negativeActionRC");

    final ValueWrapper<BaseModel> negativeActionRC = value.negativeActionRC;
    if (negativeActionRC != null) {
      actionResultAdapter.write(writer, negativeActionRC);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}

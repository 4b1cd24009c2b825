/*
 * Converts a BreadcrumbBatchRequest, which is a batch timestamp plus a list of BreadcrumbEvent, to
 * and from JSON. The constructor builds the list adapter around the event adapter that the Gson
 * context returns for EventAdapter.EVENT_TYPE, so that adapter sets the rules for each event.
 * Neither batch field is required. Missing keys leave the fields as constructed, and a null list
 * is written as JSON null.
 */
package com.flipkart.rome.datatypes.request.ultra;

import adapters.CommonAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import ultramodel.BreadcrumbBatchRequest;
import ultramodel.BreadcrumbEvent;

import java.io.IOException;

public final class EventBatchAdapter extends TypeAdapter<BreadcrumbBatchRequest> {
  private final TypeAdapter<BreadcrumbEvent> eventAdapter;

  private final TypeAdapter<java.util.List<BreadcrumbEvent>> eventListAdapter;

  static {
    TypeToken.get(BreadcrumbBatchRequest.class);
  }

  public EventBatchAdapter(Gson context) {
    // Looking the element adapter up through the context, rather than constructing an EventAdapter
    // here, picks up whatever adapter Gson has for BreadcrumbEvent, including one from a
    // registered factory.
    this.eventAdapter = context.getAdapter(EventAdapter.EVENT_TYPE);
    this.eventListAdapter = new CommonAdapters.ListAdapter<>(this.eventAdapter, new CommonAdapters.ArrayListFactory<BreadcrumbEvent>());
  }

  @Override
  public BreadcrumbBatchRequest read(JsonReader reader) throws IOException {
    JsonToken nextToken = reader.peek();
    if (JsonToken.NULL == nextToken) {
      reader.nextNull();
      return null;
    }
    // Non-object input is skipped and read as null, the same convention the event adapter follows.
    if (JsonToken.BEGIN_OBJECT != nextToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    BreadcrumbBatchRequest instance = new BreadcrumbBatchRequest();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "batchIngestedTimestamp": {
          instance.batchIngestedTimestamp = CommonAdapters.NumberAdapter.read(reader, instance.batchIngestedTimestamp);
          continue;
        }
        case "eventsList": {
          instance.eventsList = this.eventListAdapter.read(reader);
          continue;
        }
        default: {
          reader.skipValue();
          continue;
        }
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, BreadcrumbBatchRequest instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("eventsList");
    java.util.List<BreadcrumbEvent> eventsList = instance.eventsList;
    if (eventsList != null) {
      this.eventListAdapter.write(writer, eventsList);
    } else {
      writer.nullValue();
    }
    // The timestamp key is written after eventsList. read matches keys by name, so this order does
    // not matter on the way back in.
    writer.name("batchIngestedTimestamp");
    writer.value(instance.batchIngestedTimestamp);
    writer.endObject();
  }
}

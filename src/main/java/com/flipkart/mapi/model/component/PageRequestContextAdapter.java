/*
 * Converts PageRequestContext to and from a JSON object holding two nested objects, requestContext
 * and locationContext. The constructor gets both nested adapters from Gson through the tokens
 * their adapter classes publish, and read and write only send each key to its adapter. Other keys
 * are skipped when reading, and both keys are always written, as null when the field is null.
 */
package com.flipkart.mapi.model.component;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.flipkart.mapi.model.models.LocationContext;
import com.flipkart.mapi.model.models.LocationContextTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class PageRequestContextAdapter extends TypeAdapter<PageRequestContext> {

  /**
   * Published so other adapters can look this type up in Gson.
   */
  public static final TypeToken<PageRequestContext> typeToken = TypeToken.get(PageRequestContext.class);

  private final TypeAdapter<RequestContext> requestContextAdapter;
  private final TypeAdapter<LocationContext> locationContextAdapter;

  public PageRequestContextAdapter(Gson context) {
    // These tokens select whatever adapter Gson resolves for RequestContext and LocationContext,
    // so the nested JSON formats depend on that registration.
    this.requestContextAdapter = context.getAdapter(RequestContextAdapter.typeToken);
    this.locationContextAdapter = context.getAdapter(LocationContextTypeAdapter.TYPE_TOKEN);
  }

  @Override
  public PageRequestContext read(JsonReader in) throws IOException {
    // A JSON null, or any non-object value (which is skipped), yields null.
    JsonToken type = in.peek();
    if (JsonToken.NULL == type) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != type) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    PageRequestContext builder = new PageRequestContext();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "requestContext":
          builder.requestContext = requestContextAdapter.read(in);
          break;
        case "locationContext":
          builder.locationContext = locationContextAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return builder;
  }

  @Override
  public void write(JsonWriter out, PageRequestContext value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("requestContext");
    RequestContext requestContext = value.requestContext;
    if (requestContext != null) {
      requestContextAdapter.write(out, requestContext);
    } else {
      out.nullValue();
    }
    out.name("locationContext");
    LocationContext locationContext = value.locationContext;
    if (locationContext != null) {
      locationContextAdapter.write(out, locationContext);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}

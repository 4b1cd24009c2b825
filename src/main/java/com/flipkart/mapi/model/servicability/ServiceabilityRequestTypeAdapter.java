/*
 * Converts a ServiceabilityRequest to and from a JSON object holding two nested values:
 * "requestContext", which carries a Marketplace, and "locationContext", which carries a
 * LocationContext. Both nested values go to adapters fetched from Gson in the constructor, so this
 * class only walks the outer object and dispatches by key. Neither key is required at this level.
 * Any IOException a nested adapter raises propagates out of read or write.
 */
package com.flipkart.mapi.model.servicability;

import servicemodel.Marketplace;
import servicemodel.ServiceabilityRequest;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.models.LocationContext;
import com.flipkart.mapi.model.models.LocationContextTypeAdapter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ServiceabilityRequestTypeAdapter extends TypeAdapter<ServiceabilityRequest> {
  static {
    TypeToken.get(ServiceabilityRequest.class);
  }

  public ServiceabilityRequestTypeAdapter(Gson context) {
    // Both adapters are looked up through the Gson context rather than built directly. Whatever
    // adapter Gson resolves for each type handles the nested value, including one supplied by a
    // registered factory.
    this.requestContextAdapter = context.getAdapter(MarketplaceTypeAdapter.TYPE_TOKEN);
    this.locationContextAdapter = context.getAdapter(LocationContextTypeAdapter.TYPE_TOKEN);
  }

  private final TypeAdapter<Marketplace> requestContextAdapter;
  private final TypeAdapter<LocationContext> locationContextAdapter;

  @Override 
  public ServiceabilityRequest read(JsonReader in) throws IOException { 
    if (JsonToken.NULL == in.peek()) {
      in.nextNull(); 
      return null;
    } 
    // A non-object value such as a number is consumed and read as null instead of failing.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue(); 
      return null;
    } 
    in.beginObject();
    ServiceabilityRequest __serviceabilityRequest = new ServiceabilityRequest();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "requestContext": {
          // A failure inside the nested adapter stops this read partway through the outer object.
          __serviceabilityRequest.requestContext = requestContextAdapter.read(in);
          break;
        }
        case "locationContext": {
          __serviceabilityRequest.locationContext = locationContextAdapter.read(in);
          break;
        }
        // Unknown keys are skipped with their full value, so other top-level fields in the payload
        // are ignored.
        default: { 
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return __serviceabilityRequest;
  }

  @Override 
  public void write(JsonWriter out, ServiceabilityRequest value) throws IOException {  
    if (value == null) {
      out.nullValue(); 
      return;
    } 
    out.beginObject();
    out.name("requestContext");  
    final Marketplace __requestContext = value.requestContext;   
    // A null nested field becomes a JSON null under its key and is never handed to the nested
    // adapter. The same holds for locationContext below.
    if (__requestContext != null) {
      requestContextAdapter.write(out, __requestContext);
    } else {
      out.nullValue();
    } 
    out.name("locationContext");  
    final LocationContext __locationContext = value.locationContext;   
    if (__locationContext != null) {
      locationContextAdapter.write(out, __locationContext);
    } else {
      out.nullValue();
    } 
    out.endObject();
  }
}

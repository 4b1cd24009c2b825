/*
 * Converts an InviteStatus to and from a JSON object with one key, "inviteStatusLinkData", which
 * holds a list of ValueWrapper<InviteRequest> values. The constructor asks Gson for the element
 * adapter of that parameterized type and wraps it in a list adapter. This class therefore handles
 * only the outer object and leaves each element to those adapters. The list is optional in both
 * directions.
 */
package com.flipkart.mapi.model.shopsy;

import adapters.CommonAdapters;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import invite.InviteRequest;
import shopsymodel.InviteStatus;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class InviteStatusTypeAdapter extends TypeAdapter<InviteStatus> {
  static {
    TypeToken.get(InviteStatus.class);
  }

  public InviteStatusTypeAdapter(Gson context) {
    // The cast is needed because getParameterized returns a wildcard TypeToken. Building the token
    // from both ValueWrapper and InviteRequest lets Gson resolve an adapter for the generic type
    // instead of the raw ValueWrapper.
    this.inviteStatusAdapter = context.getAdapter((TypeToken<ValueWrapper<InviteRequest>>) TypeToken.getParameterized(ValueWrapper.class, InviteRequest.class));
    this.inviteStatusListAdapter = new CommonAdapters.ListAdapter<>(inviteStatusAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<InviteRequest>>());
  }

  /**
   * This adapts a single list element; inviteStatusListAdapter applies it to each entry.
   */
  private final TypeAdapter<ValueWrapper<InviteRequest>> inviteStatusAdapter;
  private final TypeAdapter<List<ValueWrapper<InviteRequest>>> inviteStatusListAdapter;

  @Override 
  public InviteStatus read(JsonReader in) throws IOException { 
    if (JsonToken.NULL == in.peek()) {
      in.nextNull(); 
      return null;
    } 
    // A non-object token is skipped and read as null, so a bare array at the top level does not
    // fail.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue(); 
      return null;
    } 
    in.beginObject();
    InviteStatus __inviteStatus = new InviteStatus();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "inviteStatusLinkData": {
          // A repeated "inviteStatusLinkData" key replaces the earlier list with the later one.
          __inviteStatus.inviteStatusLinkData = inviteStatusListAdapter.read(in);
          break;
        }
        default: { 
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return __inviteStatus;
  }

  @Override 
  public void write(JsonWriter out, InviteStatus value) throws IOException {  
    if (value == null) {
      out.nullValue(); 
      return;
    } 
    out.beginObject();
    out.name("inviteStatusLinkData");  
    final List<ValueWrapper<InviteRequest>> __inviteStatusLinkData = value.inviteStatusLinkData;   
    // A null list is written as a JSON null rather than as an empty array.
    if (__inviteStatusLinkData != null) {
      inviteStatusListAdapter.write(out, __inviteStatusLinkData);
    } else {
      out.nullValue();
    } 
    out.endObject();
  }
}

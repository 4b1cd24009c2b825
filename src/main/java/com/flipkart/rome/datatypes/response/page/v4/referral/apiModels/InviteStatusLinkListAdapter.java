/*
 * Uses the same JSON shape as InviteStatusLinkDataAdapter, an object with an
 * "inviteStatusLinkData" array, but binds it to NestedGroups, whose groups list holds
 * ValueWrapper<ItemDetailsWithPayload> elements. The element adapter comes from Gson for the
 * parameterized type, so Gson's resolution for ValueWrapper decides each element's format. The
 * list adapter built on top of it handles the array in both directions.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.apiModels;

import adapters.GsonAdapters;
import app.legacy.catalog.NestedGroups;
import app.section.ItemDetailsWithPayload;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class InviteStatusLinkListAdapter extends TypeAdapter<NestedGroups> {
  private final TypeAdapter<ValueWrapper<ItemDetailsWithPayload>> linkAdapter;
  private final TypeAdapter<List<ValueWrapper<ItemDetailsWithPayload>>> linkListAdapter;

  static
  {
    TypeToken.get(NestedGroups.class);
  }

  public InviteStatusLinkListAdapter(Gson gson) {
    // getParameterized builds the generic type ValueWrapper<ItemDetailsWithPayload> at runtime and
    // returns a wildcard token. The cast only narrows that token's static type so that getAdapter
    // yields the typed adapter.
    this.linkAdapter = gson.getAdapter((TypeToken<ValueWrapper<ItemDetailsWithPayload>>) TypeToken.getParameterized(ValueWrapper.class, ItemDetailsWithPayload.class));

    this.linkListAdapter = new GsonAdapters.CollectionAdapter<>(
            this.linkAdapter, new GsonAdapters.ListFactory<>());
  }

  @Override
  public NestedGroups read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    // A JSON null returns null. Any other non-object token is consumed and returns null.
    if(JsonToken.NULL == peek)
        {
      reader.nextNull();
      return null;
    }
    else  if(JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();

      return null;
    }
    else {
      reader.beginObject();

      NestedGroups group = new NestedGroups();
      while(reader.hasNext()) {
        String key = reader.nextName();
        switch(key)
            {
          case "inviteStatusLinkData":
            // A repeated "inviteStatusLinkData" key replaces the earlier list. All other keys are
            // skipped.
            group.groups = this.linkListAdapter.read(reader);
            break;
          default:
            reader.skipValue();



        }
      }

      reader.endObject();
      // If the key never appears, groups stays as NestedGroups' constructor left it.
      return group;
    }
  }

  @Override
  public void write(JsonWriter writer, NestedGroups instance) throws IOException {
    if(instance == null) {
      writer.nullValue();
    }
    else {
      writer.beginObject();
      writer.name("inviteStatusLinkData");
      List<ValueWrapper<ItemDetailsWithPayload>> linkListData = instance.groups;
      // A null list is written as an explicit JSON null.
      if(linkListData != null) {
        this.linkListAdapter.write(writer, linkListData);
      }
      else {
        writer.nullValue();
      }

      writer.endObject();
    }
  }
}

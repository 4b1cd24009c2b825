/*
 * Maps an ItemList to an object with one "inviteStatusLinkData" array of ItemDetails. The
 * constructor gets from Gson the adapter for ReferralInfoAdapter's token and wraps it in a list
 * adapter, which read and write use for the whole array. Non-object input reads as null, unknown
 * keys are skipped, and a null list is written as JSON null.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.apiModels;

import adapters.GsonAdapters;
import app.legacy.catalog.ItemList;
import app.section.ItemDetails;
import com.flipkart.rome.datatypes.response.page.v4.referral.ReferralInfoAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class InviteStatusLinkDataAdapter extends TypeAdapter<ItemList> {
  private final TypeAdapter<ItemDetails> linkAdapter;
  private final TypeAdapter<List<ItemDetails>> linkListAdapter;

  static
  {
    TypeToken.get(ItemList.class);
  }

  public InviteStatusLinkDataAdapter(Gson gson) {
    // The element adapter is whatever Gson resolves for ReferralInfoAdapter.typeToken, so the
    // factories registered on this Gson decide how each link is read and written.
    this.linkAdapter = gson.getAdapter(ReferralInfoAdapter.typeToken);

    this.linkListAdapter = new GsonAdapters.CollectionAdapter<>(
            this.linkAdapter, new GsonAdapters.ListFactory<>());
  }

  @Override
  public ItemList read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    // A JSON null returns null. Any other non-object value is skipped and returns null.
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

      ItemList group = new ItemList();
      while(reader.hasNext()) {
        String key = reader.nextName();
        switch(key)
            {
          case "inviteStatusLinkData":
            // If the key repeats, the later array replaces the earlier one.
            group.items = this.linkListAdapter.read(reader);
            break;
          default:
            reader.skipValue();



        }
      }

      reader.endObject();
      // When the key is absent, items keeps the value set by ItemList's constructor.
      return group;
    }
  }

  @Override
  public void write(JsonWriter writer, ItemList instance) throws IOException {
    if(instance == null) {
      writer.nullValue();
    }
    else {
      writer.beginObject();
      writer.name("inviteStatusLinkData");
      List<ItemDetails> linkListData = instance.items;
      // A null list is written as JSON null, so the key is always present.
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

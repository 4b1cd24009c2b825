/*
 * Reads and writes an AttributeList as an object whose "inviteStatus" field is an array of
 * contacts. The constructor asks Gson for the Attribute adapter through ContactAdapter's token and
 * wraps it in a list adapter, so each array element goes through whatever Gson returns for
 * Attribute. That adapter is ContactAdapter when StagFactory serves that type. On read, other
 * fields are skipped; on write, a null list becomes JSON null.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.apiModels;

import adapters.GsonAdapters;
import app.legacy.catalog.Attribute;
import app.legacy.catalog.AttributeList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class InviteStatusAdapter extends TypeAdapter<AttributeList> {
  public static final TypeToken<AttributeList> inviteStatusTypeToken = TypeToken.get(AttributeList.class);

  private final TypeAdapter<Attribute> contactAdapter;
  /**
   * Built once in the constructor and reused for every read and write. It delegates each element
   * to contactAdapter.
   */
  private final TypeAdapter<List<Attribute>> contactListAdapter;

  public InviteStatusAdapter(Gson gson) {
    this.contactAdapter = gson.getAdapter(ContactAdapter.contactTypeToken);

    this.contactListAdapter = new GsonAdapters.CollectionAdapter<>(
            this.contactAdapter, new GsonAdapters.ListFactory<>());
  }

  @Override
  public AttributeList read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    // Null input returns null. Any other non-object token is skipped and also returns null instead
    // of failing.
    if(JsonToken.NULL == peek)
        {
      reader.nextNull();
      return null;
    }
    else if(JsonToken.BEGIN_OBJECT != peek ) {
      reader.skipValue();

      return null;
    }
    else {
      reader.beginObject();

      AttributeList talkbackData = new AttributeList();
      while(reader.hasNext()) {
        String key = reader.nextName();
        switch(key)
            {
          case "inviteStatus":
            // When the element adapter is ContactAdapter, one contact without a mobileNumber
            // throws and aborts the whole read. A repeated "inviteStatus" key replaces the earlier
            // list.
            talkbackData.attributes = this.contactListAdapter.read(reader);
            break;
          default:
            reader.skipValue();



        }
      }

      reader.endObject();
      // If "inviteStatus" never appears, attributes keeps whatever value AttributeList's
      // constructor gave it.
      return talkbackData;
    }
  }

  @Override
  public void write(JsonWriter writer, AttributeList instance) throws IOException {
    if(instance == null) {
      writer.nullValue();
    }
    else {
      writer.beginObject();
      writer.name("inviteStatus");
      List<Attribute> contactListData = instance.attributes;
      // A null list is written as an explicit null, so the "inviteStatus" key is always emitted.
      if(contactListData != null) {
        this.contactListAdapter.write(writer, contactListData);
      }
      else {
        writer.nullValue();
      }

      writer.endObject();
    }
  }
}

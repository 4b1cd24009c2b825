/*
 * Converts a ReferralData to and from a JSON object with the keys "referralUserId", "contactList"
 * and "incentiveData". The constructor fetches Contact and Incentive adapters from Gson and wraps
 * the Contact adapter in a list adapter. Contacts and the incentive are delegated to those
 * adapters, while this class handles only the outer object. referralUserId and incentiveData are
 * required in both directions and contactList is optional. Any IOException from the nested
 * adapters propagates.
 */
package com.flipkart.mapi.model.shopsy;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import invite.Contact;
import shopsymodel.Incentive;
import shopsymodel.ReferralData;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class ReferralDataTypeAdapter extends TypeAdapter<ReferralData> {
  public static final TypeToken<ReferralData> TYPE_TOKEN = TypeToken.get(ReferralData.class);

  public ReferralDataTypeAdapter(Gson context) {
    // Contact is looked up through ContactTypeAdapter.typeToken and Incentive through
    // IncentiveTypeAdapter.TYPE_TOKEN, so Gson chooses both adapters, including any that a
    // registered factory supplies.
    this.contactAdapter = context.getAdapter(ContactTypeAdapter.typeToken);
    this.contactListAdapter = new CommonAdapters.ListAdapter<>(contactAdapter, new CommonAdapters.ArrayListFactory<Contact>());
    this.incentiveAdapter = context.getAdapter(IncentiveTypeAdapter.TYPE_TOKEN);
  }

  private final TypeAdapter<Contact> contactAdapter;
  private final TypeAdapter<List<Contact>> contactListAdapter;
  private final TypeAdapter<Incentive> incentiveAdapter;

  @Override 
  public ReferralData read(JsonReader in) throws IOException { 
    if (JsonToken.NULL == in.peek()) {
      in.nextNull(); 
      return null;
    } 
    // A value that is not an object is consumed and read as null, and the required-field checks
    // below are not reached.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue(); 
      return null;
    } 
    in.beginObject();
    ReferralData __referralData = new ReferralData();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "referralUserId": {
          __referralData.referralUserId = TypeAdapters.STRING.read(in);
          break;
        }
        case "contactList": {
          __referralData.contactList = contactListAdapter.read(in);
          break;
        }
        case "incentiveData": {
          // If the nested adapter returns null, for example for a JSON null, incentiveData stays
          // null and the check after the loop rejects it.
          __referralData.incentiveData = incentiveAdapter.read(in);
          break;
        }
        default: { 
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // Validation happens after the whole object is consumed, referralUserId first and then
    // incentiveData, so only the first missing field is reported.
    if (__referralData.referralUserId == null) {
      throw new IOException("referralUserId cannot be null"); 
    } 
    if (__referralData.incentiveData == null) {
      throw new IOException("incentiveData cannot be null"); 
    } 
    return __referralData;
  }

  @Override 
  public void write(JsonWriter out, ReferralData value) throws IOException {  
    if (value == null) {
      out.nullValue(); 
      return;
    } 
    out.beginObject();
    out.name("referralUserId");  
    final String __referralUserId = value.referralUserId;   
    // A null user id fails after only the opening brace and the "referralUserId" name are emitted.
    // A null incentiveData fails later, after the id and the contact list have been written.
    if (__referralUserId == null) {
      throw new IOException("referralUserId cannot be null"); 
    } 
    TypeAdapters.STRING.write(out, __referralUserId);
    out.name("contactList");  
    final List<Contact> __contactList = value.contactList;   
    // A null contact list is written as a JSON null and skips the list adapter.
    if (__contactList != null) {
      contactListAdapter.write(out, __contactList);
    } else {
      out.nullValue();
    } 
    out.name("incentiveData");  
    final Incentive __incentiveData = value.incentiveData;   
    if (__incentiveData == null) {
      throw new IOException("incentiveData cannot be null"); 
    } 
    incentiveAdapter.write(out, __incentiveData);
    out.endObject();
  }
}

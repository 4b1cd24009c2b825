/*
 * Gson factory that maps eleven model classes to their adapters: the five Empty types, Incentive,
 * InviteStatus, ReferralData, ShareInfo, InviteRequest and Contact. Each call builds a new adapter
 * bound to the requesting Gson. When this factory is registered, adapters such as
 * ReferralDataTypeAdapter, which look up Contact and Incentive through Gson, can receive adapters
 * from this same factory for those nested types.
 */
package com.flipkart.mapi.model.shopsy;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import invite.Contact;
import shopsymodel.EmptyBody;
import app.page.model.EmptyData;
import app.actions.EmptyModel;
import shopsymodel.EmptyObject;
import app.model.EmptyPayload;
import shopsymodel.Incentive;
import invite.InviteRequest;
import shopsymodel.InviteStatus;
import shopsymodel.ReferralData;
import shopsymodel.ShareInfo;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    // Each check compares the raw class with ==, so a subclass or any unlisted type matches none
    // of them and falls through.
    Class<? super T> tpy = typeToken.getRawType();
    if (tpy == EmptyModel.class) return (TypeAdapter<T>) new EmptyModelTypeAdapter(gson);
    if (tpy == Incentive.class) return (TypeAdapter<T>) new IncentiveTypeAdapter(gson);
    if (tpy == EmptyData.class) return (TypeAdapter<T>) new EmptyDataTypeAdapter(gson);
    if (tpy == InviteStatus.class) return (TypeAdapter<T>) new InviteStatusTypeAdapter(gson);
    if (tpy == EmptyPayload.class) return (TypeAdapter<T>) new EmptyPayloadTypeAdapter(gson);
    if (tpy == ReferralData.class) return (TypeAdapter<T>) new ReferralDataTypeAdapter(gson);
    if (tpy == ShareInfo.class) return (TypeAdapter<T>) new ShareInfoTypeAdapter(gson);
    if (tpy == EmptyObject.class) return (TypeAdapter<T>) new EmptyObjectTypeAdapter(gson);
    // InviteRequest and Contact are mapped here too; InviteStatusTypeAdapter and
    // ReferralDataTypeAdapter request adapters for these types from Gson.
    if (tpy == InviteRequest.class) return (TypeAdapter<T>) new InviteRequestTypeAdapter(gson);
    if (tpy == Contact.class) return (TypeAdapter<T>) new ContactTypeAdapter(gson);
    if (tpy == EmptyBody.class) return (TypeAdapter<T>) new EmptyBodyTypeAdapter(gson);
    // Returning null tells Gson that this factory does not handle the type, so Gson moves on to
    // its other factories.
    return null;
  }
}

/*
 * Gson factory that maps seven model types to this package's adapters by exact raw class,
 * returning null for anything else so Gson falls back to other factories. Because the match uses
 * == on the raw class, subclasses of these types are not handled here. A new adapter instance is
 * created on each call. NotificationRequestAdapter and SyncResponseAdapter look up further
 * adapters from the same Gson when they are constructed.
 */
package com.flipkart.mapi.model.notification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import sync.model.ClientInfo;
import sync.model.DeviceInfo;
import app.actions.EmptyModel;
import sync.model.RequestContext;
import sync.model.SyncPage;
import sync.model.SyncRequest;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> props = type.getRawType();
        if (props == SyncRequest.class) {
            return (TypeAdapter<T>) new NotificationRequestAdapter(gson);
        } else if (props == DeviceInfo.class) {
            return (TypeAdapter<T>) new ProductRatingNoAspectAdapter(gson);
        } else if (props == ClientInfo.class) {
            return (TypeAdapter<T>) new ProductRatingAdapter(gson);
        } else if (props == EmptyModel.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapter(gson);
        } else if (props == SyncPage.class) {
            return (TypeAdapter<T>) new SyncResponseAdapter(gson);
        } else if (props == NotificationTypeEnum.class) {
            return (TypeAdapter<T>) new NotificationTypeAdapter(gson);
        } else if (props == RequestContext.class) {
            return (TypeAdapter<T>) new SyncRequestAdapter(gson);
        } else {
            return null;
        }
    }
}

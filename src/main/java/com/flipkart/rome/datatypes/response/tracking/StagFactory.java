/*
 * Gson factory that routes the tracking model classes to their adapters by exact raw class. It
 * creates a new adapter bound to the calling context on each call, and returns null for unmatched
 * types so Gson falls through to later factories. Adapter names do not mirror class names:
 * FdpTracking goes to ImpressionDataAdapter, FdpEventTracking to EventsDataAdapter, PlaceHolder to
 * TrackingParamAdapter, OrderItem to TrackingEventKeyAdapter, ClickItem to TrackingEventAdapter
 * and DalvoRix to TrackingEventWrapperAdapter. The checks run top to bottom and the first match
 * returns.
 */
package com.flipkart.rome.datatypes.response.tracking;

import tracking.CartItem;
import tracking.CartSummary;
import tracking.ClickItem;
import tracking.FdpEventTracking;
import tracking.FdpTracking;
import tracking.OmnitureTracking;
import model.order.OrderItem;
import tracking.DalvoRix;
import tracking.PlaceHolder;
import tracking.PlaceHolderEntry;
import tracking.TrackingData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> type) {
        // Only the raw class is compared, so type arguments are ignored and subclasses of these
        // classes are not matched.
        Class<? super T> rawType = type.getRawType();
        if (rawType == OmnitureTracking.class) {
            return (TypeAdapter<T>) new OmnitureTrackingAdapter(gsonContext);
        }
        if (rawType == FdpTracking.class) {
            return (TypeAdapter<T>) new ImpressionDataAdapter(gsonContext);
        }
        if (rawType == OrderItem.class) {
            return (TypeAdapter<T>) new TrackingEventKeyAdapter(gsonContext);
        }
        if (rawType == CartSummary.class) {
            return (TypeAdapter<T>) new CartSummaryAdapter(gsonContext);
        }
        if (rawType == CartItem.class) {
            return (TypeAdapter<T>) new EmptyTrackingAdapter(gsonContext);
        }
        // PlaceHolderEntryAdapter asks the context for PlaceHolder's adapter. With this factory
        // registered, that request is answered here.
        if (rawType == PlaceHolder.class) {
            return (TypeAdapter<T>) new TrackingParamAdapter(gsonContext);
        }
        if (rawType == ClickItem.class) {
            return (TypeAdapter<T>) new TrackingEventAdapter(gsonContext);
        }
        if (rawType == TrackingData.class) {
            return (TypeAdapter<T>) new TrackingAdapter(gsonContext);
        }
        if (rawType == DalvoRix.class) {
            return (TypeAdapter<T>) new TrackingEventWrapperAdapter(gsonContext);
        }
        if (rawType == FdpEventTracking.class) {
            return (TypeAdapter<T>) new EventsDataAdapter(gsonContext);
        }
        if (rawType == PlaceHolderEntry.class) {
            return (TypeAdapter<T>) new PlaceHolderEntryAdapter(gsonContext);
        }
        if (tracking.TrackingData.class == type.getRawType()) {
            return (TypeAdapter<T>) new TrackingDataAdapter(gsonContext);
        }
        return null;
    }


}

/*
 * Gson factory for six trip, cabin, sort, callout, refund and booking-status types, picked by
 * exact raw class; each hit returns a new adapter built with the calling Gson, and anything else
 * returns null.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == FlightTripType.class) {
            return (TypeAdapter<T>) new FlightTripTypeTypeAdapter(gson);
        }
        if (rawType == FlightCabinClass.class) {
            return (TypeAdapter<T>) new FlightCabinClassTypeAdapter(gson);
        }
        if (rawType == FlightSortOrder.class) {
            return (TypeAdapter<T>) new FlightSortOrderTypeAdapter(gson);
        }
        if (flightenums.CalloutType.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new CalloutTypeAdapter(gson);
        }
        // RefundType maps to RefundTypeEnumAdapter, which is distinct from the RefundTypeAdapter
        // that the flights model factory uses for Refund.
        if (flightenums.RefundType.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new RefundTypeEnumAdapter(gson);
        }
        if (flightenums.TravellerBookingStatus.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new BookingStatusTypeAdapter(gson);
        }
        return null;
    }
}

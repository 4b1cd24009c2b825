package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Maps each listed raw class to a new adapter built with the same Gson instance. Matching is by
 * exact class, so subclasses are not covered.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Read once and compared by identity. Because the classes are distinct, only one branch
        // can match, so new checks can go anywhere in the chain.
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == FlightSegment.class) {
            return (TypeAdapter<T>) new FlightSegmentTypeAdapter(gson);
        }
        if (rawType == FlightLeg.class) {
            return (TypeAdapter<T>) new FlightLegTypeAdapter(gson);
        }
        if (rawType == FlightSearchRequest.class) {
            return (TypeAdapter<T>) new FlightSearchRequestTypeAdapter(gson);
        }
        if (rawType == FlightPrice.class) {
            return (TypeAdapter<T>) new FlightPriceTypeAdapter(gson);
        }
        if (rawType == FlightFare.class) {
            return (TypeAdapter<T>) new FlightFareTypeAdapter(gson);
        }
        if (rawType == FlightTraveller.class) {
            return (TypeAdapter<T>) new FlightTravellerTypeAdapter(gson);
        }
        if (rawType == FlightCarrier.class) {
            return (TypeAdapter<T>) new FlightCarrierTypeAdapter(gson);
        }
        if (rawType == FlightBaggage.class) {
            return (TypeAdapter<T>) new FlightBaggageTypeAdapter(gson);
        }
        if (rawType == FlightItinerary.class) {
            return (TypeAdapter<T>) new FlightItineraryTypeAdapter(gson);
        }
        if (rawType == DatabaseSyncCallback.class) {
            return (TypeAdapter<T>) new DatabaseSyncCallbackTypeAdapter(gson);
        }
        if (rawType == FlightAirport.class) {
            return (TypeAdapter<T>) new FlightAirportTypeAdapter(gson);
        }
        if (rawType == ShareCardRenderer.class) {
            return (TypeAdapter<T>) new TryOnSdkCallbacks(gson);
        }
        if (rawType == ServerSyncCallback.class) {
            return (TypeAdapter<T>) new ServerSyncCallbackTypeAdapter(gson);
        }
        if (rawType == FlightSearchResult.class) {
            return (TypeAdapter<T>) new FlightSearchResultTypeAdapter(gson);
        }
        if (rawType == FlightLayover.class) {
            return (TypeAdapter<T>) new FlightLayoverTypeAdapter(gson);
        }
        // Unlisted types return null, which tells Gson to ask the next registered factory.
        return null;
    }
}

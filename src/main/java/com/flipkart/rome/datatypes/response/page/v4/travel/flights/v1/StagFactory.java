/*
 * Gson factory for the flight models: it compares the requested raw class with == against
 * twenty-seven classes and returns a new adapter, built with the calling Gson instance, for the
 * first match. Only exact classes match, so subclasses and unlisted types get null. Because every
 * check names a distinct class, reordering the branches does not change which adapter a type
 * receives.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // The first twelve checks use this cached value; the later ones call getRawType again,
        // which yields the same class.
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
        if (rawType == FlightAirport.class) {
            return (TypeAdapter<T>) new FlightAirportTypeAdapter(gson);
        }
        if (rawType == FlightSearchResult.class) {
            return (TypeAdapter<T>) new FlightSearchResultTypeAdapter(gson);
        }
        if (rawType == FlightLayover.class) {
            return (TypeAdapter<T>) new FlightLayoverTypeAdapter(gson);
        }
        // flightmodels.Airport is a separate class from FlightAirport above and gets its own
        // adapter; a JSON airport field is parsed by whichever of the two its declared type names.
        if (flightmodels.Airport.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new AirportTypeAdapter(gson);
        }
        // LayoverInfo is served by ImageTextTypeAdapter, not by FlightLayoverTypeAdapter, which
        // matches only FlightLayover.
        if (flights.LayoverInfo.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ImageTextTypeAdapter(gson);
        }
        if (flightmodels.TextWeight.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new TextWeightTypeAdapter(gson);
        }
        // TimeInfo is mapped to FlightTimeTypeAdapter.
        if (flightmodels.TimeInfo.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new FlightTimeTypeAdapter(gson);
        }
        if (flights.TitleValue.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new TitleValueTypeAdapter(gson);
        }
        if (flights.TravellerDetails.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new TravellerDetailsTypeAdapter(gson);
        }
        if (flights.TravellerBooking.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new TravellerBookingTypeAdapter(gson);
        }
        if (flightmodels.IconText.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new IconTextTypeAdapter(gson);
        }
        if (flightmodels.Expandable.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ExpandableTypeAdapter(gson);
        }
        // BaggageMetaInfo uses BaggageTypeAdapter, while FlightBaggage uses
        // FlightBaggageTypeAdapter; the two are not interchangeable.
        if (flightmodels.BaggageMetaInfo.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new BaggageTypeAdapter(gson);
        }
        if (flights.FlightList.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new FlightListTypeAdapter(gson);
        }
        if (flightmodels.Amenities.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new AmenitiesTypeAdapter(gson);
        }
        if (flights.FlightInfo.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new FlightInfoTypeAdapter(gson);
        }
        if (flightmodels.Airline.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new AirlineTypeAdapter(gson);
        }
        // flightmodels.Refund gets RefundTypeAdapter; the RefundType class in the enums package
        // has its own adapter.
        if (flightmodels.Refund.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new RefundTypeAdapter(gson);
        }
        // Null for unmatched types lets Gson fall back to its next factory, and Gson keeps a
        // returned adapter for later lookups of the same type.
        return null;
    }
}

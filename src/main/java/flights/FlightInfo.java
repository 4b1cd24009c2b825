/*
 * One flight's display data as plain fields, nesting airline, departure and arrival times,
 * baggage, amenities, layover and the travellers booked on it.
 */
package flights;

import flightmodels.Amenities;

import flightmodels.Refund;
import flightmodels.TimeInfo;
import flightmodels.BaggageMetaInfo;

import flightmodels.Airline;

import app.model4.Action;
import app.model4.Page;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by FlightInfoTypeAdapter.
 */
public class FlightInfo implements Serializable {
    public Page flightIcon;
    public Airline airlineInfo;
    public String bookingClass;
    public String duration;
    public Page durationIcon;
    public TimeInfo departInfo;
    public TimeInfo arrivalInfo;
    public BaggageMetaInfo baggageMetaInfo;
    /**
     * Typed as Refund despite its name, so it holds a title, refund type and value.
     */
    public Refund fareInfo;
    public Amenities amenitiesInfo;
    public LayoverInfo layoverInfo;
    public Action pnrCallout;
    public List<TravellerBooking> travellersInfo;
}

package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import java.io.Serializable;

/**
 * Model read and written by FlightFareTypeAdapter. The server sends it as an object whose keys the app does not read.
 */
public class FlightFare implements Serializable {
}

package flightmodels;

import java.io.Serializable;

/**
 * Model read and written by AirportTypeAdapter.
 */
public class Airport implements Serializable {
    public String country;
    public String airportCity;
    public String airportCode;
    public String airportName;
}

package flightmodels;

import java.io.Serializable;

/**
 * Model read and written by AirlineTypeAdapter.
 */
public class Airline implements Serializable {
    public String airlineName;
    public String airlineCode;
    public String airlineNumber;
}

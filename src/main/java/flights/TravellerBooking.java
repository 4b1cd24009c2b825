/*
 * One traveller's booking on a flight: the traveller's details, the pnr and e-ticket number, a
 * booking status and a callout type.
 */
package flights;

import flightenums.CalloutType;
import flightenums.TravellerBookingStatus;
import java.io.Serializable;

/**
 * Model read and written by TravellerBookingTypeAdapter.
 */
public class TravellerBooking implements Serializable {
    public String type;
    public TravellerDetails traveller;
    public String pnr;
    public String eticketNumber;
    public TravellerBookingStatus travellerBookingStatus;
    public CalloutType calloutType;
}

package flightenums;

import java.io.Serializable;

/**
 * Value the TravellerBookingTypeAdapter adapter carries under one of its keys.
 */
public class CalloutType implements Serializable {
}

package flights;

import java.io.Serializable;

/**
 * Value the FlightInfoTypeAdapter adapter carries under one of its keys.
 */
public class AirlineInfo implements Serializable {
}

package flights;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by FlightListTypeAdapter.
 */
public class FlightList implements Serializable {
    public List<FlightInfo> flightInfo;
}

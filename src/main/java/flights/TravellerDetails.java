package flights;

import java.io.Serializable;

/**
 * Model read and written by TravellerDetailsTypeAdapter.
 */
public class TravellerDetails implements Serializable {
    public String title;
    public String firstName;
    public String lastName;
    public String travellerId;
    public String bookingInfoId;
}

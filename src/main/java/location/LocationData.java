package location;

import java.io.Serializable;

/**
 * Model read and written by LocationTypeAdapter.
 */
public class LocationData implements Serializable {
    public String latitude;
    public String longitude;
    public String accuracy;
    public Boolean highConfidence;
    public Double driftThreshold;
}

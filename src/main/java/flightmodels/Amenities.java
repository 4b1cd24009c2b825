package flightmodels;

import app.model4.Text;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by AmenitiesTypeAdapter.
 */
public class Amenities implements Serializable {
    public Text title;
    public Expandable dropdownIcons;
    public List<IconText> amenitiesList;
}

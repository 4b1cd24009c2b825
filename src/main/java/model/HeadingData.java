package model;

import app.catalog.ItemCollection;
import java.io.Serializable;

/**
 * Model read and written by HeadingDataAdapter.
 */
public class HeadingData implements Serializable {
    public String type;
    public ItemCollection heading;
    public ItemCollection subHeading;
    public String unitsCountString;
}

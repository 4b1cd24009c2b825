package flightmodels;

import app.model4.Page;
import java.io.Serializable;

/**
 * Model read and written by ExpandableTypeAdapter.
 */
public class Expandable implements Serializable {
    public Page expanded;
    public Page collapsed;
}

package flightmodels;

import app.model4.Page;
import java.io.Serializable;

/**
 * Model read and written by IconTextTypeAdapter.
 */
public class IconText implements Serializable {
    public Page icon;
    public String text;
}

package app.model.meta;

import app.cart.model.NavigationData;
import java.io.Serializable;

/**
 * Model read and written by LockinStateTypeAdapter.
 */
public class MetaRecord implements Serializable {
    public String token;
    public String label;
    public NavigationData location;
}

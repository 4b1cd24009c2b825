package spotlightv4;

import java.io.Serializable;

/**
 * Model read and written by SpotlightV4AttributesAdapter.
 */
public class SpotlightV4Attributes implements Serializable {
    public String background;
}

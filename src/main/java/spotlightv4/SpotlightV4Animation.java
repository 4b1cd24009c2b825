package spotlightv4;

import java.io.Serializable;

/**
 * Model read and written by SpotlightV4AnimationAdapter.
 */
public class SpotlightV4Animation implements Serializable {
    public Boolean status;
    public String id;
    public String type;
}

package spotlightv4;

import java.io.Serializable;

/**
 * Model read and written by SpotlightV4ItemAdapter.
 */
public class SpotlightContext implements Serializable {
    public String text;
    public SpotlightV4Attributes renderAttributes;
    public SpotlightV4Animation animation;
    public String type;
}

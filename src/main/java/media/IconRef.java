package media;

import java.io.Serializable;

/**
 * Model read and written by BleedingGradientAdapter.
 */
public class IconRef implements Serializable {
    public Integer gradientAngle;
    public String startBleedingColor;
    public String stopBleedingColor;
    public String type;
}

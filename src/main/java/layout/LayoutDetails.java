package layout;

import java.io.Serializable;

/**
 * Model read and written by WidgetLayoutTypeAdapter.
 */
public class LayoutDetails implements Serializable {
    public Integer interContentSpacing;
    public Integer autoSwipeContentDuration;
    public Integer contentWidth;
    public String skin;
    public Boolean hideHeaderSeparator;
    public int gradientAngle;
    public String contentCollectionPadding;
    public String viewType;
    public boolean itemSeparator;
    public boolean displayViewAll;
    public Integer contentCornerRadius;
    public String bleedingColor;
    public String stopBleedingColor;
}

/*
 * Holds the layout and style settings of one widget: spacing, sizes, colours, gradient, padding
 * and margin strings, orientation, theme, visibility flags, action bar config, background images,
 * height percent and an auto-hide timeout. It has no logic. The boxed fields (Integer, Boolean,
 * Float, Double, Long) can be null, while the primitive int and boolean fields default to 0 and
 * false.
 */
package layout;

import java.io.Serializable;
import app.ui.ImageComponent;
import ui.layout.ActionBarConfig;
import ui.layout.ScreenProperties;

/**
 * Model read and written by WidgetLayoutTypeAdapter.
 */
public class LayoutDetails implements Serializable {
    public Integer interContentSpacing;
    public Integer autoSwipeContentDuration;
    public Integer contentWidth;
    public String skin;
    /**
     * Boxed, so it can be null as well as true or false, unlike primitive flags such as
     * itemSeparator.
     */
    public Boolean hideHeaderSeparator;
    public int gradientAngle;
    public String contentCollectionPadding;
    public String viewType;
    public boolean itemSeparator;
    public boolean displayViewAll;
    public Integer contentCornerRadius;
    public String bleedingColor;
    public String stopBleedingColor;

    public int metroExpandablePadding;
    public boolean showTitle;
    public boolean fillActionBar;
    public String orientation;
    public String foregroundColor;
    public String newPromoBgColor;
    public String margin;
    public String padding;
    public boolean isLayered;
    public ActionBarConfig actionBarDetails;
    public String tileBackgroundColor;
    public String bgColorHeightDeprecated;
    public Float elevation;
    public String floatPosition;
    public boolean gradient;
    public String theme;
    public boolean inBottomBar;
    /**
     * Boxed like hideHeaderSeparator, so null is possible here, unlike the primitive showTitle or
     * gradient flags.
     */
    public Boolean visible;
    public String drawableJson;
    public String newBackgroundColor;
    public ImageComponent newBackgroundImage;
    public String backgroundColor;
    public ScreenProperties backgroundImage;
    public boolean shouldHideLogo;
    public String viewAllColor;
    public boolean isCollapsible;
    public String defaultTemplateId;
    public Double heightPercent;
    public int headerHeight;
    public boolean stickyScroll;
    public String backgroundTileMode;
    public Long autoHideTimeout;
}

package app.widget7;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Style attributes of a widget, with getters and setters for them.
 */
public class WidgetStyle {

    public String viewType;

    public boolean itemSeparator;

    public boolean displayViewAll;

    public String bleedingColor;

    public String stopBleedingColor;

    /**
     * Defaults to 0 when never set, and the setter neither checks nor wraps the angle.
     */
    public float gradientAngle;

    public String skin;

    /**
     * These boxed fields, unlike the primitive ones above, can be null to mean unset. Unboxing one
     * without a check throws NullPointerException.
     */
    public Integer noOfColumns;

    public Integer noOfDisplayViewColumns;

    public Integer maxItems;

    public String customText;

    public Integer endColor;

    public Boolean enabled;

    public String getBleedingColor() {
        return bleedingColor;
    }

    public float getGradientAngle() {
        return gradientAngle;
    }

    public String getSkin() {
        return skin;
    }

    public String getStopBleedingColor() {
        return this.stopBleedingColor;
    }

    /**
     * Indicates the view type of widget, lower-cased with the root locale.
     */
    public String getViewType() {
        // Null and empty strings come back unchanged. Other values are lower-cased with the
        // root locale, so the same stored text lower-cases the same way on every device.
        return !TextUtils.isEmpty(this.viewType) ? this.viewType.toLowerCase(Locale.ROOT) : this.viewType;
    }

    public boolean isItemSeparator() {
        return this.itemSeparator;
    }

    public boolean isDisplayViewAll() {
        return this.displayViewAll;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setBleedingColor(String bleedingColor) {
        this.bleedingColor = bleedingColor;
    }

    public void setStopBleedingColor(String stopBleedingColor) {
        this.stopBleedingColor = stopBleedingColor;
    }

    public void setDisplayViewAll(boolean displayViewAll) {
        this.displayViewAll = displayViewAll;
    }

    public void setGradientAngle(float gradientAngle) {
        this.gradientAngle = gradientAngle;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public void setItemSeparator(boolean itemSeparator) {
        this.itemSeparator = itemSeparator;
    }

    public Boolean hideHeaderSeparator;
    public Integer contentWidth;
    public Integer contentCornerRadius;
    public String contentCollectionPadding;
    public Integer autoSwipeContentDuration;
    public Integer interContentSpacing;
}

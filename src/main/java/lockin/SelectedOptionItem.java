/*
 * Styles a badge or option: size and border values, colours as strings, text alignment, a text and
 * an icon, and a separate badge text and style.
 */
package lockin;

import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.NamedRecord;
import java.io.Serializable;

/**
 * Model read and written by LockinBadgeAdapter.
 */
public class SelectedOptionItem implements Serializable {
    public String type;
    /**
     * Height, width and the border values are boxed, so each can be null instead of 0.
     */
    public Integer height;
    public Integer width;
    public Integer borderWidth;
    public Integer borderRadius;
    public CalloutData text;
    public ImageComponent icon;
    public String textAlignment;
    public String borderColor;
    public String bgColor;
    public CalloutData badgeText;
    public NamedRecord badgeStyle;
    public String buttonViewType;
}

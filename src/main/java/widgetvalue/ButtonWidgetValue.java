/*
 * Describes how a button looks and acts: its texts, colors, border, images and media. It also
 * holds a wrapped secondary action, a popup widget and guided navigation entries.
 */
package widgetvalue;

import app.model8.Widget;
import app.product.model.ProductContentData;
import app.ui.ImageComponent;
import app.ui.MediaValue;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ButtonValueTypeAdapter.
 */
public class ButtonWidgetValue implements Serializable {
    public String type;
    public ImageComponent image;
    public String subTitle;
    public String title;
    public String actualTitle;
    public String disabledTitle;
    public String buttonViewType;
    /**
     * Boxed Boolean, so null stays distinct from false, and unboxing a null value throws
     * NullPointerException. The same holds for borderRadius.
     */
    public Boolean disabled;
    public String buttonColor;
    public String buttonTextColor;
    public String borderColor;
    public Integer borderRadius;
    public ImageComponent iconRight;
    public ProductContentData formattedTitle;
    /**
     * This is the only wrapped field here, so only the secondary action brings a tap action and
     * tracking of its own.
     */
    public ValueWrapper<ImageComponent> secondaryAction;
    public MediaValue primaryMedia;
    public MediaValue secondaryMedia;
    public String subtitleTextColor;
    public String buttonLayoutType;
    public Widget popupDetails;
    public List<navigation.CyvaLorItem> guidedNavigation;
}

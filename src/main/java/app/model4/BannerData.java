/*
 * Holds a banner's content and look as public fields: title, subtitle and button inside
 * ValueWrapper, images as Page, a gradient, colours, and a width and radius for the border.
 */
package app.model4;

import app.item.TextItem;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by BannerTypeAdapter.
 */
public class BannerData implements Serializable {
    public ValueWrapper<Action> subTitle;
    public String bgColour;
    public int borderWidthLeft;
    public int borderWidthTop;
    public ValueWrapper<ActionData> button;
    /**
     * Opacity and height are Integer, so they can be null when unset, while the border ints read
     * 0.
     */
    public Integer opacity;
    public Integer height;
    public Page bgImage;
    public String type;
    public TextItem gradient;
    public Page image;
    public ValueWrapper<Action> title;
    public int borderWidthBottom;
    public String borderColour;
    public int borderRadius;
    public int borderWidthRight;
}

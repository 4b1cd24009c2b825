/*
 * Extends DetailedRecord with button colors, left, right and secondary wrapped images, formatted
 * title content, two MediaValue slots and tncUrl and iosTnCUrl image wrappers.
 */
package app.ui;

import wrapper.ValueWrapper;
import app.product.model.ProductContentData;


public class ButtonWidget extends DetailedRecord {
    public String label;
    public ValueWrapper<ImageComponent> leftImage;
    public ValueWrapper<ImageComponent> rightImage;

    public String buttonColor;
    public String buttonTextColor;
    public String borderColor;
    /**
     * borderRadius is an Integer, so null means no radius was given rather than 0.
     */
    public Integer borderRadius;
    public ImageComponent iconRight;
    public ProductContentData formattedTitle;
    public ValueWrapper<ImageComponent> secondaryAction;
    public MediaValue primaryMedia;
    public MediaValue secondaryMedia;
    public String subtitleTextColor;
    public String arInfo;
    public ValueWrapper<ImageComponent> tncUrl;
    public ValueWrapper<ImageComponent> iosTnCUrl;
}

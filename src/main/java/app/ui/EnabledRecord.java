/*
 * Extends DetailedRecord with an enabled flag, button and border styling values, a right icon, a
 * formatted title, a wrapped secondary action and two more media values.
 */
package app.ui;

import app.product.model.ProductContentData;

import wrapper.ValueWrapper;

public class EnabledRecord extends DetailedRecord {

    public Boolean enabled;

    public String buttonColor;
    public String buttonTextColor;
    public String borderColor;
    public Integer borderRadius;
    public ImageComponent iconRight;
    public ProductContentData formattedTitle;
    public ValueWrapper<ImageComponent> secondaryAction;
    public MediaValue primaryMedia;
    public MediaValue secondaryMedia;
    public String subtitleTextColor;
}

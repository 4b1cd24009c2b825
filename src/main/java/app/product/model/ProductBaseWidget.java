/*
 * Widget record extending DetailedRecord with display styling, an action URL and type, button and
 * border colours, icons, formatted title content and two media slots; every field is public and
 * set directly.
 */
package app.product.model;

import app.ui.DetailedRecord;
import app.ui.ImageComponent;
import app.ui.MediaValue;
import wrapper.ValueWrapper;

public class ProductBaseWidget extends DetailedRecord {
  public ImageComponent style;
  public String actionUrl;
  public String description2;
  public String title2;
  public boolean enabled;

    public String buttonColor;
    public String buttonTextColor;
    public String borderColor;
    /**
     * Boxed, so null stands for no border radius given, unlike enabled, which falls back to false.
     */
    public Integer borderRadius;
    public ImageComponent iconRight;
    public ProductContentData formattedTitle;
    public ValueWrapper<ImageComponent> secondaryAction;
    public MediaValue primaryMedia;
    public MediaValue secondaryMedia;
    public String subtitleTextColor;
    public String actionType;
    public String text;
    public String state;
    public ImageComponent addToCartTeenyIcon;
}

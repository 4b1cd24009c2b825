package app.ui;

import app.product.model.ProductContentData;
import ui.MediaAsset;
import wrapper.ValueWrapper;

public class EnabledRecord extends DetailedRecord {

    /**
     * Boxed Boolean, so there are three states: true, false, or null when unset.
     */
    public Boolean enabled;

    public String buttonColor;
    public String buttonTextColor;
    public String borderColor;
    public Integer borderRadius;
    public ImageComponent iconRight;
    public ProductContentData formattedTitle;
    public ValueWrapper<ImageComponent> secondaryAction;
    public MediaAsset primaryMedia;
    public MediaAsset secondaryMedia;
    public String subtitleTextColor;
}

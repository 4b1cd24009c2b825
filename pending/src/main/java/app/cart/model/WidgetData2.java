package app.cart.model;

import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.LoginUtils;

import wrapper.ValueWrapper;
import app.product.model.ProductContentData;
import app.ui.MediaValue;

/**
 * Extends LoginUtils with a header image and wrapped callout content.
 */
public class WidgetData2 extends LoginUtils {

    public ImageComponent header;
    public ValueWrapper<CalloutData> content;

    public String type;
    public ImageComponent imageValue;
    public ProductContentData data;
    public String bgColor;
    public MediaValue mediaValue;
}

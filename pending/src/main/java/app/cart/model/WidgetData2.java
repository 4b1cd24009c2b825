package app.cart.model;

import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.LoginUtils;

import wrapper.ValueWrapper;

/**
 * Extends LoginUtils with a header image and wrapped callout content.
 */
public class WidgetData2 extends LoginUtils {

    public ImageComponent header;
    public ValueWrapper<CalloutData> content;
}

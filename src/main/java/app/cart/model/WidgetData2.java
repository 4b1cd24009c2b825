package app.cart.model;

import app.ui.CalloutData;
import app.ui.ImageComponent;

import wrapper.ValueWrapper;
import values.MediaWidget;

/**
 * Extends MediaWidget with a header image and wrapped callout content.
 */
public class WidgetData2 extends MediaWidget {

    public ImageComponent header;
    public ValueWrapper<CalloutData> content;
}

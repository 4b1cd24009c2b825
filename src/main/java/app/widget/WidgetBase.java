package app.widget;

import app.cart.model.ListContainer;

import app.ui.ImageComponent;

import wrapper.ValueWrapper;
import app.ui.CalloutData;
import java.util.List;

/**
 * ListContainer extension adding an id, an icon, the items2 image, and a subtitle held as a list
 * of wrapped callout entries.
 */
public class WidgetBase extends ListContainer {
    public ValueWrapper<ImageComponent> items2;

    public String id;
    public List<ValueWrapper<CalloutData>> subTitle;
    public ValueWrapper<ImageComponent> icon;
}

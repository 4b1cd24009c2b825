package widget;

import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComponentTypeAdapter.
 */
public class WidgetResponseItem implements Serializable {
    public ValueWrapper component;
    public String type;
}

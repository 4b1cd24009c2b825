package app.model.widget;

import java.io.Serializable;

/**
 * Serializable width, height and padding ints plus a unit string; WidgetItem stores one as
 * trackingInfo.
 */
public class Dimensions implements Serializable {
    public int width;
    public int height;
    public int padding;
    public String unit;
}

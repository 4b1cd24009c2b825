/*
 * Pairs a wrapped page image with a ButtonGroup that is kept under the name notifyBarStateMap.
 */
package widget;

import app.model4.ButtonGroup;
import app.model4.Page;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by ImageNotifyBarDataAdapter.
 */
public class ImageNotifyBarData implements Serializable {
    public ValueWrapper<Page> image;
    public ButtonGroup notifyBarStateMap;
}

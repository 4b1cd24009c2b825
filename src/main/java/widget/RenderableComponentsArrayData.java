package widget;

import app.model4.VideoValue;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableComponentsArrayDataAdapter.
 */
public class RenderableComponentsArrayData implements Serializable {
    public List<ValueWrapper<VideoValue>> components;
}

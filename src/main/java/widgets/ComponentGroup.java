package widgets;

import app.model4.ImageCaptionData;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComponentGroupAdapter.
 */
public class ComponentGroup implements Serializable {
    public List<ValueWrapper<ImageCaptionData>> renderableComponents;
}

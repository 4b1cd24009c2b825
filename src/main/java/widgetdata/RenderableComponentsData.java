package widgetdata;

import app.model4.ButtonText;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableComponentsAdapter.
 */
public class RenderableComponentsData implements Serializable {
    public List<ValueWrapper<ButtonText>> renderableComponents;
}

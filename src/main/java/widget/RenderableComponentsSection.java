package widget;

import app.model4.ProgressBlock;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableComponentsSectionAdapter.
 */
public class RenderableComponentsSection implements Serializable {
    public List<ValueWrapper<ProgressBlock>> components;
}

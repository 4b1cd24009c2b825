package varys.model;

import java.io.Serializable;
import java.util.List;
import reward.RenderableComponent;
import wrapper.ValueWrapper;

/**
 * Model read and written by WidgetDataHolderAdapter.
 */
public class WidgetDataHolder implements Serializable {
    public List<ValueWrapper<RenderableComponent>> components;
}

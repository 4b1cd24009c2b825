package widget;

import app.model4.TileItemData;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableComponentsListDataAdapter.
 */
public class RenderableComponentsListData implements Serializable {
    public List<ValueWrapper<TileItemData>> components;
}

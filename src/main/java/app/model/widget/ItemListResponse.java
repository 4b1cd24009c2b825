package app.model.widget;

import app.model8.ListSection;
import app.ui.ItemComponent;
import java.util.List;
import ui.ComponentItem;
import wrapper.ValueWrapper;

/**
 * Concrete subclass that fixes ListSection's element type to ItemComponent at runtime.
 */
public class ItemListResponse extends ListSection<ItemComponent> {

    public List<ValueWrapper<ComponentItem>> renderableComponents;
}

package app.response;

import app.model8.ListSection;
import com.flipkart.mapi.model.component.data.renderables.ProductSourceItem;
import com.flipkart.mapi.model.component.data.renderables.RenderableItem;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Fixes ListSection's element type to ProductSourceItem and declares nothing of its own.
 */
public class RenderableCollection extends ListSection<ProductSourceItem> {

    public List<ValueWrapper<RenderableItem>> renderableComponents;
}

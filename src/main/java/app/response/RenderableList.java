package app.response;

import app.model8.ListSection;
import app.ui.ProductData;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Fixes ListSection's element type to ProductData and declares nothing of its own.
 */
public class RenderableList  extends ListSection<ProductData> {

    public List<ValueWrapper<ProductData>> renderableComponents;
}

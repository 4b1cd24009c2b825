package app.model.widget;

import app.model8.ListSection;
import app.ui.CalloutData;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Concrete subclass that fixes ListSection's element type to CalloutData at runtime.
 */
public class ProductListResponse extends ListSection<CalloutData> {

    public List<ValueWrapper<CalloutData>> renderableComponents;
}

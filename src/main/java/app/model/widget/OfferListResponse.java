package app.model.widget;

import app.model8.ListSection;
import app.ui.ContentItem;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Concrete subclass that fixes ListSection's element type to ContentItem at runtime.
 */
public class OfferListResponse extends ListSection<ContentItem> {

    public List<ValueWrapper<ContentItem>> renderableComponents;
}

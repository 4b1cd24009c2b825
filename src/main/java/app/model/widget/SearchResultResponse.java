package app.model.widget;

import app.model8.ListSection;
import app.ui.SearchItem;
import java.util.List;
import product.SellerInfoComponent;
import wrapper.ValueWrapper;

/**
 * Concrete subclass that fixes ListSection's element type to SearchItem at runtime.
 */
public class SearchResultResponse extends ListSection<SearchItem> {

    public List<ValueWrapper<SellerInfoComponent>> renderableComponents;
}

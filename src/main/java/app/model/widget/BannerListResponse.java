package app.model.widget;

import app.model8.ListSection;
import app.ui.BannerItem;
import app.catalog.ProductFlags;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Concrete subclass that fixes ListSection's element type to BannerItem at runtime.
 */
public class BannerListResponse extends ListSection<BannerItem> {

    public List<ValueWrapper<ProductFlags>> renderableComponents;
}

package app.model.widget;

import app.model8.ListSection;
import app.product.model.ProductExtendedWidget;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Concrete subclass so ListSection's element type stays readable through getGenericSuperclass
 * after erasure.
 */
public class CardListResponse extends ListSection<ProductExtendedWidget> {

    public List<ValueWrapper<ProductExtendedWidget>> renderableComponents;
}

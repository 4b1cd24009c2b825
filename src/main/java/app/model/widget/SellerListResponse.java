package app.model.widget;

import app.model8.ListSection;
import app.ui.TitleText;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Concrete subclass that fixes ListSection's element type to TitleText at runtime.
 */
public class SellerListResponse extends ListSection<TitleText> {

    public List<ValueWrapper<TitleText>> renderableComponents;
}

/*
 * ListSection of ProductCardData adding a list of wrapped ProductCardData components.
 */
package model2;

import app.model8.ListSection;
import app.ui.ProductCardData;
import java.util.List;
import wrapper.ValueWrapper;

public class TimerBlock extends ListSection<ProductCardData> {

    public List<ValueWrapper<ProductCardData>> components;
}

/*
 * ListSection of PmuCardData adding wrapped ProductBaseWidget actions and a boxed enabled flag
 * that can stay null.
 */
package model2;

import app.model8.ListSection;
import wrapper.ValueWrapper;
import app.product.model.ProductBaseWidget;
import model.PmuCardData;

public class BaseBlock extends ListSection<PmuCardData> {
    public ValueWrapper<ProductBaseWidget> actions;
    public Boolean enabled;

}

/*
 * Screen entity data: a screen ID, tracking variant data, three wrapped widget actions (primary,
 * secondary and footer), a list of wrapped action groups, and a free-form extras map whose values
 * can be of any type.
 */
package app.model.widget;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;
import app.product.model.ProductBaseWidget;
import app.product.model.ProductVariantData;
import app.ui.NewVersionComponentData;

import java.util.List;
import java.util.Map;

public class ScreenData extends BaseEntity {
    public String screenId;
    public ProductVariantData tracking;
    public ValueWrapper<ProductBaseWidget> primaryAction;
    public ValueWrapper<ProductBaseWidget> secondaryAction;
    public ValueWrapper<ProductBaseWidget> footerAction;
    public List<ValueWrapper<NewVersionComponentData>> actionGroups;
    public Map<String, Object> extras;
}
